/*
 * Handles a player's report that battle loading has finished. Under the battle team's lock the
 * player is marked ready. Once the team service reports the battle ready and not over, the team
 * status becomes 1. A GotoBattle packet, flagged for ghost mode from the battle's channel and
 * mode, is then recorded on the team and sent to every combat that is neither lost nor a robot.
 */
package com.privelix.empire.battle.handler.battle;

import com.privelix.empire.battle.bean.BattleTeam;
import com.privelix.empire.battle.bean.Combat;
import com.privelix.empire.battle.service.BattleTeamService;
import com.privelix.empire.battle.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.battle.FinishLoading;
import com.privelix.empire.protocol.data.battle.GotoBattle;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class FinishLoadingHandler implements IDataHandler {

    Logger log = Logger.getLogger(FinishLoadingHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        FinishLoading finishLoading = (FinishLoading) data;
        int battleId = finishLoading.getBattleId();
        int playerId = finishLoading.getPlayerId();
        try {
            BattleTeamService battleTeamService = ServiceManager.getManager().getBattleTeamService();
            BattleTeam battleTeam = battleTeamService.getBattleTeam(battleId);
            if (null == battleTeam) {
                return;
            }
            synchronized (battleTeam) {
                battleTeamService.ready(battleId, playerId);
                // Until the battle counts as ready, this call only records the player; the call
                // for which isReady returns true is the one that sends GotoBattle.
                if (!battleTeamService.isReady(battleId) || battleTeamService.gameOver(battleTeam)) {
                    return;
                }
                battleTeam.setStatus(1);
                //给队伍内加载完成的的玩家发送进入战斗消息
                GotoBattle gotoBattle = new GotoBattle();
                gotoBattle.setGhost(battleTeamService.isInGhostMode(battleTeam.getBattleChannel(), battleTeam.getBattleMode()));
                battleTeam.addData(gotoBattle);
                for (Combat combat : battleTeam.getCombatList()) {
                    if (combat.isLost() || combat.isRobot()) {
                        continue;
                    }
                    combat.getPlayer().sendData(gotoBattle);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            log.error(ex, ex);
        }
    }
}
