/*
 * Resolves the player behind the connection and asks the daily tournament service to sync that
 * player's addition info. A session without a player is ignored.
 */
package com.privelix.empire.world.server.handler.room;

import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 获取玩家实时加成属性，回复 GetAdditionInfo
 */
public class GetAdditionInfoHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		if (null != player) {
			// Only the player id is passed, so the service finds the player by id itself to build
			// the sync.
			ServiceManager.getManager().getDailyTournamentService().synAdditionInfo(player.getId());
		}
	}
}
