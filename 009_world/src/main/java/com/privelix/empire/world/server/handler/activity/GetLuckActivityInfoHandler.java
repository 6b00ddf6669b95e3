/*
 * Looks up the player bound to the message's session id and asks the activities-info service to
 * send that player the luck activity info; the reply comes from the service, not from this
 * handler.
 */
package com.privelix.empire.world.server.handler.activity;

import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 请求幸运转盘信息（幸运值与已领的幸运奖励），回复 GetLuckActivityInfoOk
 */
public class GetLuckActivityInfoHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		// When no player is bound to the session id, nothing is sent.
		if (null != player) {
			ServiceManager.getManager().getActivitiesInfoService().sendLuckActivityInfo(player);
		}
	}
}
