/*
 * Resolves the requesting player through the connection session and has the spokesman activity
 * service push that player's activity status; that push, not this handler, carries the reply.
 */
package com.privelix.empire.world.server.handler.activity;

import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 获取代言人活动状态，回复 GetSpokesmanActivityStatusOk
 */
public class GetSpokesmanActivityStatusHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		// An unknown session id yields no player, so nothing is sent.
		if (null != player) {
			ServiceManager.getManager().getSpokesmanActivityService().pushActivityStatus(player);
		}
	}
}
