/*
 * Battle effect contract working on Combat units and BattleTeam sides. Effect configs are read by
 * id or as a full list, then applied as attribute or damage changes, freezes, buffs and the other
 * named effect kinds. Of the methods that take an EffectInfo, most return a BattleEffect, while
 * freeze, disperseBuff and the EffectInfo overload of addBuff return nothing.
 */
package com.privelix.empire.world.server.service.base;

import com.privelix.empire.world.battle.BattleEffect;
import com.privelix.empire.world.battle.BattleTeam;
import com.privelix.empire.world.battle.Combat;
import com.privelix.empire.world.battle.EffectInfo;
import com.privelix.empire.world.bean.Effect;
import com.privelix.empire.world.buff.BuffInfo;

import java.util.List;

/**
 * @Description: 效果值操作
 *
 */
public interface IEffectService {

	Effect getEffectById(int effectId);

	/**
	 * Takes raw int effect parameters and a round count instead of an EffectInfo.
	 */
	void addEffect(Combat attacker, BattleTeam currentTeam, int effectId, int[] effectParams, int round);

	void onsetEffect(BattleTeam enemyTeam, Combat attacker, Combat combat, int skillId);

	/**
	 * Has the same parameters as onsetEffect but is a separate entry point for pets.
	 */
	void petOnsetEffect(BattleTeam enemyTeam, Combat attacker, Combat combat, int skillId);

	void blastEffect(BattleTeam enemyTeam, Combat attacker, Combat combat);

	/**
	 * 修改属性值
	 *
	 * @param effectInfo
	 */
	BattleEffect changeAttributes(BattleTeam battleTeam, Combat attacker, Combat combat, EffectInfo effectInfo, int currentRound, int actionId, int effectId);

	BattleEffect changeDamage(Combat combat, EffectInfo effectInfo, int changeRound, int id);

	void freeze(Combat combat, EffectInfo effectInfo, int changeRound);

	/**
	 * Overload that takes an EffectInfo, while the other overload takes a plain buff id.
	 */
	void addBuff(BattleTeam battleTeam, Combat attacker, Combat combat, EffectInfo effectInfo);

	/**
	 * 添加BUFF
	 * @param battleTeam
	 * @param attacker
	 * @param combat
	 * @param buffId
	 */
	void addBuff(BattleTeam battleTeam, Combat attacker, Combat combat, int buffId);

	void addBuffEffect(BattleTeam battleTeam, Combat combat, BuffInfo teamBuff);

	void disperseBuff(Combat combat, EffectInfo effectInfo);

	/**
	 * radiation, bursts, invincible, reversion and jianshe share one signature: the target Combat,
	 * an EffectInfo, a type id and a change round.
	 */
	BattleEffect radiation(Combat combat, EffectInfo effectInfo, int typeId, int changeRound);

	BattleEffect bursts(Combat combat, EffectInfo effectInfo, int typeId, int changeRound);
	
	BattleEffect invincible(Combat combat, EffectInfo effectInfo, int typeId, int changeRound);

	BattleEffect reversion(Combat combat, EffectInfo effectInfo, int typeId, int changeRound);

	BattleEffect jianshe(Combat combat, EffectInfo effectInfo, int typeId, int changeRound);

	BattleEffect callMonster(Combat combat, EffectInfo effectInfo, int typeId);

	List<Effect> getAllEffects();

	BattleEffect petHurtRatio(Combat combat, EffectInfo effectInfo);

	BattleEffect immunityBuff(Combat combat, EffectInfo effectInfo);
}
