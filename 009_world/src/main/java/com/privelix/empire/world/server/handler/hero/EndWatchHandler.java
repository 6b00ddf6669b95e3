/*
 * Forwards an end-of-watch message to the battle side. It stamps the session player's id onto the
 * message and sends it through the battle team service, routed by the message's battle id.
 */
package com.privelix.empire.world.server.handler.hero;

import com.privelix.empire.protocol.data.hero.EndWatch;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 结束观战：转发到对战服
 */
public class EndWatchHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		if (null == player) {
			return;
		}
		EndWatch watch = (EndWatch) data;
		// watch and data are one object, so this id is part of what gets forwarded. There is no
		// catch, so forwarding errors propagate unwrapped.
		watch.setPlayerId(player.getId());
		ServiceManager.getManager().getBattleTeamService().synMessageToBattle(watch.getBattleId(), data);
	}

}
