package com.privelix.empire.battle.handler.battle;

import com.privelix.empire.battle.bean.BattleTeam;
import com.privelix.empire.battle.bean.Combat;
import com.privelix.empire.battle.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.battle.CrossBattleShake;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 战斗心跳: the world's keep-alive of a player in a battle; a player without it for 30 s is put off the battle
 */
public class CrossBattleShakeHandler implements IDataHandler {
	Logger log = Logger.getLogger(CrossBattleShakeHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossBattleShake shake = (CrossBattleShake) data;
		try {
			BattleTeam battleTeam = ServiceManager.getManager().getBattleTeamService().getBattleTeam(shake.getBattleId());
			// A battle that is unknown or already gone is ignored, not treated as an error.
			if (null == battleTeam) {
				return;
			}
			Combat combat = battleTeam.getCombat(shake.getPlayerId());
			if (null != combat) {
				// Server time of the last keep-alive; the 30 s check counts from this.
				combat.setShakeTime(System.currentTimeMillis());
			}
		} catch (Exception e) {
			// Logged and not thrown, so a bad message stops here.
			log.error(e, e);
		}
	}
}
