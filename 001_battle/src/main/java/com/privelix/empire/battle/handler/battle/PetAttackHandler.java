/*
 * Applies a pet's attack. It follows the same flow as HurtHandler, with these differences. A
 * non-monster attacker needs the action right and petAtkTimes of at most 1. petInitiativeSkill
 * runs once before any target is processed. A target must be alive and flagged isPetCanAtk, which
 * HurtHandler sets after a counted hit. Damage is computed with distance 0 and the pet flag set.
 * Each non-monster target other than the attacker gains a flat 5 anger. Battle info is synced
 * after every counted hit. There is no blast effect. Deaths are then synced and game over is
 * checked, and exceptions are logged and swallowed.
 */
package com.privelix.empire.battle.handler.battle;

import com.privelix.empire.battle.bean.BattleTeam;
import com.privelix.empire.battle.bean.Combat;
import com.privelix.empire.battle.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.battle.PetAttack;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class PetAttackHandler implements IDataHandler {

	Logger log = Logger.getLogger(PetAttackHandler.class);
	@Override
	public void handle(AbstractData data) throws Exception {
		PetAttack petAttack = (PetAttack) data;
		try {
			int battleId = petAttack.getBattleId();
			int currentId = petAttack .getCurrentId();
			int[] hurtPlayer = petAttack.getHurtPlayer();
			int[] hurtValue = petAttack.getHurtValue();
			List<Combat> deadList = new ArrayList<Combat>();
			BattleTeam battleTeam = ServiceManager.getManager().getBattleTeamService().getBattleTeam(battleId);
			if (null == battleTeam) {// 结束战斗
				return;
			}
			Combat shootPlayer = battleTeam.getCombat(currentId);// 攻击者
			if (!shootPlayer.isAction()  
					&& !shootPlayer.isMonster()) {
				return;
			}
			// Only petAtkTimes values of 0 or 1 pass for non-monster attackers.
			if(!shootPlayer.isMonster() && shootPlayer.getPetAtkTimes() > 1){
				return;
			}	
			
			// 处理宠物技能
			ServiceManager
					.getManager()
					.getSkillService()
					.petInitiativeSkill(shootPlayer, battleTeam,
							battleTeam.getBattleRand());
			
			for (int i = 0; i < hurtPlayer.length; i++) {
				Combat combat = battleTeam.getCombat(hurtPlayer[i]);// 受击者
				// Targets that have not yet taken counted damage from HurtHandler are skipped.
				if (combat.isDead() || !combat.isPetCanAtk()) {
					continue;
				}									
				// Distance is fixed at 0, and the true flag marks this as pet damage.
				int realHurt = shootPlayer.getHurtValue(combat, 0, battleTeam.getBattleRand(), hurtValue[i], true);
				// Effects run on the computed damage before hurt adjusts it.
				ServiceManager.getManager().getEffectService().petOnsetEffect(battleTeam, shootPlayer, combat, realHurt);				
				realHurt = combat.hurt(shootPlayer, realHurt,
						battleTeam.getBattleRand()[0], deadList, true, false);									
				if (realHurt <= 0 || !combat.isHurt(shootPlayer)) {
					continue;
				}	
				//对自己和对怪物的伤害不加怒气值
				if (shootPlayer.getId() != combat.getId()
						&& !combat.isMonster()) {
					// Anger is a flat 5 per hit, unlike the ratio-based value in HurtHandler.
					battleTeam.updateAngryValue(combat.getId(), 5, false);
				}							
				// 判断是同阵营
				if (shootPlayer.getCamp() == combat.getCamp()) {
					continue;
				}
				if (battleTeam.getBattleChannel() == 12
					&& combat.isMonster()
					&& !combat.isTeamWorldBoss()
				) {
					continue;//频道12中非团队世界Boss的怪物不计伤害
				}
				// 更新伤害
				shootPlayer.setTotalHurt(shootPlayer.getTotalHurt() + realHurt);
				combat.setTotalBeHurt(combat.getTotalBeHurt() + realHurt);
				// The sync runs once per counted target, inside the loop.
				battleTeam.syncBattleInfo();
			}														
			battleTeam.synDeadInfo(shootPlayer, deadList);
			ServiceManager.getManager().getBattleTeamService().gameOver(battleTeam);
		} catch (Exception ex) {
			ex.printStackTrace();
			log.error(ex, ex);
		}	
	}

}
