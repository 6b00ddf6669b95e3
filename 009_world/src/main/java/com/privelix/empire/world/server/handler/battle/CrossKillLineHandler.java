/*
 * Drops a player's line when a cross-server message asks for it, by passing the player id to the
 * player service's killLine.
 */
package com.privelix.empire.world.server.handler.battle;

import com.privelix.empire.protocol.data.battle.CrossKillLine;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 断线
 */
public class CrossKillLineHandler implements IDataHandler {

	Logger log = Logger.getLogger(CrossKillLineHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossKillLine ckl = (CrossKillLine) data;

		try {
			// Failures are only logged, so the sender gets no sign that the call did not succeed.
			ServiceManager.getManager().getPlayerService().killLine(ckl.getPlayerId());
		} catch (Exception ex) {
			log.error(ex, ex);
		}
	}

}
