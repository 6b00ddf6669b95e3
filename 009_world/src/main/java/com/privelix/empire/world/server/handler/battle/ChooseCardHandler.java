/*
 * Relays a card-choice message to every member of the sender's battle, but only when it names the
 * battle the player is in.
 */
package com.privelix.empire.world.server.handler.battle;

import com.privelix.empire.protocol.data.battle.ChooseCard;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class ChooseCardHandler implements IDataHandler {

	Logger log = Logger.getLogger(ChooseCardHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());

		ChooseCard chooseCard = (ChooseCard) data;
		try {
			if (chooseCard.getBattleId() == player.getBattleId()) {
				// The message's own battle id is used as the target here. Because of the equality
				// check just above, it is always the same as the player's battle id.
				ServiceManager.getManager().getBattleTeamService().synMessageToBattle(chooseCard.getBattleId(), data);
			}
		} catch (Exception ex) {
			log.error(ex, ex);
		}
	}

}
