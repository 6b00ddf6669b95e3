/*
 * Lets a ghost combat claim the ghost skill identified by uniqueId from the battle team's pool,
 * moving it into the combat's own map. The reply status is 1 on success, 2 when the combat is not
 * a ghost, 3 at the getGhostOwnLimitNum limit, and 4 when the pool lacks that id. Failures go only
 * to the requester; success is broadcast to every non-robot, non-lost combat.
 */
package com.privelix.empire.battle.handler.battle;

import com.privelix.empire.battle.bean.BattleTeam;
import com.privelix.empire.battle.bean.Combat;
import com.privelix.empire.battle.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.battle.GetGhostSkill;
import com.privelix.empire.protocol.data.battle.GetGhostSkillOk;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

public class GetGhostSkillHandler implements IDataHandler {
    @Override
    public void handle(AbstractData data) throws Exception {
        GetGhostSkill req = (GetGhostSkill) data;
        int battleId = req.getBattleId();
        int playerId = req.getPlayerId();
        int uniqueId = req.getUniqueId();
        BattleTeam battleTeam = ServiceManager.getManager().getBattleTeamService().getBattleTeam(battleId);
        if (null == battleTeam) {
            return;
        }
        GetGhostSkillOk ok = new GetGhostSkillOk();
        ok.setPlayerId(playerId);
        ok.setStatus(1);
        ok.setUniqueId(uniqueId);
        Combat combat = battleTeam.getCombat(playerId);
        if (!combat.isGhost()) {
            ok.setStatus(2);
            combat.getPlayer().sendData(ok);
            return;
        }
        // At the limit the requested entry is still removed from the team pool. With a limit of 3
        // and three owned skills, the reply is status 3 and no one can claim that skill
        // afterwards.
        if (combat.getGhostSkillMap().size() >= ServiceManager.getManager().getBattleAttributeService().getGhostOwnLimitNum()) {
            battleTeam.getGhostSkillMap().remove(uniqueId);
            ok.setStatus(3);
            combat.getPlayer().sendData(ok);
        } else {
            // The containsKey check and remove run under the team lock, so when two ghosts ask for
            // the same uniqueId one gets it and the other receives status 4.
            synchronized (battleTeam) {
                if (battleTeam.getGhostSkillMap().containsKey(uniqueId)) {
                    int skillId = battleTeam.getGhostSkillMap().remove(uniqueId);
                    combat.getGhostSkillMap().put(uniqueId, skillId);
                    ok.setSkillId(skillId);
                } else {
                    ok.setStatus(4);
                    combat.getPlayer().sendData(ok);
                    return;
                }
            }
        }
        for (Combat member : battleTeam.getCombatList()) {
            if (member.isRobot() || member.isLost()) {
                continue;
            }
            member.getPlayer().sendData(ok);
        }
    }
}
