/*
 * Asks the NPC service to sync nearby NPC data for the session's player. The request body is
 * unused, and service exceptions are not caught here.
 */
package com.privelix.empire.world.server.handler.neighbor;

import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 寻找周边NPC（间隔内再找需付费），回复 SearchNpcNearByOk
 */
public class SearchNpcNearByHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		if (null != player) {
			ServiceManager.getManager().getNpcService().synNpcData(player);
		}
	}
}
