/*
 * Relays a ghost or monster move to the other players in a battle. The mover's step arrays,
 * position and scale are copied into one OtherGhostMove, which is recorded on the team with
 * addData. It is then sent to every combat other than the mover that is neither lost nor a robot.
 */
package com.privelix.empire.battle.handler.battle;

import com.privelix.empire.battle.bean.BattleTeam;
import com.privelix.empire.battle.bean.Combat;
import com.privelix.empire.battle.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.battle.GhostMove;
import com.privelix.empire.protocol.data.battle.OtherGhostMove;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 幽灵移动，转发给战斗中的其他玩家
 */
public class GhostMoveHandler implements IDataHandler {

    Logger log = Logger.getLogger(GhostMoveHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        GhostMove ghostMove = (GhostMove) data;
        int battleId = ghostMove.getBattleId();
        int playerId = ghostMove.getPlayerId();
        int movecount = ghostMove.getMovecount();
        byte[] movestep = ghostMove.getMovestep();
        byte[] moveYStep = ghostMove.getMoveYStep();
        int curPositionX = ghostMove.getCurPositionX();
        int curPositionY = ghostMove.getCurPositionY();
        int moveScale = ghostMove.getMoveScale();
        BattleTeam battleTeam = ServiceManager.getManager().getBattleTeamService().getBattleTeam(battleId);
        if (null == battleTeam) {
            return;
        }
        Combat myCombat = battleTeam.getCombat(playerId);
        // A move is relayed only if its combat is acting, a monster or a ghost; any other sender
        // is ignored without a reply.
        if (!myCombat.isAction() && !myCombat.isMonster() && !myCombat.isGhost()) {
            return;
        }
        OtherGhostMove otherGhostMove = new OtherGhostMove();
        otherGhostMove.setBattleId(battleId);
        otherGhostMove.setCurrentPlayerId(playerId);
        otherGhostMove.setMovecount(movecount);
        otherGhostMove.setMovestep(movestep);
        otherGhostMove.setCurPositionX(curPositionX);
        otherGhostMove.setCurPositionY(curPositionY);
        otherGhostMove.setMoveYStep(moveYStep);
        otherGhostMove.setMoveScale(moveScale);
        battleTeam.addData(otherGhostMove);
        // The loop walks a copy of the combat list rather than the team's own collection.
        List<Combat> combatList = new ArrayList<>(battleTeam.getCombatList());
        for (Combat combat : combatList) {
            if (combat.isLost() || combat.isRobot() || combat.getId() == playerId) {
                continue;
            }
            // One packet object is reused: playerId is set to each recipient just before its send,
            // so the object given to addData above is the same one this loop keeps changing.
            otherGhostMove.setPlayerId(combat.getId());
            combat.getPlayer().sendData(otherGhostMove);
        }
    }
}
