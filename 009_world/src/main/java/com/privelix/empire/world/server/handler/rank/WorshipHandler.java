/*
 * Passes a request to worship a ranked player to the rank service. The player is resolved from the
 * connection, and the whole Worship request is handed over.
 */
package com.privelix.empire.world.server.handler.rank;

import com.privelix.empire.protocol.data.rank.Worship;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 膜拜排行榜上的玩家（每天一次），回复 WorshipOK
 */
public class WorshipHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		if (null != player) {
			// The request object is passed whole instead of single fields, so the rank service
			// reads the worship target from it directly.
			ServiceManager.getManager().getRankService().worship(player, (Worship) data);
		}
	}
}
