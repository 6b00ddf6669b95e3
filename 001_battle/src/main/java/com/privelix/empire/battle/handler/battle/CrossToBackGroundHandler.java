/*
 * When a client reports going to the background, stamps the current time in milliseconds on that
 * player's combat. The combat is found through the battle team service by battle id, then player
 * id.
 */
package com.privelix.empire.battle.handler.battle;

import com.privelix.empire.battle.bean.BattleTeam;
import com.privelix.empire.battle.bean.Combat;
import com.privelix.empire.battle.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.battle.CrossToBackGround;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 玩家切换后台
 *
 */
public class CrossToBackGroundHandler implements IDataHandler {

    Logger log = Logger.getLogger(CrossToBackGroundHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        CrossToBackGround ctbg = (CrossToBackGround) data;
        try {
            BattleTeam battleTeam = ServiceManager.getManager().getBattleTeamService().getBattleTeam(ctbg.getBattleId());
            // An unknown battle or player is ignored without a reply, and the stamp is written
            // without locking the battle team.
            if (null != battleTeam) {
                Combat combat = battleTeam.getCombat(ctbg.getPlayerId());
                if (null != combat) {
                    combat.setBackgTime(System.currentTimeMillis());
                }
            }
        } catch (Exception ex) {
            log.error(ex, ex);
        }
    }
}
