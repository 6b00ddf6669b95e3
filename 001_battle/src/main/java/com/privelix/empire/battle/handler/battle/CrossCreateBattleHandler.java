package com.privelix.empire.battle.handler.battle;

import com.privelix.empire.battle.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.battle.CrossCreateBattle;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 创建战场: battle-manage hands over a battle with its id set. The team is built here, then the
 * message goes back to battle-manage, which passes it on to the players' servers; they answer
 * with a CrossEnteBattle per player.
 */
public class CrossCreateBattleHandler implements IDataHandler {

	Logger log = Logger.getLogger(CrossCreateBattleHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossCreateBattle ccb = (CrossCreateBattle) data;
		try {
			ServiceManager.getManager().getBattleTeamService().createBattleTeam(ccb);
			// Sent back only after the team exists, so the CrossEnteBattle answers find it; if
			// creating throws, nothing is sent.
			ServiceManager.getManager().getBattleSkeleton().send(ccb);
		} catch (Exception ex) {
			log.error(ex, ex);
		}
	}
}
