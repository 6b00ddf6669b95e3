/*
 * Reports the state of every crowdfunding tier to one player. For each config id in
 * PlayerService.joinTypeMap it fetches the matching Growdfunding record from
 * PlayerService.growdfundingMap, creating it on first use. It then sends back parallel arrays of
 * config id, verify key, current total and this player's own contribution. The verify key returned
 * here is the one CrossGrowdfundingHandler requires on a contribution.
 */
package com.privelix.empire.player.handler.activity;

import com.privelix.empire.player.service.ISessionService;
import com.privelix.empire.player.service.factory.ServiceManager;
import com.privelix.empire.player.service.impl.PlayerService;
import com.privelix.empire.protocol.data.activity.CrossGetGrowdfunding;
import com.privelix.empire.protocol.data.activity.CrossGetGrowdfundingOk;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Date;
import java.util.Map;

import org.apache.commons.collections.MapUtils;

public class CrossGetGrowdfundingHandler implements IDataHandler{

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossGetGrowdfunding cgg = (CrossGetGrowdfunding)data;
		int playerId = cgg.getPlayerId();
		// The map reference is read once, so a CrossSynDataHandler swap of joinTypeMap during this
		// loop does not affect it.
		Map<Integer,Integer> joinTypeMap = PlayerService.joinTypeMap;
		int size = joinTypeMap.size();
		int[] configIdArr = new int[size];
		int[] verifyKeyArr = new int[size];
		int[] currentArr = new int[size];
		int[] iJoinArr = new int[size];
		int index = 0;
		for(Map.Entry<Integer, Integer> entry:joinTypeMap.entrySet()){
			Integer configId = entry.getKey();
			configIdArr[index] = configId;
			Growdfunding growdfunding = getGrowdfundingById(configId);
			Map<Integer,Integer> joinMap = growdfunding.getJoinMap();
			// MapUtils returns 0 when the player has no entry or when the map is null.
			iJoinArr[index] = MapUtils.getIntValue(joinMap, playerId, 0); 
			currentArr[index] = growdfunding.getCurrent();
			verifyKeyArr[index] = growdfunding.getVerifyKey();
			index++;
		}
		int serverId = cgg.getServerId();
		CrossGetGrowdfundingOk ok = CrossGetGrowdfundingOk.valueOf(playerId, configIdArr, verifyKeyArr, currentArr, iJoinArr);
		ServiceManager manager = ServiceManager.getManager();
		ISessionService sessionService = manager.getSessionService();
		sessionService.sendMessageToServer(ok, String.valueOf(serverId));
	}
	
	/**
	 * putIfAbsent makes two threads creating the same tier at once both end up with the record
	 * stored first, including its verify key. The other new record is discarded.
	 */
	public Growdfunding getGrowdfundingById(int configId){
		Growdfunding growdfunding = PlayerService.growdfundingMap.get(configId);
		if(growdfunding == null){
			growdfunding = new Growdfunding();
			growdfunding.setConfigId(configId);
			growdfunding.setVerifyKey(genVerifyKey());
			growdfunding.setJoinMap(null);
			Growdfunding tempGrowdfunding = PlayerService.growdfundingMap.putIfAbsent(configId,growdfunding);
			if(tempGrowdfunding != null){
				growdfunding = tempGrowdfunding;
			}
		}
		return growdfunding;
	}
	
	/**
	 * Gives seconds since the epoch cast to int, so 1,700,000,000,500 ms gives 1700000000.
	 */
	private int genVerifyKey(){
        Date now = new Date();
        return (int) (now.getTime() / 1000);
    }

}
