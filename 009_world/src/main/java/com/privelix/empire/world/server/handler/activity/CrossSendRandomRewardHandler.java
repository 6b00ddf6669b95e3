/*
 * Passes a cross-server CrossSendRandomReward request to the summer activity service. If the named
 * player is on this server, sendGrowdfundingReward is called with that player and the message's
 * config id.
 */
package com.privelix.empire.world.server.handler.activity;

import com.privelix.empire.protocol.data.activity.CrossSendRandomReward;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.ISummerActivityService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class CrossSendRandomRewardHandler implements IDataHandler {
	Logger log = Logger.getLogger(CrossSendRandomRewardHandler.class);
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.privelix.protocol.handler.IDataHandler#handle(com.privelix.protocol.data
	 * .AbstractData)
	 */
	@Override
	public void handle(AbstractData data) throws Exception {
		CrossSendRandomReward crossSendRandomReward = (CrossSendRandomReward) data;
		int playerId = crossSendRandomReward.getPlayerId();
		// 判断玩家是否在线
		ServiceManager manager = ServiceManager.getManager();
		PlayerService playerService = manager.getPlayerService();
		boolean inServer = playerService.isInServer(playerId);
		// A request for a player not on this server is dropped silently; nothing is retried or
		// sent back.
		if (!inServer) {
			return;
		}
		int configId = crossSendRandomReward.getConfigId();
		WorldPlayer wPlayer = playerService.getWorldPlayerById(playerId);
		ISummerActivityService summerActivityService = manager
				.getSummerActivityService();
		// The config id from the message is passed through without any check in this handler.
		summerActivityService.sendGrowdfundingReward(wPlayer, configId);
	}
}
