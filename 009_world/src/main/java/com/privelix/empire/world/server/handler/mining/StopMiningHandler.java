/*
 * Stops the tool in use and charges the elapsed time against its remaining amount. The tool's
 * value in the mining item map is reduced by the whole seconds since the start time, floored at
 * zero. The tool and start time are then cleared and a log entry of type 4 is added. The record is
 * written to the cache even when no tool was in use, and the mining state is sent back.
 */
package com.privelix.empire.world.server.handler.mining;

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
 * 　处理器：停止挖矿<br/>
 * 　类型：消息<br/>
 * 功能:停止挖矿<br/>
 * 　Server: 发送给服务器<br/>
 */
public class StopMiningHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		if (player == null) {
			return;
		}
		IMiningService miningService = ServiceManager.getManager().getMiningService();
		PlayerMining pm = miningService.getPlayerMining(player.getId());
		miningService.checkMining(pm);
		if (pm.getUsemining() > 0) {
			// 计算剩余时间
			Map<Integer, Integer> miningItemMap = pm.getMiningItemMap();
			int usemining = pm.getUsemining();

			Tool tool = miningService.getToolById(usemining);

			long currentTimeMillis = System.currentTimeMillis() - pm.getMiningStarTime();

			// Time is charged only for a known tool with a positive elapsed time and an entry in
			// the map. Otherwise the value is left alone, but the tool is still cleared.
			if (tool != null && currentTimeMillis > 0 && miningItemMap.containsKey(usemining)) {
				// Example: a start 125500 ms ago with 300 left gives min 125 and a remaining value
				// of 175. With 100 left, the result would go negative and is set to 0.
				int min = (int) (currentTimeMillis / 1000l);
				int remianTime = miningItemMap.get(usemining) - min;
				if (remianTime <= 0) {
					remianTime = 0;
				}
				miningItemMap.put(usemining, remianTime);
			}
			pm.setMiningItemMap(miningItemMap);
			pm.setMiningStarTime(0l);
			pm.setUsemining(0);
			// The log records the tool id captured before it was cleared.
			miningService.addMiningLog(pm, 4, System.currentTimeMillis(), usemining, pm.getExp(), pm.getLevel());
		}
		// A cache failure is printed and ignored; the state is still sent.
		try {
			ServiceManager.getManager().getCacheService().update(pm);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		miningService.sendMiningMes(pm, player);
	}

}
