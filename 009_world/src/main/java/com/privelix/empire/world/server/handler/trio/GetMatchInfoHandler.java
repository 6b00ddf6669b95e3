/*
 * Handles a ranked match info request by resolving the sender's WorldPlayer through the session
 * and asking the trio rank match service to push match info to that player.
 */
package com.privelix.empire.world.server.handler.trio;

import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 请求排位赛信息：回复个人战绩 GetRecordOk 和段位排名
 */
public class GetMatchInfoHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		// The push happens only when a player is bound to the session id; otherwise nothing is
		// sent.
		if (null != player) {
			ServiceManager.getManager().getTrioRankMatchService().pushMatchInfo(player);
		}
	}
}
