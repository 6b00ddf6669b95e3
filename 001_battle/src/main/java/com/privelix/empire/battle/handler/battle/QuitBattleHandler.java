/*
 * Handles a player quitting mid-battle. A combatant that is still alive is flagged as a forced
 * quit and killed. playerLose then runs whether or not the combatant was already dead. A missing
 * team or combatant ends the call, and exceptions are logged.
 */
package com.privelix.empire.battle.handler.battle;

import com.privelix.empire.battle.bean.BattleTeam;
import com.privelix.empire.battle.bean.Combat;
import com.privelix.empire.battle.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.battle.QuitBattle;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 强制退出战斗（比赛阶段的中途退出）
 */
public class QuitBattleHandler implements IDataHandler {

	Logger log = Logger.getLogger(QuitBattleHandler.class);
	@Override
	public void handle(AbstractData data) throws Exception {
		QuitBattle quitBattle = (QuitBattle) data;
		int playerId = quitBattle.getPlayerId();
		int battleId = quitBattle.getBattleId();
		try {
			BattleTeam battleTeam = ServiceManager.getManager().getBattleTeamService().getBattleTeam(battleId);
			if (null == battleTeam) {
				return;
			}
			Combat combat = battleTeam.getCombat(playerId);
			if (null == combat) {
				return;
			}
			// A combatant that has already died keeps its state and does not get the forced-quit
			// flag.
			if(!combat.isDead()){//死过的不置强制退出标志
				combat.setEnforceQuit(true);
				combat.combatDead();
			}
			// Runs for both alive and dead combatants, after any flagging above.
			ServiceManager.getManager().getBattleTeamService().playerLose(battleId, playerId);			
		} catch (Exception ex) {
			log.error(ex, ex);
		}
	}

}
