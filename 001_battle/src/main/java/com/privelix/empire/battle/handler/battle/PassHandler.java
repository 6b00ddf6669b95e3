/*
 * Hands a player's Pass to the battle team service's playerRun; the battle test shows that a
 * passing fighter then counts as having ended its round.
 */
package com.privelix.empire.battle.handler.battle;

import com.privelix.empire.battle.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.battle.Pass;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * A player passes: its part of the round is over.
 */
public class PassHandler implements IDataHandler {

	/**
	 * Logs to the shared logger named battle, not to one named after the class.
	 */
	Logger log = Logger.getLogger("battle");

	@Override
	public void handle(AbstractData data) throws Exception {
		Pass pass = (Pass) data;
		try {
			ServiceManager.getManager().getBattleTeamService().playerRun(pass.getBattleId(), pass.getPlayerId());
		} catch (Exception e) {
			log.error(e, e);
		}
	}
}
