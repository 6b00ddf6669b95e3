/*
 * Relays one player's loading percentage to the rest of the battle. The value is stored on that
 * player's combatant, and an OtherLoadingPercent message is cached on the team with addData. The
 * message is then sent to each combatant that is not lost, not a robot and not the sender. A
 * missing battle team ends the call quietly, and other exceptions are logged.
 */
package com.privelix.empire.battle.handler.battle;

import com.privelix.empire.battle.bean.BattleTeam;
import com.privelix.empire.battle.bean.Combat;
import com.privelix.empire.battle.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.battle.LoadingPercent;
import com.privelix.empire.protocol.data.battle.OtherLoadingPercent;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 开始游戏载入百分比处理器
 */
public class LoadingPercentHandler implements IDataHandler {

	Logger log = Logger.getLogger(LoadingPercentHandler.class);
	@Override
	public void handle(AbstractData data) throws Exception {
		LoadingPercent loadingPercent = (LoadingPercent) data;
		int battleId = loadingPercent.getBattleId();
		int playerId = loadingPercent.getPlayerId();
		int percent = loadingPercent.getPercent();
		try {
			OtherLoadingPercent otherLoadingPercent = new OtherLoadingPercent();
			otherLoadingPercent.setBattleId(battleId);
			otherLoadingPercent.setPlayerId(playerId);
			otherLoadingPercent.setPercent(percent);
			BattleTeam battleTeam = ServiceManager.getManager().getBattleTeamService().getBattleTeam(battleId);
			if (null == battleTeam) {
				return;
			}
			Combat combat2 = battleTeam.getCombat(playerId);
			combat2.setPercent(percent);
			if (null != battleTeam) {
				// 存储缓存数据
				battleTeam.addData(otherLoadingPercent);
				for (Combat combat : battleTeam.getCombatList()) {
					// The sender is excluded because the percentage is its own.
					if (!combat.isLost() && !combat.isRobot() && combat.getId() != playerId) {
						combat.getPlayer().sendData(otherLoadingPercent);
					}
				}
			}
		} catch (Exception ex) {
			log.error(ex, ex);
		}
	}
}
