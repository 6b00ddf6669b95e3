/*
 * Applies one attacker's damage to a list of targets. A non-monster attacker must hold the action
 * right and have hurtTimes no greater than ABNum. For each living target, the handler computes
 * damage with getHurtValue and fires onset effects. It then applies the damage through
 * combat.hurt, which gathers kills into deadList, and adds anger and hit counts. Damage totals are
 * added only across camps, and not for channel-12 monsters that are not team world bosses. After
 * the loop it fires the blast effect, syncs deaths and checks for game over. Exceptions are logged
 * and swallowed.
 */
package com.privelix.empire.battle.handler.battle;

import com.privelix.empire.battle.bean.BattleTeam;
import com.privelix.empire.battle.bean.Combat;
import com.privelix.empire.battle.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.battle.Hurt;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 伤害处理器
 */
public class HurtHandler implements IDataHandler {

	Logger log = Logger.getLogger(HurtHandler.class);
	@Override
	public void handle(AbstractData data) throws Exception {
		Hurt hurt = (Hurt) data;
		try {
			int battleId = hurt.getBattleId();
			int currentId = hurt.getCurrentId();
			int[] hurtPlayer = hurt.getHurtPlayer();
			int[] hurtValue = hurt.getHurtValue();
			int[] distance = hurt.getDistance();
			List<Combat> deadList = new ArrayList<Combat>();
			BattleTeam battleTeam = ServiceManager.getManager().getBattleTeamService().getBattleTeam(battleId);
			if (null == battleTeam) {// 结束战斗
				return;
			}
			Combat shootPlayer = battleTeam.getCombat(currentId);// 攻击者
			// 先判断有没有动作权
			if (!shootPlayer.isMonster() && !shootPlayer.isAction()) {// 玩家
				return;
			} else if (!shootPlayer.isMonster() && shootPlayer.getHurtTimes() > shootPlayer.getABNum()) {
				return;
			}
			for (int i = 0; i < hurtPlayer.length; i++) {
				Combat combat = battleTeam.getCombat(hurtPlayer[i]);// 受击者
				if (combat.isDead()) {
					continue;
				}
				// The target's distance comes from distance[i], which is paired with hurtPlayer[i]
				// and hurtValue[i]. The final false is the flag that PetAttackHandler passes as
				// true.
				int realHurt = shootPlayer.getHurtValue(combat, distance[i], battleTeam.getBattleRand(), hurtValue[i], false);  //计算伤害
				// 战斗特效处理
				if (realHurt <= 0) {
					continue;
				}
				ServiceManager.getManager().getEffectService().onsetEffect(battleTeam, shootPlayer, combat, realHurt);	
				// The value returned by hurt replaces the computed damage, so the anger and totals
				// below use what the target actually took.
				realHurt= combat.hurt(shootPlayer, realHurt, battleTeam.getBattleRand()[0], deadList, false, false);									
				if (realHurt <= 0 || !combat.isHurt(shootPlayer)) {// 伤害为0或者互相保护
					continue;
				}
				if (shootPlayer.getId() != combat.getId()) {
					if (!combat.isMonster()) {
						// The float cast prevents integer division. For example, 200 damage
						// against 1000 attack gives ceil(3.0) = 3, and 250 damage gives ceil(3.75)
						// = 4.
						int av = (int) Math.ceil((float) realHurt / shootPlayer.getAttack() * 15);// 按伤害占攻击力的比例计算怒气值
						battleTeam.updateAngryValue(combat.getId(), av, false);
					}
					// Only the first counted hit while the hit flag is unset increments huntTimes.
					if (!shootPlayer.isHit()) {
						shootPlayer.setHit(true);
						shootPlayer.setHuntTimes(shootPlayer.getHuntTimes() + 1);
					}
				}							
				// Same-camp hits, including self-hits, have already gained anger and hit counts
				// above but add nothing to the damage totals.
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
				// Marks the target as one that PetAttackHandler may strike.
				combat.setPetCanAtk(true);
			}
			// These three calls run even when no target took damage.
			ServiceManager.getManager().getEffectService().blastEffect(battleTeam, shootPlayer, shootPlayer);
			battleTeam.synDeadInfo(shootPlayer, deadList);
			ServiceManager.getManager().getBattleTeamService().gameOver(battleTeam);
		} catch (Exception ex) {
			ex.printStackTrace();
			log.error(ex, ex);
		}
	}

}
