/*
 * Relays a skill used from an equipment slot: it checks the sender's combat, applies the skill
 * through the skill service, and broadcasts an OtherSkillEquip to every online human combat in the
 * same battle. The reply is recorded on the battle team before any check, but it is sent only
 * after useSkill succeeds. A failed validation marks the combat for kicking and asks the battle
 * skeleton to drop the player.
 */
package com.privelix.empire.battle.handler.battle;

import com.privelix.empire.battle.bean.BattleTeam;
import com.privelix.empire.battle.bean.Combat;
import com.privelix.empire.battle.service.factory.ServiceManager;
import com.privelix.empire.battle.util.ServiceUtils;
import com.privelix.empire.protocol.data.battle.OtherSkillEquip;
import com.privelix.empire.protocol.data.battle.SkillEquip;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 装备栏技能消息处理 通知其他玩家
 */
public class SkillEquipHandler implements IDataHandler {
	Logger log=Logger.getLogger(SkillEquipHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		SkillEquip req = (SkillEquip) data;
		try{
			int battleId=req.getBattleId();
			int combatId=req.getPlayerId();
			int skillId = req.getItmeId();
			int[] targetIds=req.getTargetId();
			String appendData=req.getParam();
			int uniqueId = req.getUniqueId();
			OtherSkillEquip rsp = new OtherSkillEquip();
			rsp.setBattleId(battleId);
			rsp.setPlayerId(combatId);
			rsp.setItmeId(skillId);
			rsp.setTargetId(targetIds);
			rsp.setParam(appendData);
			BattleTeam battleTeam = ServiceManager.getManager().getBattleTeamService().getBattleTeam(battleId);
			if(null==battleTeam){
				return;
			}
			// Recorded on the team even when a later check returns early and nothing is broadcast.
			battleTeam.addData(rsp);
			Combat myCombat=battleTeam.getCombat(combatId);
			if(null==myCombat){
				log.info("SkillEquipHandler Error: myCombat is null playerId:"+combatId);
				return;
			}
			// A nonzero uniqueId names a ghost skill that the combat must hold in its ghost skill
			// map; zero skips this check.
			if(uniqueId!=0 && !myCombat.getGhostSkillMap().containsKey(uniqueId)){
				log.info("玩家未拥有幽灵技能,playerId:"+combatId + ",skillId:"+skillId);
				return;
			}
			// Any other combat reaches this branch only for skills the skill service marks as
			// unlimited; otherwise the request is dropped without a reply.
			if(myCombat.isMonster() || myCombat.isAction() || myCombat.isGhost() ||
					ServiceManager.getManager().getSkillService().isUnlimitSkill(skillId)){//仅怪物、行动中、鬼魂或无限制技能才处理
				// On a false result the combat is flagged and disconnected by its id and server
				// id, and no broadcast happens.
				if(!ServiceManager.getManager().getSkillService().useSkill(myCombat, battleTeam, skillId, targetIds)){
					//补救方案，校验失败，踢下线
					myCombat.setKillLine(true);
					ServiceManager.getManager().getBattleSkeleton().killLine(myCombat.getId(), myCombat.getPlayer().getServerId());
					log.info("技能校验失败踢下线 playerId:"+myCombat.getId()+" skillId:"+skillId);
					return;
				}
				// The ghost skill is removed only after useSkill succeeds, so a rejected use keeps
				// it.
				if(uniqueId!=0){
					myCombat.getGhostSkillMap().remove(Integer.valueOf(uniqueId));
				}
				//方向随机
				int[] spotterAngle=new int[myCombat.getSpotterNum()];
				for(int i=0;i<spotterAngle.length;i++){
					spotterAngle[i]=ServiceUtils.getRandomNum(70, 110);
				}
				rsp.setSpotterAngle(spotterAngle);
				// The sender is included here, unlike in position sync.
				for(Combat combat:battleTeam.getCombatList()){
					if(!combat.isRobot() && !combat.isLost()){//在线的非机器人
						combat.getPlayer().sendData(rsp);
					}
				}
			}
		}
		catch(Exception e){
			// Exceptions are printed and logged but not rethrown, so the caller sees a normal
			// return.
			e.printStackTrace();
			log.error(e,e);
		}
		
	}
}
