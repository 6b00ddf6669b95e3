/*
 * Relays a buff-change message to everyone in the sender's battle, but only when the message
 * carries the sender's current battle id.
 */
package com.privelix.empire.world.server.handler.battle;

import com.privelix.empire.protocol.data.battle.BuffChange;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class BuffChangeHandler implements IDataHandler {

	Logger log = Logger.getLogger(BuffChangeHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());

		BuffChange buffChange = (BuffChange) data;

		try {
			// A mismatch is dropped without logging. For example, a message for battle 7 from a
			// player now in battle 8 goes nowhere, and the client's session id stays on any
			// message that is forwarded.
			if (buffChange.getBattleId() == player.getBattleId()) {
				ServiceManager.getManager().getBattleTeamService().synMessageToBattle(player.getBattleId(), data);
			}
		} catch (Exception ex) {
			log.error(ex, ex);
		}
	}

}
