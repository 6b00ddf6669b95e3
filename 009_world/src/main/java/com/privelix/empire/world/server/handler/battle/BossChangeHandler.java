/*
 * Relays a boss-change message from a client to every member of that client's battle. The sender
 * is found through the connection session, and the message is forwarded only when it names the
 * battle the player is in now.
 */
package com.privelix.empire.world.server.handler.battle;

import com.privelix.empire.protocol.data.battle.BossChange;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class BossChangeHandler implements IDataHandler {

	Logger log = Logger.getLogger(BossChangeHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());

		BossChange bossChange = (BossChange) data;

		try {
			if (bossChange.getBattleId() == player.getBattleId()) {
				// Before the broadcast, the session id on the message is overwritten with the
				// player's id. None of the other relay handlers here do this.
				data.setSessionId(player.getId());
				ServiceManager.getManager().getBattleTeamService().synMessageToBattle(player.getBattleId(), data);
			}
		} catch (Exception ex) {
			log.error(ex, ex);
		}
	}

}
