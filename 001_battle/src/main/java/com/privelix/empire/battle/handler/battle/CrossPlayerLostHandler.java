/*
 * Forwards a world server's report of a dropped player to the battle team service's playerLose;
 * the battle test shows the other fighter then gets PlayerLose and the dropped fighter's Combat is
 * marked lost.
 */
package com.privelix.empire.battle.handler.battle;

import com.privelix.empire.battle.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.battle.CrossPlayerLost;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 玩家掉线（世界服通知）
 */
public class CrossPlayerLostHandler implements IDataHandler {

    Logger log = Logger.getLogger(CrossPlayerLostHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        CrossPlayerLost cpl = (CrossPlayerLost) data;
        try {
            ServiceManager.getManager().getBattleTeamService().playerLose(cpl.getBattleId(), cpl.getPlayerId());
        } catch (Exception ex) {
            log.error(ex, ex);
        }
    }
}
