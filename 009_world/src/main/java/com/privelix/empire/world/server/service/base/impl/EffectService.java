/*
 * Applies configured battle effects to combatants in a turn-based fight. Effect definitions come
 * from the cache by id. addEffect sorts an effect's entries by onset type: attack and blast
 * entries are stored on the casting Combat for later, and use entries are applied at once to the
 * chosen targets. onsetEffect, petOnsetEffect and blastEffect later replay those stored entries
 * against a hit target through Combat.addEffect. The remaining handlers change one Combat's
 * fields, then usually register the change with addBoutEffect and return the resulting
 * BattleEffect, or null when the subtype is not handled.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.protocol.data.battle.AddBuff;
import com.privelix.empire.protocol.data.battle.BuildGuai;
import com.privelix.empire.world.battle.BattleEffect;
import com.privelix.empire.world.battle.BattleTeam;
import com.privelix.empire.world.battle.Combat;
import com.privelix.empire.world.battle.EffectInfo;
import com.privelix.empire.world.bean.Effect;
import com.privelix.empire.world.buff.BuffInfo;
import com.privelix.empire.world.server.service.base.IEffectService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.net.ProtocolFactory;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("com.privelix.empire.world.server.service.base.impl.EffectService")
public class EffectService implements IEffectService {

	Logger log = Logger.getLogger(EffectService.class);

	//效果类型
	public static final int EFFECT_TYPE_CA = 1;
	public static final int EFFECT_TYPE_BC = 2;
	public static final int EFFECT_TYPE_CD = 3;
	public static final int EFFECT_TYPE_FR = 5;
	public static final int EFFECT_TYPE_AB = 8;
	public static final int EFFECT_TYPE_DB = 9;
	public static final int EFFECT_TYPE_SS = 11;
	public static final int EFFECT_TYPE_LJ = 12;
	public static final int EFFECT_TYPE_WD = 15;
	public static final int EFFECT_TYPE_FZ = 24;
	public static final int EFFECT_TYPE_JS = 26;
	public static final int EFFECT_TYPE_ZH = 27;
	public static final int EFFECT_TYPE_CB = 28;
	public static final int EFFECT_TYPE_MY = 29;

	//生效类型：0 使用 1 攻击 3 爆炸
	public static final int ONSET_TYPE_USE = 0;
	public static final int ONSET_TYPE_ATK = 1;
	public static final int ONSET_TYPE_BLA = 3;

	//目标：0 无差别 1 自身 2 己方 3 敌方 4 指定单体
	public static final int TARGET_TYPE_ANYONE = 0;
	public static final int TARGET_TYPE_ONESELF = 1;
	public static final int TARGET_TYPE_OWNTEAM = 2;
	public static final int TARGET_TYPE_ENEMY = 3;
	public static final int TARGET_TYPE_ASSIGN = 4;

	/**
	 * Cache that getEffectById and getAllEffects read Effect definitions from.
	 */
	@Autowired
	@Qualifier("com.privelix.cache.service.impl.CacheService")
	ICacheService cacheService;

	@Override
	public Effect getEffectById(int effectId) {
		// Any Throwable from the cache is logged and turned into a null result, so callers get
		// null both for a failed lookup and for a missing effect.
		try {
			return (Effect) cacheService.getBean(Effect.class, effectId);
		} catch (Throwable e) {
			log.error("", e);
		}
		return null;
	}

	@Override
	public void addEffect(Combat myCombat, BattleTeam battleTeam, int effectId, int[] tagetId, int skillType) {
		//获取效果数据
		Effect effect = getEffectById(effectId);
		//所有效果
		for (EffectInfo info : effect.getEffectList()) {
			//攻击生效
			if (info.getOnsetType() == ONSET_TYPE_ATK) {
				//宠物技能
				if (skillType == 4) {
					myCombat.addPetAtkEffect(info);
				} else {
					myCombat.addAtkEffect(info);
				}
			}
			// Blast entries are stored for blastEffect and skip the use-onset handling below; an
			// onset type other than 0, 1 or 3 is ignored entirely.
			if(info.getOnsetType() == ONSET_TYPE_BLA){
				myCombat.addBlastEffect(info);
				continue;
			}
			//使用生效
			if (info.getOnsetType() == ONSET_TYPE_USE) {
				// The caller's parameter values (0, 1, 0) are passed the same way for every target
				// kind; an unknown target type applies nothing.
				switch (info.getTargetType()) {
					// Anyone means every combatant in the battle, including the caster and its
					// allies.
					case TARGET_TYPE_ANYONE:
						for (Combat combat : battleTeam.getCombatList()) {
							combat.addEffect(battleTeam, myCombat, info, 0, 1, 0);
						}
						break;
					case TARGET_TYPE_ONESELF:
						myCombat.addEffect(battleTeam, myCombat, info, 0, 1, 0);
						break;
					case TARGET_TYPE_OWNTEAM:
						for (Combat combat : battleTeam.getCombatList()) {
							if (combat.getCamp() == myCombat.getCamp()) {
								combat.addEffect(battleTeam, myCombat, info, 0, 1, 0);
							}
						}
						break;
					case TARGET_TYPE_ENEMY:
						for (Combat combat : battleTeam.getCombatList()) {
							if (combat.getCamp() != myCombat.getCamp()) {
								combat.addEffect(battleTeam, myCombat, info, 0, 1, 0);
							}
						}
						break;
					// Only here is tagetId read; ids that do not resolve to a combatant in this
					// battle are skipped silently.
					case TARGET_TYPE_ASSIGN:
						for (int id : tagetId) {
							Combat combat = battleTeam.getCombat(id);
							if (null != combat) {
								combat.addEffect(battleTeam, myCombat, info, 0, 1, 0);
							}
						}
				}
			}
		}
	}

	@Override
	public void onsetEffect(BattleTeam battleTeam, Combat myCombat, Combat target, int param) {
		// A target already in the caster's hit record is skipped, so attack effects land on each
		// target at most once while that record holds its id.
		if (myCombat.isBatkPlayer(target.getId())) {
			return;
		}
		myCombat.addBatkPlayer(target.getId());
		// Assign-type entries have no case here, so stored attack effects with target type 4 are
		// never applied on hit.
		for (EffectInfo info : myCombat.getAtkEffect()) {
			switch (info.getTargetType()) {
				case TARGET_TYPE_ANYONE:
					target.addEffect(battleTeam, myCombat, info, 0, 1, param);
					break;
				case TARGET_TYPE_ONESELF:
					myCombat.addEffect(battleTeam, myCombat, info, 0, 1, param);
					break;
				case TARGET_TYPE_OWNTEAM:
					if (target.getCamp() == myCombat.getCamp()) {
						target.addEffect(battleTeam, myCombat, info, 0, 1, param);
					}
					break;
				case TARGET_TYPE_ENEMY:
					if (target.getCamp() != myCombat.getCamp()) {
						target.addEffect(battleTeam, myCombat, info, 0, 1, param);
					}
			}
		}
	}

	@Override
	public void petOnsetEffect(BattleTeam battleTeam, Combat myCombat, Combat target, int param) {
		// Unlike onsetEffect, this has no hit-record guard, so every call reapplies all stored pet
		// attack effects to the target.
		for (EffectInfo info : myCombat.getPetAtkEffect()) {
			switch (info.getTargetType()) {
				case TARGET_TYPE_ANYONE:
					target.addEffect(battleTeam, myCombat, info, 0, 1, param);
					break;
				case TARGET_TYPE_ONESELF:
					myCombat.addEffect(battleTeam, myCombat, info, 0, 1, param);
					break;
				case TARGET_TYPE_OWNTEAM:
					if (target.getCamp() == myCombat.getCamp()) {
						target.addEffect(battleTeam, myCombat, info, 0, 1, param);
					}
					break;
				case TARGET_TYPE_ENEMY:
					if (target.getCamp() != myCombat.getCamp()) {
						target.addEffect(battleTeam, myCombat, info, 0, 1, param);
					}
			}
		}
	}

	@Override
	public void blastEffect(BattleTeam battleTeam, Combat myCombat, Combat target) {
		for (EffectInfo info : myCombat.getBlastEffect()) {
			switch (info.getTargetType()) {
				case TARGET_TYPE_ANYONE:
					target.addEffect(battleTeam, myCombat, info, 0, 1, 0);
					break;
				case TARGET_TYPE_ONESELF:
					// Self only matches when the blast reaches the caster itself (same id),
					// whereas onsetEffect applies self effects to the caster on any hit.
					if (myCombat.getId() == target.getId()) {
						target.addEffect(battleTeam, myCombat, info, 0, 1, 0);
					}
					break;
				case TARGET_TYPE_OWNTEAM:
					if (target.getCamp() == myCombat.getCamp()) {
						target.addEffect(battleTeam, myCombat, info, 0, 1, 0);
					}
					break;
				case TARGET_TYPE_ENEMY:
					if (target.getCamp() != myCombat.getCamp()) {
						target.addEffect(battleTeam, myCombat, info, 0, 1, 0);
					}
			}
		}
	}

	@Override
	public BattleEffect changeAttributes(BattleTeam battleTeam, Combat myCombat, Combat tarCombat, EffectInfo effect, int timeType, int timeValue, int param) {
		// Dead targets are left untouched, and no BattleEffect is produced for them.
		if (tarCombat.isDead()) {
			return null;
		}
		// 子类型 1：固定值
		if (effect.getSubtype() == 1) {
			// parameters[0] picks the attribute and parameters[1] gives the amount; HP, PH and SP
			// changes are immediate and return null, while the other stats return a timed bout
			// effect.
			switch (effect.getParameters()[0]) {
				case 1:
					int changeHP = effect.getParameters()[1];
					// A negative change is damage; while the target has a fixed-hurt value above
					// zero, that value replaces the damage outright, e.g. -500 becomes -1 while
					// invincible.
					if (changeHP < 0 && tarCombat.getbFixedHurt() > 0) {
						changeHP = -tarCombat.getbFixedHurt();
					}
					updateHP(battleTeam, myCombat, tarCombat, changeHP);
					break;
				case 2:
					tarCombat.setBaseAHP(tarCombat.getBaseAHP() + effect.getParameters()[1]);
					return tarCombat.addBoutEffect(timeType, timeValue, 1,
							effect.getParameters()[1]);
				case 3:
					tarCombat.setBaseAATK(tarCombat.getBaseAATK() + effect.getParameters()[1]);
					return tarCombat.addBoutEffect(timeType, timeValue, 3,
							effect.getParameters()[1]);
				case 4:
					tarCombat.setBaseADF(tarCombat.getBaseADF() + effect.getParameters()[1]);
					return tarCombat.addBoutEffect(timeType, timeValue, 5,
							effect.getParameters()[1]);
				case 6:
					tarCombat.setCritRate(tarCombat.getCritRate() + effect.getParameters()[1]);
					return tarCombat.addBoutEffect(timeType, timeValue, 6,
							effect.getParameters()[1]);
				case 14:
					// PH is capped at its maximum but has no lower bound, so a negative amount can
					// take it below zero.
					int nowPH = tarCombat.getNowPH() + effect.getParameters()[1];
					int maxPH = tarCombat.getMaxPH();
					nowPH = nowPH > maxPH ? maxPH : nowPH;
					tarCombat.setNowPH(nowPH);
					break;
				case 16:
					// SP is clamped to the range 0..max, e.g. now 30, max 100, amount -50 gives 0.
					int nowSP = tarCombat.getNowSP() + effect.getParameters()[1];
					int maxSP = tarCombat.getMaxSP();
					nowSP = nowSP > maxSP ? maxSP : nowSP;
					nowSP = nowSP < 0 ? 0 : nowSP;
					tarCombat.setNowSP(nowSP);
					break;
				case 17:
					tarCombat.setASP(tarCombat.getASP() + effect.getParameters()[1]);
					return tarCombat.addBoutEffect(timeType, timeValue, 7,
							effect.getParameters()[1]);
				case 18:
					tarCombat.setBaseAScope(tarCombat.getBaseAScope() + effect.getParameters()[1]);
					return tarCombat.addBoutEffect(timeType, timeValue, 9,
							effect.getParameters()[1]);
			}
		// 子类型 2：百分比
		} else if (effect.getSubtype() == 2) {
			switch (effect.getParameters()[0]) {
				case 1:
					int maxHP = tarCombat.getMaxHP();
					// Rounds away from zero, so a fraction never cancels a change: maxHP 1234 at
					// -10 gives -123.4, then -124; at +10 it gives 123.4, then 124.
					double value = maxHP * effect.getParameters()[1] / 100D;
					if (value > 0d) {
						value = Math.ceil(value);
					} else {
						value = Math.floor(value);
					}
					int changeHP = (int) value;
					// The same fixed-hurt override as in the fixed-value case applies after
					// rounding.
					if (changeHP < 0 && tarCombat.getbFixedHurt() > 0) {
						changeHP = -tarCombat.getbFixedHurt();
					}
					updateHP(battleTeam, myCombat, tarCombat, changeHP);
					break;
				case 2:
					tarCombat.setBaseCHP(tarCombat.getBaseCHP() + effect.getParameters()[1]);
					return tarCombat.addBoutEffect(timeType, timeValue, 0,
							effect.getParameters()[1]);
				case 3:
					tarCombat.setBaseCATK(tarCombat.getBaseCATK() + effect.getParameters()[1]);
					return tarCombat.addBoutEffect(timeType, timeValue, 2,
							effect.getParameters()[1]);
				case 4:
					tarCombat.setBaseCDF(tarCombat.getBaseCDF() + effect.getParameters()[1]);
					return tarCombat.addBoutEffect(timeType, timeValue, 4,
							effect.getParameters()[1]);
				case 14:
					int maxPH = tarCombat.getMaxPH();
					int nowPH = tarCombat
							.getNowPH() + (int) Math.ceil((maxPH * effect.getParameters()[1] / 100F));
					nowPH = nowPH > maxPH ? maxPH : nowPH;
					tarCombat.setNowPH(nowPH);
					break;
				case 16:
					int maxSP = tarCombat.getMaxSP();
					int nowSP = tarCombat
							.getNowSP() + (int) Math.ceil((maxSP * effect.getParameters()[1] / 100F));
					nowSP = nowSP > maxSP ? maxSP : nowSP;
					tarCombat.setNowSP(nowSP);
					break;
				case 18:
					tarCombat.setBaseCScope(tarCombat.getBaseCScope() + effect.getParameters()[1]);
					return tarCombat.addBoutEffect(timeType, timeValue, 8,
							effect.getParameters()[1]);
			}
		// 子类型 3：按施放者攻击力百分比
		} else if (effect.getSubtype() == 3) {
			switch (effect.getParameters()[0]) {
				case 1:
					// Scales the caster's attack instead of the target's maximum: attack 850 at
					// -120 gives -1020 HP, and 7 at 50 gives 3.5, then 4.
					double value = (myCombat.getAttack() * effect.getParameters()[1]) / (double) 100D;
					if (value > 0d) {
						value = Math.ceil(value);
					} else {
						value = Math.floor(value);
					}
					int changeHP = (int) value;
					if (changeHP < 0 && tarCombat.getbFixedHurt() > 0) {
						changeHP = -tarCombat.getbFixedHurt();
					}
					updateHP(battleTeam, myCombat, tarCombat, changeHP);
					break;
			}
		// 子类型 4：按传入参数百分比
		} else if (effect.getSubtype() == 4) {
			switch (effect.getParameters()[0]) {
				case 1:
					// param comes from the caller (onsetEffect and petOnsetEffect pass theirs
					// through; the other callers here pass 0), so 0 yields no HP change at all.
					double value = (param * effect.getParameters()[1]) / (double) 100D;
					if (value > 0d) {
						value = Math.ceil(value);
					} else {
						value = Math.floor(value);
					}
					int changeHP = (int) value;
					if (changeHP < 0 && tarCombat.getbFixedHurt() > 0) {
						changeHP = -tarCombat.getbFixedHurt();
					}
					updateHP(battleTeam, myCombat, tarCombat, changeHP);
					break;
			}
		}
		return null;
	}

	private void updateHP(BattleTeam battleTeam, Combat myCombat, Combat tarCombat, int changeHP) {
		// Zero is not healing: it goes down the hurt path with 0 as the amount.
		if (changeHP > 0) {
			tarCombat.addHP(changeHP);
		} else {
			List<Combat> deadList = new ArrayList<>();
			// The damage is handed over as a positive amount, drawn with the battle's first random
			// value; the dead list is local and discarded after the call.
			int realHurt = tarCombat.hurt(
					myCombat, -changeHP, battleTeam.getBattleRand()[0], deadList, true, true);
			// Only real damage dealt across camps counts toward the damage totals, so hurting an
			// ally or self is never tallied.
			if (realHurt > 0 && myCombat.getCamp() != tarCombat.getCamp()) {
				myCombat.setTotalHurt(myCombat.getTotalHurt() + realHurt);
				tarCombat.setTotalBeHurt(tarCombat.getTotalBeHurt() + realHurt);
			}
		}
	}

	@Override
	public BattleEffect changeDamage(Combat combat, EffectInfo effect, int timeType, int timeValue) {
		// Each subtype adds parameters[0] onto an existing modifier rather than replacing it, so
		// stacked effects accumulate until their bout effects end.
		if (effect.getSubtype() == 1) {
			combat.setFixedHurt(combat.getFixedHurt() + effect.getParameters()[0]);
			return combat.addBoutEffect(timeType, timeValue, 10,
					effect.getParameters()[0]);
		} else if (effect.getSubtype() == 2) {
			combat.setHurtRatio(combat.getHurtRatio() + effect.getParameters()[0]);
			return combat.addBoutEffect(timeType, timeValue, 11,
					effect.getParameters()[0]);
		} else if (effect.getSubtype() == 3) {
			combat.setHurtAppend(combat.getHurtAppend() + effect.getParameters()[0]);
			return combat.addBoutEffect(timeType, timeValue, 12,
					effect.getParameters()[0]);
		} else if (effect.getSubtype() == 4) {
			combat.setbFixedHurt(combat.getbFixedHurt() + effect.getParameters()[0]);
			return combat.addBoutEffect(timeType, timeValue, 13,
					effect.getParameters()[0]);
		} else if (effect.getSubtype() == 5) {
			combat.setbHurtRatio(combat.getbHurtRatio() + effect.getParameters()[0]);
			return combat.addBoutEffect(timeType, timeValue, 14,
					effect.getParameters()[0]);
		} else if (effect.getSubtype() == 6) {
			combat.setbHurtAppend(combat.getbHurtAppend() + effect.getParameters()[0]);
			return combat.addBoutEffect(timeType, timeValue, 15,
					effect.getParameters()[0]);
		}
		return null;
	}

	@Override
	public void freeze(Combat combat, EffectInfo effect, int timeValue) {
		// Only subtype 7 freezes; a shorter freeze never shortens a longer one, e.g. current 5 and
		// new 3 leaves 5.
		if (effect.getSubtype() == 7) {
			if (combat.getFreezeCTB() < timeValue) {
				combat.setFreezeCTB(timeValue);
			}
		}
	}

	@Override
	public void addBuff(BattleTeam battleTeam, Combat myCombat, Combat tarCombat, EffectInfo info) {
		// Only subtype 1 grants a buff, with parameters[0] as the buff id.
		if (info.getSubtype() == 1) {
			addBuff(battleTeam, myCombat, tarCombat, info.getParameters()[0]);
		}
	}

	/**
	 * 给目标添加buff，同类型低等级的buff不能覆盖高等级的buff
	 *
	 * @param battleTeam
	 * @param myCombat
	 * @param tarCombat
	 * @param buffId
	 */
	@Override
	public void addBuff(BattleTeam battleTeam, Combat myCombat, Combat tarCombat, int buffId) {
		// buffInfo is created per caster and becomes the target's buff instance, so it owns the
		// BattleEffects collected below.
		BuffInfo buffInfo = ServiceManager.getManager().getBuffService().getBuffInfoById(myCombat, buffId);
		if (tarCombat.isImmunityBuff(buffInfo.getBuffType())) {
			return;
		}
		// Stops at the first buff of the same type: a lower level rejects the new buff, while an
		// equal or higher level removes that one and replaces it.
		for (BuffInfo pbi : tarCombat.getBuffList()) {
			if (pbi.getBuffType() != buffInfo.getBuffType()) {
				continue;
			}
			if (buffInfo.getBuffLevel() < pbi.getBuffLevel()) {
				return;
			}
			tarCombat.removeBuff(pbi);
			break;
		}
		// A negative interval marks a buff whose effects apply once, for its whole duration; the
		// returned BattleEffects are kept on the buff.
		if (buffInfo.getInterval() < 0 && buffInfo.getEffectId() > 0) {
			Effect effect = getEffectById(buffInfo.getEffectId());
			for (EffectInfo eInfo : effect.getEffectList()) {
				BattleEffect be = tarCombat.addEffect(
						battleTeam, myCombat, eInfo, 1, buffInfo.getDuration(), 0);

				if (null != be) {
					buffInfo.getBoutEffect().add(be);
				}
			}
		}

		tarCombat.addBuff(buffInfo);

		// With battle status 0 the buff is still applied, but it is neither recorded in the battle
		// data nor sent to clients.
		if (battleTeam.getStatus() == 0) {
			return;
		}

		AddBuff addBuff = new AddBuff();
		addBuff.setUseId(myCombat.getId());
		addBuff.setTargetId(tarCombat.getId());
		addBuff.setBuffId(buffId);

		battleTeam.addData(addBuff);

		// Every combatant backed by a real player is sent the notice, not only the two involved.
		for (Combat combat : battleTeam.getCombatList()) {
			if (!combat.isRobot() && combat.getPlayer() != null) {
				combat.getPlayer().sendData(addBuff);
			}
		}
	}

	@Override
	public void addBuffEffect(BattleTeam battleTeam, Combat tarCombat, BuffInfo info) {
		// Only buffs with a positive interval apply here, each effect once per call, credited to
		// the buff's original caster; interval 0 buffs apply effects on neither path.
		if (info.getInterval() > 0) {
			Effect effect = getEffectById(info.getEffectId());
			for (EffectInfo eInfo : effect.getEffectList()) {
				tarCombat.addEffect(battleTeam, info.getShootCombat(), eInfo, 0, 1, 0);
			}
		}
	}

	@Override
	public void disperseBuff(Combat combat, EffectInfo effect) {
		// Iterates a separate list built from the buffs, so removeBuff can change the combat's own
		// list during the loop.
		List<BuffInfo> biList = new ArrayList<BuffInfo>(combat.getBuffList());
		if (effect.getSubtype() == 1) {
			for (BuffInfo pbi : biList) {
				combat.removeBuff(pbi);
			}
		} else if (effect.getSubtype() == 2) {
			for (BuffInfo pbi : biList) {
				// Subtype 2 matches buffs by onset type, 3 by buff id and 4 by buff type, each
				// against parameters[0]; subtype 1 clears every buff.
				if (pbi.getOnsetType() == effect.getParameters()[0]) {
					combat.removeBuff(pbi);
				}
			}
		} else if (effect.getSubtype() == 3) {
			for (BuffInfo pbi : biList) {
				if (pbi.getBuffId() == effect.getParameters()[0]) {
					combat.removeBuff(pbi);
				}
			}
		} else if (effect.getSubtype() == 4) {
			for (BuffInfo pbi : biList) {
				if (pbi.getBuffType() == effect.getParameters()[0]) {
					combat.removeBuff(pbi);
				}
			}
		}
	}

	@Override
	public BattleEffect radiation(Combat combat, EffectInfo effect, int timeType, int timeValue) {
		if (effect.getSubtype() == 1) {
			// Sets the bomb count outright instead of adding to it.
			combat.setBombNum(effect.getParameters()[0]);
			return combat.addBoutEffect(timeType, timeValue, 16,
					effect.getParameters()[0]);
		}
		return null;
	}

	@Override
	public BattleEffect bursts(Combat combat, EffectInfo effect, int timeType, int timeValue) {
		if (effect.getSubtype() == 1) {
			// Sets the attack count outright; stacking two such effects keeps only the later
			// value.
			combat.setAttackTimes(effect.getParameters()[0]);
			return combat.addBoutEffect(timeType, timeValue, 17,
					effect.getParameters()[0]);
		}
		return null;
	}

	@Override
	public BattleEffect invincible(Combat combat, EffectInfo effect, int timeType, int timeValue) {
		if (effect.getSubtype() == 1) {
			// Fixed received hurt 1 caps each hit at 1 HP through the fixed-hurt override in
			// changeAttributes; it shares bout code 13 with changeDamage subtype 4.
			combat.setbFixedHurt(1);
			return combat.addBoutEffect(timeType, timeValue, 13, 1);
		}
		return null;
	}

	@Override
	public BattleEffect reversion(Combat combat, EffectInfo effect, int timeType, int timeValue) {
		if (effect.getSubtype() == 1) {
			combat.setFzProbability(effect.getParameters()[0]);
			combat.setFzhAddition(effect.getParameters()[1]);
			return combat.addBoutEffect(timeType, timeValue, 18, 0);
		}
		return null;
	}

	@Override
	public BattleEffect jianshe(Combat combat, EffectInfo effect, int timeType, int timeValue) {
		if (effect.getSubtype() == 1) {
			// The bomb count is one more than the parameter (parameter 2 gives 3), while the bout
			// effect records the bare parameter.
			combat.setBombNum(1 + effect.getParameters()[0]);
			return combat.addBoutEffect(timeType, timeValue, 16,
					effect.getParameters()[0]);
		}
		return null;
	}

	@Override
	public BattleEffect callMonster(Combat combat, EffectInfo effect, int battleId) {
		try {
			BuildGuai buildGuai = new BuildGuai();
			buildGuai.setBattleId(battleId);
			buildGuai.setCurrentId(combat.getId());
			// 参数：第一个为召唤数量，其后为各怪物id
			int size = effect.getParameters()[0];
			int[] guaiId = new int[size];
			for (int i = 0; i < size; i++) {
				guaiId[i] = effect.getParameters()[i + 1];
			}
			buildGuai.setGuaiId(guaiId);
			buildGuai.setGuaiPositionX(new int[size]);
			buildGuai.setGuaiPositionY(new int[size]);
			// The request is dispatched to its protocol handler directly; monster positions stay
			// all zero, and the method always returns null.
			ProtocolFactory.getDataHandler(buildGuai).handle(buildGuai);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public List<Effect> getAllEffects() {
		try {
			// As with getEffectById, a failure is logged and yields null rather than an empty
			// list.
			return cacheService.getAll(Effect.class);
		} catch (Throwable e) {
			log.error("", e);
		}
		return null;
	}

	@Override
	public BattleEffect petHurtRatio(Combat combat, EffectInfo effect) {
		if (effect.getSubtype() == 1) {
			combat.setPetHurtRatio(combat.getPetHurtRatio() + effect.getParameters()[0]);
			// The duration is fixed (type 0, value 1) whatever the effect's own timing is.
			return combat.addBoutEffect(0, 1, 19, effect.getParameters()[0]);
		}
		return null;
	}

	@Override
	public BattleEffect immunityBuff(Combat combat, EffectInfo effect) {
		if (effect.getSubtype() == 1) {
			// Adds parameters[0] to the buff types that addBuff checks through isImmunityBuff, so
			// matching buffs are refused for as long as this holds.
			combat.addImmunityBuff(effect.getParameters()[0]);
			return combat.addBoutEffect(0, 1, 20, effect.getParameters()[0]);
		}
		return null;
	}


}
