/*
 * Handles a player's click on an NPC by finding the player from the session and, only if that NPC
 * is active for the player, having the NPC service record the click and then grant its reward.
 */
package com.privelix.empire.world.server.handler.neighbor;

import com.privelix.empire.protocol.data.neighbor.ClickNpc;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class ClickNpcHandler implements IDataHandler {

	Logger logger = Logger.getLogger(ClickNpcHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {

		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());

		if (player == null) {
			return;
		}

		ClickNpc clickNpc = (ClickNpc) data;

		// The click is recorded before the reward is granted, and an NPC that is not active for
		// the player gets neither.
		if (player.isActivationNpc(clickNpc.getNpcId())) {
			ServiceManager.getManager().getNpcService().clickButton(player, clickNpc.getNpcId());
			ServiceManager.getManager().getNpcService().getNpcReward(player, clickNpc.getNpcId());
		}

	}

}
