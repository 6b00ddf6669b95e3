/*
 * Loads the player's mining record, runs checkMining on it, then sends it with sendMiningMes. The
 * same PlayerMining object is checked and then sent, in that order, and nothing here catches
 * service exceptions.
 */
package com.privelix.empire.world.server.handler.mining;

import com.privelix.empire.world.bean.PlayerMining;
import com.privelix.empire.world.server.service.base.IMiningService;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 获取挖矿数据：先结算挖矿进度，回复 GetMiningOk
 */
public class GetMiningHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		if (null != player) {
			IMiningService miningService = ServiceManager.getManager().getMiningService();
			// The record is looked up by player id, not by session. Whatever getPlayerMining
			// returns, including null, is passed on unchecked to both calls below.
			PlayerMining pm = miningService.getPlayerMining(player.getId());
			miningService.checkMining(pm);
			miningService.sendMiningMes(pm, player);
		}
	}
}
