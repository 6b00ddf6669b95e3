/*
 * Forwards a build-monster message from a client to the sender's battle, but only if the message's
 * battle id equals the player's current one.
 */
package com.privelix.empire.world.server.handler.battle;

import com.privelix.empire.protocol.data.battle.BuildGuai;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class BuildGuaiHandler implements IDataHandler {

	Logger log = Logger.getLogger(BuildGuaiHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());

		BuildGuai buildGuai = (BuildGuai) data;

		try {
			// The whole relay sits inside the try, so a failure in the battle service is logged
			// rather than thrown back to the dispatcher.
			if (buildGuai.getBattleId() == player.getBattleId()) {
				ServiceManager.getManager().getBattleTeamService().synMessageToBattle(player.getBattleId(), data);
			}
		} catch (Exception ex) {
			log.error(ex, ex);
		}
	}

}
