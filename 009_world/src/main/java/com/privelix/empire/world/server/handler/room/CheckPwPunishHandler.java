/*
 * Answers a punishment time query without a dedicated service reply. It asks the trio rank match
 * service for the player's remaining punishment time and writes a CheckPwPunishOk back on the same
 * connection.
 */
package com.privelix.empire.world.server.handler.room;

import com.privelix.empire.protocol.data.room.CheckPwPunishOk;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 查询排位赛（Pw）惩罚剩余秒数，回复 CheckPwPunishOk
 */
public class CheckPwPunishHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		if (null != player) {
			// The reply reuses the request's session id and serial so the client can match the
			// answer to its query.
			CheckPwPunishOk ok = new CheckPwPunishOk(data.getSessionId(), data.getSerial());
			// The time value comes straight from getPunishTime and is not altered here.
			ok.setTime(ServiceManager.getManager().getTrioRankMatchService().getPunishTime(player));
			// The reply is written to the session that sent the request, not routed through the
			// player object.
			session.write(ok);
		}
	}
}
