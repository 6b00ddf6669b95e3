/*
 * Replaces the crowdfunding tier settings from a sync message. The parallel arrays of config id,
 * join type and target are loaded into fresh maps. Each map then replaces
 * PlayerService.joinTypeMap or targetMap in a single assignment, so a reader holding an old map
 * keeps a consistent set.
 */
package com.privelix.empire.player.handler.activity;

import com.privelix.empire.player.service.impl.PlayerService;
import com.privelix.empire.protocol.data.activity.CrossSynData;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;

public class CrossSynDataHandler implements IDataHandler {

    Logger log = Logger.getLogger(CrossSynDataHandler.class);
	/**
	 * 同步数据
	 * 
	 */
	@Override
	public void handle(AbstractData data) throws Exception {
		CrossSynData synData = (CrossSynData) data;
		int[] configIdArr = synData.getConfigId();
		int[] joinTypeArr = synData.getJoinType();
		int[] targetArr = synData.getTarget();
		// The length comes from the config id array, and the other two arrays are read at the same
		// indexes. A repeated config id keeps its last values.
		int length = configIdArr.length;
		Map<Integer, Integer> joinTypeMap = new ConcurrentHashMap<Integer, Integer>(length);
		Map<Integer, Integer> targetMap = new ConcurrentHashMap<Integer, Integer>(length);
		for(int i = 0; i<length; i++){
			int configId = configIdArr[i];
			int joinType = joinTypeArr[i];
			int target = targetArr[i];
			joinTypeMap.put(configId, joinType);
			targetMap.put(configId, target);
		}
		PlayerService.joinTypeMap = joinTypeMap;
		PlayerService.targetMap = targetMap;
		// Clearing the records drops all progress, contributions and verify keys. The next lookup
		// in CrossGetGrowdfundingHandler recreates each tier with a fresh key.
		if(synData.isNeedReset()) {
		    // 需要重置
		    PlayerService.growdfundingMap.clear();
		}
	}

}
