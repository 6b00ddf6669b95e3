/*
 * Handles a player's return from the background by zeroing that player's backgTime in the battle's
 * Combat; the battle test checks that the value drops from above 0 back to 0.
 */
package com.privelix.empire.battle.handler.battle;

import com.privelix.empire.battle.bean.BattleTeam;
import com.privelix.empire.battle.bean.Combat;
import com.privelix.empire.battle.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.battle.CrossFromBackGround;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 玩家从后台切回: ends the background time CrossToBackGroundHandler started, so the player is not kicked for it
 *
 */
public class CrossFromBackGroundHandler implements IDataHandler {

    Logger log = Logger.getLogger(CrossFromBackGroundHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        CrossFromBackGround cfbg = (CrossFromBackGround) data;
        try {
            BattleTeam battleTeam = ServiceManager.getManager().getBattleTeamService().getBattleTeam(cfbg.getBattleId());
            // An unknown battle id, or a player who is not in that battle, is ignored without a
            // reply.
            if (null != battleTeam) {
                Combat combat = battleTeam.getCombat(cfbg.getPlayerId());
                if (null != combat) {
                    combat.setBackgTime(0);
                }
            }
        } catch (Exception ex) {
            // Failures inside the try are logged here, not rethrown.
            log.error(ex, ex);
        }
    }
}
