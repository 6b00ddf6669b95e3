/*
 * Answers a client request for the player's mining bag. The sender's player is found from the
 * session, its mining record is loaded through the mining service, and checkMining runs on that
 * record before any field is read. The treasure map is then flattened into two parallel arrays,
 * item ids and counts, and sent back to the player.
 */
package com.privelix.empire.world.server.handler.mining;

import com.privelix.empire.protocol.data.mining.GetMiningBagOk;
import com.privelix.empire.world.bean.PlayerMining;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IMiningService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * 　处理器：背包信息<br/>
 * 　类型：消息<br/>
 * 功能:获取背包信息<br/>
 * 　Server: 发送给服务器<br/>
 */
public class GetMiningBagHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		// Requests from a session with no player are dropped without a reply.
		if (player == null) {
			return;
		}
		IMiningService miningService = ServiceManager.getManager().getMiningService();
		PlayerMining pm = miningService.getPlayerMining(player.getId());
		// checkMining is called on the record before its fields are read, the same order every
		// mining handler follows after getPlayerMining.
		miningService.checkMining(pm);
		Map<Integer, Integer> treasureMap = pm.getTreasureMap();
		List<Integer> itemList = new ArrayList<Integer>();
		List<Integer> numList = new ArrayList<Integer>();
		// Both lists are filled in one pass over entrySet, so index i of the id array always
		// matches index i of the count array. An empty map gives two empty arrays.
		for (Entry<Integer, Integer> entry : treasureMap.entrySet()) {
			itemList.add(entry.getKey());
			numList.add(entry.getValue());
		}
		GetMiningBagOk ok = new GetMiningBagOk();
		ok.setItemId(ServiceUtils.getInts(itemList.toArray()));
		ok.setNum(ServiceUtils.getInts(numList.toArray()));
		player.sendData(ok);
	}

}
