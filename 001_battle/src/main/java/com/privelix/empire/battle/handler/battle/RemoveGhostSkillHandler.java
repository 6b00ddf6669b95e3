/*
 * Removes one ghost skill, identified by its unique id, from a combatant's ghost skill map. It
 * then confirms the removal to that player alone with RemoveGhostSkillOk. A missing team or
 * combatant ends the call without a reply.
 */
package com.privelix.empire.battle.handler.battle;

import com.privelix.empire.battle.bean.BattleTeam;
import com.privelix.empire.battle.bean.Combat;
import com.privelix.empire.battle.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.battle.RemoveGhostSkill;
import com.privelix.empire.protocol.data.battle.RemoveGhostSkillOk;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 幽灵技能移除
 */
public class RemoveGhostSkillHandler implements IDataHandler {
	
	@Override
	public void handle(AbstractData data) throws Exception {
		RemoveGhostSkill req = (RemoveGhostSkill) data;
		int battleId = req.getBattleId();
		int playerId = req.getPlayerId();
		int uniqueId = req.getUniqueId();
		
		BattleTeam battleTeam = ServiceManager.getManager().getBattleTeamService().getBattleTeam(battleId);
		if (battleTeam == null) {// 结束战斗
			return;
		}
		Combat combat = battleTeam.getCombat(playerId);
		if(combat == null){
			return;
		}
		// Integer.valueOf passes the id as a boxed key. The confirmation below is sent even when
		// no entry with this id existed.
		combat.getGhostSkillMap().remove(Integer.valueOf(uniqueId));
		
		RemoveGhostSkillOk ok = new RemoveGhostSkillOk();
		ok.setPlayerId(playerId);
		ok.setUniqueId(uniqueId);
		// Only the requesting player is told; other combatants get no message.
		combat.getPlayer().sendData(ok);
	}
}
