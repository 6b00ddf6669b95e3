/*
 * Starts mining with a chosen tool. The requested tool id must name a known tool. If no tool is
 * already in use and the mining item map holds a positive value for this one, it becomes the tool
 * in use, the start time is stamped and a log entry of type 1 is added. Past the tool check, the
 * current mining state is always sent back.
 */
package com.privelix.empire.world.server.handler.mining;

import com.privelix.empire.protocol.data.mining.StartMining;
import com.privelix.empire.world.bean.PlayerMining;
import com.privelix.empire.world.bean.Tool;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IMiningService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Map;

/**
 * 　处理器：重新挖矿<br/>
 * 　类型：消息<br/>
 * 功能:重新挖矿<br/>
 * 　Server: 发送给服务器<br/>
 */
public class StartMiningHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		if (player == null) {
			return;
		}
		StartMining sm = (StartMining) data;
		IMiningService miningService = ServiceManager.getManager().getMiningService();
		PlayerMining pm = miningService.getPlayerMining(player.getId());
		miningService.checkMining(pm);

		// 1.如果是第一次开启挖矿,判断是否选择矿镐是否有误
		int toolId = sm.getToolId();
		Tool tool = miningService.getToolById(toolId);
		// An unknown tool id ends the request with no reply.
		if (tool == null) {
			return;
		}

		// 2.验证镐是否可以使用
		Map<Integer, Integer> miningItemMap = pm.getMiningItemMap();
		// While a tool is in use, the request changes nothing and only resends the state. A tool
		// that is missing from the map or has zero or less is not started either.
		if (pm.getUsemining() > 0) {
			// 已有正在使用的镐

		} else if (miningItemMap.containsKey(toolId) && miningItemMap.get(toolId) > 0) {
			// 进行处理
			pm.setUsemining(toolId);
			pm.setMiningStarTime(System.currentTimeMillis());
			// The log entry takes the start time just stored, so the log and the record carry the
			// same timestamp.
			miningService.addMiningLog(pm, 1, pm.getMiningStarTime(), toolId, pm.getExp(), pm.getLevel());
		}
		miningService.sendMiningMes(pm, player);
	}

}
