/*
 * Holds a table of effect definitions loaded from JSON and applies their entries to battle units.
 * addEffect sorts each entry of an effect by onset type. Attack and blast entries are stored on
 * the acting unit and replayed later by onsetEffect, petOnsetEffect and blastEffect. Use entries
 * are applied at once to the units picked by target type. The other public methods each handle one
 * kind of entry, mostly by adding a parameter to a unit stat and returning the record from
 * addBoutEffect under a numeric code, while the buff methods add, remove and disperse buffs and
 * send AddBuff messages to human players. setEffectMap must run first, because the table starts
 * out null.
 */
package com.privelix.empire.battle.service;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.privelix.empire.battle.bean.BattleEffect;
import com.privelix.empire.battle.bean.BattleTeam;
import com.privelix.empire.battle.bean.BuffInfo;
import com.privelix.empire.battle.bean.Combat;
import com.privelix.empire.battle.bean.Effect;
import com.privelix.empire.battle.bean.EffectInfo;
import com.privelix.empire.battle.bean.Skill;
import com.privelix.empire.battle.service.factory.ServiceManager;
import com.privelix.utils.JsonUtil;
import com.privelix.empire.protocol.data.battle.AddBuff;
import com.privelix.empire.protocol.data.battle.BuildGuai;
import com.privelix.net.ProtocolFactory;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class EffectService
{
	private Logger log=Logger.getLogger(EffectService.class);
	
	/** 攻击后攻击方效果触发 */
	public static final int EFFECT_TYPE_CA=1;
	/** 我方回合开始效果触发 */
	public static final int EFFECT_TYPE_BC=2;
	/** 双方回合开始效果触发 */
	public static final int EFFECT_TYPE_CD=3;
	/** 攻击方死亡效果触发 */
	public static final int EFFECT_TYPE_FR=5;
	/** 触发技能冻结对方奥义或法术 */
	public static final int EFFECT_TYPE_AB=8;
	/** 冻结己方奥义或法术 */
	public static final int EFFECT_TYPE_DB=9;
	/** 后攻击方触发弱点效果 */
	public static final int EFFECT_TYPE_SS=11;
	/** 造成致命一击 */
	public static final int EFFECT_TYPE_LJ=12;
	/** 移除目标身上的指定buff */
	public static final int EFFECT_TYPE_WD=15;
	/** 冻结 */
	public static final int EFFECT_TYPE_FZ=24;
	/** 加速 */
	public static final int EFFECT_TYPE_JS=26;
	/** 召唤 */
	public static final int EFFECT_TYPE_ZH=27;
	/** 虚化 */
	public static final int EFFECT_TYPE_CB=28;
	/** 冥狱 */
	public static final int EFFECT_TYPE_MY=29;
	/** 共鸣 */
	public static final int EFFECT_TYPE_GL=30;
	/** 吹气 */
	public static final int EFFECT_TYPE_WIND=32;
	
	/** 特技 */
	public static final int ONSET_TYPE_USE=0;
	/** 攻击触发 */
	public static final int ONSET_TYPE_ATK=1;
	/** 爆气触发 */
	public static final int ONSET_TYPE_BLA=3;
	
	/** 任意目标 */
	public static final int TARGET_TYPE_ANYONE=0;
	/** 自己 */
	public static final int TARGET_TYPE_ONESELF=1;
	/** 己方单位 */
	public static final int TARGET_TYPE_OWNTEAM=2;
	/** 敌方单位 */
	public static final int TARGET_TYPE_ENEMY=3;
	/** 指定目标 */
	public static final int TARGET_TYPE_ASSIGN=4;
	/** 战报参数 */
	public static final int TARGET_TYPE_BATTLE=5;
	
	/**
	 * Stays null until a call to setEffectMap completes, so every lookup depends on that call
	 * having run first.
	 */
	private Map<Integer,Effect> effectMap=null;
	
	/**
	 * Returns null for an unknown id; addEffect, addBuff and addBuffEffect use the result without
	 * a null check, so their ids must exist in the loaded table.
	 */
	public Effect getEffectById(int effectId)
	{
		return effectMap.get(effectId);
	}

	/**
	 * The whole JSON array is converted into a fresh local map and assigned to the field only at
	 * the end, so a parse or mapping failure leaves the previous table in place. Each error is
	 * printed and logged, not rethrown. When two entries share an id, the later one wins through
	 * HashMap.put.
	 */
	public void setEffectMap(String baseData) 
	{
		try 
		{
			@SuppressWarnings("rawtypes")
			List<Map> effectList=JsonUtil.readValue(baseData, List.class);
			Map<Integer,Effect> effectMap=new HashMap<Integer,Effect>();
			for(@SuppressWarnings("rawtypes") Map effectInfo:effectList)
			{
				// Each element arrives as a raw map and is converted to an Effect in a second
				// pass.
				Effect effect=JsonUtil.readValue(effectInfo, Effect.class);
				effectMap.put(effect.getId(), effect);
			}
			this.effectMap = effectMap;
		}
		catch (InstantiationException e) 
		{
			e.printStackTrace();
			log.error(e, e);
		} 
		catch (IllegalAccessException e) 
		{
			e.printStackTrace();
			log.error(e, e);
		} 
		catch (InvocationTargetException e) 
		{
			e.printStackTrace();
			log.error(e, e);
		} 
		catch (NoSuchMethodException e) 
		{
			e.printStackTrace();
			log.error(e, e);
		} 
		catch (JsonParseException e) 
		{
			e.printStackTrace();
			log.error(e, e);
		} 
		catch (JsonMappingException e) 
		{
			e.printStackTrace();
			log.error(e, e);
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
			log.error(e, e);
		}
	}
	/**
	 * 增加怪物攻击效果
	 * @param myCombat 攻击方
	 * @param battleTeam 战斗团对象
	 * @param effectId 技能buffid
	 */
	public void addEffect(Combat myCombat, BattleTeam battleTeam,int effectId,int[] tagetId, Skill skill)
	{
		// Skill type 4 sends attack-triggered entries to the pet list instead of the normal attack
		// list, so petOnsetEffect replays them rather than onsetEffect.
		int skillType = skill.getSkillType();
		Effect effect=this.getEffectById(effectId);
		// setSpotterNum at the end always runs, so a skill with no type-26 blast entry resets the
		// count to 0. With several such entries, the last one wins.
		int spotterNum = 0;
		for(EffectInfo info : effect.getEffectList())
		{
			if(info.getOnsetType() == ONSET_TYPE_ATK)
			{
				if(skillType==4)
				{
					myCombat.addPetAtkEffect(info);
				}
				else
				{
					myCombat.addAtkEffect(info);
				}
			}
			else if(info.getOnsetType() == ONSET_TYPE_BLA)
			{
				myCombat.addBlastEffect(info);
				// Type 26 matches EFFECT_TYPE_JS; its first parameter becomes the spotter count.
				if(info.getType()==26){//加速
					spotterNum = info.getParameters()[0];
				}
			}
			else if(info.getOnsetType() == ONSET_TYPE_USE)
			{
				// Use entries take effect immediately with time type 0, time value 1 and param 0.
				// Target types outside the listed cases fall through the switch and do nothing.
				switch(info.getTargetType())
				{
					case TARGET_TYPE_ANYONE://任意目标
					{
						// Every unit in the list receives the entry, including allies and the
						// caster itself.
						for(Combat combat : battleTeam.getCombatList())
						{
							combat.addEffect(battleTeam, myCombat, info, 0, 1, 0);
						}
					}
					break;
					case TARGET_TYPE_ONESELF://自己
					{
						myCombat.addEffect(battleTeam, myCombat, info, 0, 1, 0);
					}
					break;
					case TARGET_TYPE_OWNTEAM://己方单位
					{
						for(Combat combat : battleTeam.getCombatList())
						{
							if(combat.getCamp()==myCombat.getCamp())
							{
								combat.addEffect(battleTeam, myCombat, info, 0, 1, 0);
							}
						}
					}
					break;
					case TARGET_TYPE_ENEMY://敌方单位
					{
						for(Combat combat : battleTeam.getCombatList())
						{
							if(combat.getCamp()!=myCombat.getCamp())
							{
								combat.addEffect(battleTeam, myCombat, info, 0, 1, 0);
							}
						}
					}
					break;
					case TARGET_TYPE_ASSIGN://指定目标
					{
						// Ids with no matching unit are skipped, and an id listed twice gets the
						// entry twice.
						for(int id : tagetId)
						{
							Combat combat = battleTeam.getCombat(id);
							if(null != combat)
							{
								combat.addEffect(battleTeam, myCombat, info, 0, 1, 0);
							}
						}
					}
					break;
					case TARGET_TYPE_BATTLE://为全场行为
					{
						// Type 32 matches EFFECT_TYPE_WIND. Parameters 0 to 2 become the minimum
						// wind level, maximum wind level and buff CTB; any other type under this
						// target does nothing.
						if(info.getType()==32){//吹气
							battleTeam.setWindSkillId(skill.getId());
							battleTeam.setMinWindLevel(info.getParameters()[0]);
							battleTeam.setMaxWindLevel(info.getParameters()[1]);
							battleTeam.setWindBuffCTB(info.getParameters()[2]);
						}
					}
					break;
				}
			}
		}

		myCombat.setSpotterNum(spotterNum);
	}
	
	/**
	 * 作用对象状态改变
	 * @param battleTeam 
	 * @param myCombat
	 * @param target
	 * @param param
	 */
	public void onsetEffect(BattleTeam battleTeam, Combat myCombat, Combat target, int param)
	{	
		//如果对该目标已经进行过效果判定，则不需要再进行
		if(myCombat.isBatkPlayer(target.getId())){
			return;
		}
		// The target id is recorded before any entry is applied, so each target gets this
		// attacker's attack entries at most once while its id stays in that list. Self entries are
		// applied per new target: hitting three separate targets applies them three times.
		myCombat.addBatkPlayer(target.getId());
		
		// param is passed through to each entry; changeAttributes subtype 4 uses it as the base
		// for a percentage. Assign and battle target types are ignored here.
		for(EffectInfo info : myCombat.getAtkEffect())
		{
			switch(info.getTargetType())
			{
				case TARGET_TYPE_ANYONE://任意目标
				{
					target.addEffect(battleTeam, myCombat, info, 0, 1, param);
				}
				break;
				case TARGET_TYPE_ONESELF://自己
				{
					myCombat.addEffect(battleTeam, myCombat, info, 0, 1, param);
				}
				break;
				case TARGET_TYPE_OWNTEAM://己方单位
				{
					if(target.getCamp()==myCombat.getCamp())
					{
						target.addEffect(battleTeam, myCombat, info, 0, 1, param);
					}
				}
				break;
				case TARGET_TYPE_ENEMY://敌方单位
				{
					if(target.getCamp()!=myCombat.getCamp())
					{
						target.addEffect(battleTeam, myCombat, info, 0, 1, param);
					}
				}
				break;
			}
		}
		
	}
	/**
	 * 宠物技能作用对象状态改变
	 * @param battleTeam 
	 * @param myCombat
	 * @param target
	 * @param param
	 */
	public void petOnsetEffect(BattleTeam battleTeam, Combat myCombat, Combat target, int param)
	{
		// Unlike onsetEffect there is no per-target check, so every call applies the pet entries
		// again.
		for(EffectInfo info : myCombat.getPetAtkEffect())
		{
			switch(info.getTargetType())
			{
				case TARGET_TYPE_ANYONE://任意目标
				{
					target.addEffect(battleTeam, myCombat, info, 0, 1, param);
				}
				break;
				case TARGET_TYPE_ONESELF://自己
				{
					myCombat.addEffect(battleTeam, myCombat, info, 0, 1, param);
				}
				break;
				case TARGET_TYPE_OWNTEAM://己方单位
				{
					if(target.getCamp()==myCombat.getCamp())
					{
						target.addEffect(battleTeam, myCombat, info, 0, 1, param);
					}
				}
				break;
				case TARGET_TYPE_ENEMY://敌方单位
				{
					if(target.getCamp()!=myCombat.getCamp())
					{
						target.addEffect(battleTeam, myCombat, info, 0, 1, param);
					}
				}
				break;
			}
		}
	}
	/**
	 * 爆气时触发效果
	 * @param battleTeam
	 * @param myCombat 
	 * @param target 受效果作用的角色
	 */
	public void blastEffect(BattleTeam battleTeam, Combat myCombat, Combat target)
	{
		// A self entry applies only when the target is the blasting unit itself, whereas
		// onsetEffect applies self entries to the attacker whatever the target is.
		for(EffectInfo info : myCombat.getBlastEffect())
		{
			switch(info.getTargetType())
			{
				case TARGET_TYPE_ANYONE://任意目标
				{
					target.addEffect(battleTeam, myCombat, info, 0, 1, 0);
				}
				break;
				case TARGET_TYPE_ONESELF://自己
				{
					if(myCombat.getId()==target.getId()){
						target.addEffect(battleTeam, myCombat, info, 0, 1, 0);
					}
				}
				break;
				case TARGET_TYPE_OWNTEAM://己方单位
				{
					if(target.getCamp()==myCombat.getCamp())
					{
						target.addEffect(battleTeam, myCombat, info, 0, 1, 0);
					}
				}
				break;
				case TARGET_TYPE_ENEMY://敌方单位
				{
					if(target.getCamp()!=myCombat.getCamp())
					{
						target.addEffect(battleTeam, myCombat, info, 0, 1, 0);
					}
				}
				break;
			}
		}
	}
	/**
	 * 修改角色属性
	 * @param battleTeam
	 * @param myCombat
	 * @param tarCombat
	 * @param effect
	 * @param timeType
	 * @param timeValue
	 * @param param
	 */
	public BattleEffect changeAttributes(BattleTeam battleTeam, Combat myCombat, Combat tarCombat, EffectInfo effect, int timeType, int timeValue, int param)
	{
		// A dead target gets no change and the method returns null.
		if(tarCombat.isDead()){
			return null;
		}
		// The subtype sets the base for parameters[1]: 1 uses it flat, 2 as a percent of the
		// target's max HP, 3 as a percent of the attacker's attack, 4 as a percent of param.
		// Subtype 5 instead shifts CTB by parameters[0]. For subtypes 1 to 4, parameters[0] picks
		// the attribute.
		if(effect.getSubtype() == 1)
		{
			switch(effect.getParameters()[0])
			{
				case 1:
				{
					int changeHP = effect.getParameters()[1];
					// While the target has a fixed-hurt value above zero, any damage is replaced
					// by that fixed amount of damage; invincible sets it to 1.
					if(changeHP < 0 && tarCombat.getbFixedHurt() > 0)
					{
						changeHP = -tarCombat.getbFixedHurt();
					}
					
					this.updateHP(battleTeam, myCombat, tarCombat, changeHP);
				}
				break;
				case 2:
				{
					// Stat cases add the value and return addBoutEffect under a code per
					// attribute. Flat changes use codes 1, 3, 5 and 9, and percent changes to the
					// same attributes use 0, 2, 4 and 8.
					tarCombat.setBaseAHP(tarCombat.getBaseAHP() + effect.getParameters()[1]);
					return tarCombat.addBoutEffect(timeType, timeValue, 1, effect.getParameters()[1]);
				}
				case 3:
				{
					tarCombat.setBaseAATK(tarCombat.getBaseAATK() + effect.getParameters()[1]);
					return tarCombat.addBoutEffect(timeType, timeValue, 3, effect.getParameters()[1]);
				}
				case 4:
				{
					tarCombat.setBaseADF(tarCombat.getBaseADF() + effect.getParameters()[1]);
					return tarCombat.addBoutEffect(timeType, timeValue, 5, effect.getParameters()[1]);
				}
				case 6:
				{
					tarCombat.setCritRateAdd(tarCombat.getCritRateAdd() + effect.getParameters()[1]);
					return tarCombat.addBoutEffect(timeType, timeValue, 6, effect.getParameters()[1]);
				}
				case 8:
				{
					tarCombat.setBeCritRateAdd(tarCombat.getBeCritRateAdd() + effect.getParameters()[1]);
					return tarCombat.addBoutEffect(timeType, timeValue, 21, effect.getParameters()[1]);
				}
				case 14:
				{
					// PH is capped at its maximum but has no lower bound, while the SP case below
					// also floors at 0.
					int nowPH = tarCombat.getNowPH() + effect.getParameters()[1];
					int maxPH = tarCombat.getMaxPH();
					nowPH = nowPH > maxPH ? maxPH : nowPH;
					tarCombat.setNowPH(nowPH);
				}
				break;
				case 16:
				{
					int nowSP = tarCombat.getNowSP() + effect.getParameters()[1];
					int maxSP = tarCombat.getMaxSP();
					nowSP = nowSP > maxSP ? maxSP : nowSP;
					nowSP = nowSP < 0 ? 0 : nowSP;
					tarCombat.setNowSP(nowSP);
				}
				break;
				case 17:
				{
					tarCombat.setASP(tarCombat.getASP() + effect.getParameters()[1]);
					return tarCombat.addBoutEffect(timeType, timeValue, 7, effect.getParameters()[1]);
				}
				case 18:
				{
					tarCombat.setBaseAScope(tarCombat.getBaseAScope() + effect.getParameters()[1]);
					return tarCombat.addBoutEffect(timeType, timeValue, 9, effect.getParameters()[1]);
				}
			}
		}
		else if(effect.getSubtype() == 2)
		{
			switch(effect.getParameters()[0])
			{
				case 1:
				{
					// Rounding goes away from zero, so any nonzero percent moves HP by at least 1.
					// Example: max HP 1001 at 3 gives 30.03, rounded up to 31; max HP 5000 at -15
					// gives -750.
					long maxHP = tarCombat.getMaxHP();
					double value = maxHP * effect.getParameters()[1] / 100D;
					if(value > 0)
					{
						value = Math.ceil(value);
					}
					else
					{
						value = Math.floor(value);
					}
					
					int changeHP = (int)value;
					if(changeHP < 0 && tarCombat.getbFixedHurt() > 0)
					{
						changeHP = -tarCombat.getbFixedHurt();
					}
					
					this.updateHP(battleTeam, myCombat, tarCombat, changeHP);
				}
				break;
				case 2:
				{
					tarCombat.setBaseCHP(tarCombat.getBaseCHP() + effect.getParameters()[1]);
					return tarCombat.addBoutEffect(timeType, timeValue, 0, effect.getParameters()[1]);
				}
				case 3:
				{
					tarCombat.setBaseCATK(tarCombat.getBaseCATK() + effect.getParameters()[1]);
					return tarCombat.addBoutEffect(timeType, timeValue, 2, effect.getParameters()[1]);
				}
				case 4:
				{
					tarCombat.setBaseCDF(tarCombat.getBaseCDF() + effect.getParameters()[1]);
					return tarCombat.addBoutEffect(timeType, timeValue, 4, effect.getParameters()[1]);
				}
				case 14:
				{
					int maxPH = tarCombat.getMaxPH();
					// The percent is taken in float and rounded up. Example: max PH 10 at 15 gives
					// 1.5, so 2 PH is added, then capped at 10.
					int nowPH = tarCombat.getNowPH() + (int)Math.ceil(maxPH * effect.getParameters()[1] / 100f);
					nowPH = nowPH > maxPH ? maxPH : nowPH;
					tarCombat.setNowPH(nowPH);
				}
				break;
				case 16:{
					int maxSP = tarCombat.getMaxSP();
					int nowSP = tarCombat.getNowSP() + (int)Math.ceil(maxSP * effect.getParameters()[1] / 100f);
					nowSP = nowSP > maxSP ? maxSP : nowSP;
					tarCombat.setNowSP(nowSP);
				}
				break;
				case 18:{
					tarCombat.setBaseCScope(tarCombat.getBaseCScope() + effect.getParameters()[1]);
					return tarCombat.addBoutEffect(timeType, timeValue, 8, effect.getParameters()[1]);
				}
			}
		}
		else if(effect.getSubtype() == 3)
		{
			switch(effect.getParameters()[0])
			{
				case 1:
				{
					// Example: attack 850 with parameter -120 gives -1020, which becomes 1020
					// damage unless a fixed-hurt value replaces it.
					double value = myCombat.getAttack() * effect.getParameters()[1] / 100D;
					if(value > 0)
					{
						value = Math.ceil(value);
					}
					else
					{
						value = Math.floor(value);
					}
					
					int changeHP = (int)value;
					if(changeHP < 0 && tarCombat.getbFixedHurt() > 0)
					{
						changeHP = -tarCombat.getbFixedHurt();
					}
					
					this.updateHP(battleTeam, myCombat, tarCombat, changeHP);
				}
				break;
			}
		}
		else if(effect.getSubtype() == 4)
		{
			switch(effect.getParameters()[0])
			{
				case 1:
				{
					// Example: param 400 with parameter 50 heals 200. Callers that pass 0 get a
					// change of 0, which updateHP handles on its damage path with 0 damage.
					double value = param * effect.getParameters()[1] / 100D;
					if(value > 0)
					{
						value = Math.ceil(value);
					}
					else
					{
						value = Math.floor(value);
					}
					
					int changeHP = (int)value;
					if(changeHP < 0 && tarCombat.getbFixedHurt() > 0)
					{
						changeHP = -tarCombat.getbFixedHurt();
					}
					
					this.updateHP(battleTeam, myCombat, tarCombat, changeHP);
				}
				break;
			}
		}
		else if(effect.getSubtype() == 5)
		{
			// CTB is shifted with no bounds check.
			int nowCTB = tarCombat.getNowCTB() + effect.getParameters()[0];
			tarCombat.setNowCTB(nowCTB);
		}
		// Instant changes such as HP, PH, SP and CTB return null, as do unmatched subtypes or
		// attribute codes.
		return null;
	}
	/**
	 * 增加或扣除血量
	 * @param battleTeam
	 * @param tarCombat
	 * @param changeHP 负是扣血，正是加血
	 */
	private void updateHP(BattleTeam battleTeam, Combat myCombat, Combat tarCombat, int changeHP)
	{
		// Only a strictly positive change heals; 0 or less goes through hurt with the negated
		// amount, the battle's first random value and a list that collects units that die.
		if(changeHP > 0)
		{
			tarCombat.addHP(changeHP);
		}
		else
		{
			List<Combat> deadList = new ArrayList<Combat>();
			int realHurt = tarCombat.hurt(myCombat, -changeHP, battleTeam.getBattleRand()[0], deadList, true, true);
			// Damage totals grow only for real damage dealt across camps, so hits on allies are
			// not counted.
			if(realHurt>0  && myCombat.getCamp()!=tarCombat.getCamp()){
				myCombat.setTotalHurt(myCombat.getTotalHurt()+realHurt);
				tarCombat.setTotalBeHurt(tarCombat.getTotalBeHurt()+ realHurt);
			}
			// Deaths are synced first, then the game-over check runs unless the battle mode is 7;
			// any exception from that check is printed and swallowed.
			if(deadList.size() > 0)
			{
				battleTeam.synDeadInfo(myCombat, deadList);
				try
				{
					if(battleTeam.getBattleMode()!=7){
						ServiceManager.getManager().getBattleTeamService().gameOver(battleTeam);
					}
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * 增加或减少角色每回合固定回复或扣除的血量
	 * @param combat
	 * @param effect
	 * @param timeType
	 * @param timeValue
	 */
	public BattleEffect changeHP(Combat combat, EffectInfo effect, int timeType, int timeValue)
	{
		// Only subtype 3 is handled: it adds to the per-round curing value under code 26.
		if(effect.getSubtype() == 3)
		{
			combat.setCuringAdd(combat.getCuringAdd() + effect.getParameters()[0]);
			return combat.addBoutEffect(timeType, timeValue, 26, effect.getParameters()[0]);
		}
		return null;
	}
	
	/**
	 * 增加或减少角色攻击时的伤害加成
	 * @param combat
	 * @param effect
	 * @param timeType
	 * @param timeValue
	 */
	public BattleEffect changeDamage(Combat combat, EffectInfo effect, int timeType, int timeValue)
	{
		// Each subtype adds parameters[0] to its own damage modifier and records it under a
		// separate code (10 to 15, then 22 to 25). Unknown subtypes return null.
		if(effect.getSubtype() == 1)
		{
			combat.setFixedHurt(combat.getFixedHurt() + effect.getParameters()[0]);
			return combat.addBoutEffect(timeType, timeValue, 10, effect.getParameters()[0]);
		}
		else if(effect.getSubtype() == 2)
		{
			combat.setHurtRatio(combat.getHurtRatio() + effect.getParameters()[0]);
			return combat.addBoutEffect(timeType, timeValue, 11, effect.getParameters()[0]);
		}
		else if(effect.getSubtype() == 3)
		{
			combat.setHurtAppend(combat.getHurtAppend() + effect.getParameters()[0]);
			return combat.addBoutEffect(timeType, timeValue, 12, effect.getParameters()[0]);
		}
		else if(effect.getSubtype() == 4)
		{
			combat.setbFixedHurt(combat.getbFixedHurt() + effect.getParameters()[0]);
			return combat.addBoutEffect(timeType, timeValue, 13, effect.getParameters()[0]);
		}
		else if(effect.getSubtype() == 5)
		{
			combat.setbHurtRatio(combat.getbHurtRatio() + effect.getParameters()[0]);
			return combat.addBoutEffect(timeType, timeValue, 14, effect.getParameters()[0]);
		}
		else if(effect.getSubtype() == 6)
		{
			combat.setbHurtAppend(combat.getbHurtAppend() + effect.getParameters()[0]);
			return combat.addBoutEffect(timeType, timeValue, 15, effect.getParameters()[0]);
		}
		else if(effect.getSubtype() == 7)
		{
			combat.setCritHurtRate(combat.getCritHurtRate() + effect.getParameters()[0]);
			return combat.addBoutEffect(timeType, timeValue, 22, effect.getParameters()[0]);
		}
		else if(effect.getSubtype() == 8)
		{
			combat.setBeCritHurtRate(combat.getBeCritHurtRate() + effect.getParameters()[0]);
			return combat.addBoutEffect(timeType, timeValue, 23, effect.getParameters()[0]);
		}
		else if(effect.getSubtype() == 9)
		{
			combat.setCritHurtAdd(combat.getCritHurtAdd() + effect.getParameters()[0]);
			return combat.addBoutEffect(timeType, timeValue, 24, effect.getParameters()[0]);
		}
		else if(effect.getSubtype() == 10)
		{
			combat.setBeCritHurtAdd(combat.getBeCritHurtAdd() + effect.getParameters()[0]);
			return combat.addBoutEffect(timeType, timeValue, 25, effect.getParameters()[0]);
		}
		else if(effect.getSubtype() == 11)
		{
			// Subtype 11 scales instead of adding. Example: ratio 1.0 with parameter 80 becomes
			// 0.8, and a second application gives 0.64. The record stores the raw 80, not the
			// change.
			double hurtRatioB=combat.getHurtRatioB()*(effect.getParameters()[0]/100f);
			combat.setHurtRatioB(hurtRatioB);
			return combat.addBoutEffect(timeType, timeValue, 27, effect.getParameters()[0]);
		}
		
		return null;
	}
	
	/**
	 * 对角色使用冻结
	 * @param combat
	 * @param effect
	 * @param timeValue
	 */
	public void freeze(Combat combat, EffectInfo effect, int timeValue)
	{
		// The longer freeze is kept. With a current freeze CTB of 2, a time value of 3 sets it to
		// 3 and marks the run flag; a time value of 1 leaves both unchanged.
		if(effect.getSubtype() == 7)
		{
			if(combat.getFreezeCTB()<timeValue)
			{
				combat.setFreezeCTB(timeValue);
				combat.setFreezeRun(true);
			}
		}
	}
	
	/**
	 * 增加buff
	 * @param myCombat 
	 * @param tarCombat
	 * @param info
	 */
	public void addBuff(BattleTeam battleTeam, Combat myCombat, Combat tarCombat, EffectInfo info)
	{
		// Only subtype 1 adds a buff, whose id is parameters[0].
		if(info.getSubtype()==1)
		{
			this.addBuff(battleTeam, myCombat, tarCombat, info.getParameters()[0]);
		}
	}
	
	/**
	 *  添加buff到tarCombat
	 * @param battleTeam
	 * @param myCombat
	 * @param tarCombat
	 * @param buffId
	 */
	public void addBuff(BattleTeam battleTeam, Combat myCombat, Combat tarCombat, int buffId)
	{
		// The buff is built by the buff service for the caster and used without a null check.
		// Immunity to its buff type drops it silently.
		BuffInfo buffInfo=ServiceManager.getManager().getBuffService().getBuffInfoById(myCombat, buffId);
		//免疫buff
		if(tarCombat.isImmunityBuff(buffInfo.getBuffType())){
			return;
		}
		//检查是否与原有同类型buff冲突
		for(BuffInfo pbi:tarCombat.getBuffList()){
			if(pbi.getBuffType()!=buffInfo.getBuffType()){
				continue;
			}
			if(buffInfo.getBuffLevel()<pbi.getBuffLevel())
			{
				return;
			}
			else
			{
				tarCombat.removeBuff(pbi);
				break;
			}
		}
		// A buff with a negative interval and an effect id applies its entries once, right now,
		// with time type 1 and the buff duration. The returned records are kept on the buff. Buffs
		// with a positive interval go through addBuffEffect instead.
		if(buffInfo.getInterval() < 0 && buffInfo.getEffectId()>0)
		{
			Effect effect=this.getEffectById(buffInfo.getEffectId());
			for(EffectInfo eInfo : effect.getEffectList())
			{
				BattleEffect be = tarCombat.addEffect(battleTeam, myCombat, eInfo, 1, buffInfo.getDuration(), 0);
				if(null != be)
				{
					buffInfo.getBoutEffect().add(be);
				}
			}
		}
		tarCombat.addBuff(buffInfo);
		// With battle status 0 the buff is still added, but no message is stored or sent.
		if(battleTeam.getStatus() == 0)
		{
			return;
		}
		// The message is stored on the team through addData and sent to each unit that is not a
		// robot and has a player.
		AddBuff addBuff = new AddBuff();
		addBuff.setUseId(myCombat.getId());
		addBuff.setTargetId(tarCombat.getId());
		addBuff.setBuffId(buffId);
		battleTeam.addData(addBuff);
		for(Combat combat : battleTeam.getCombatList())
		{
			if(!combat.isRobot() && combat.getPlayer() != null)
			{
				combat.getPlayer().sendData(addBuff);
			}
		}
	}
	/**
	 * 移除指定buff到tarCombat
	 * @param battleTeam
	 * @param myCombat
	 * @param tarCombat
	 * @param buffId
	 */
	public void remBuff(BattleTeam battleTeam, Combat myCombat, Combat tarCombat, int buffId){
		// The list is copied because removeBuff changes the live list during the loop. Every buff
		// with the id is removed, and the message with use type 1 is sent even when nothing
		// matched and whatever the battle status.
		List<BuffInfo> biList = new ArrayList<BuffInfo>(tarCombat.getBuffList());
		for(BuffInfo pbi:biList)
		{
			if(pbi.getBuffId()==buffId)
			{
				tarCombat.removeBuff(pbi);
			}
		}
		AddBuff addBuff = new AddBuff();
		addBuff.setUseId(myCombat.getId());
		addBuff.setTargetId(tarCombat.getId());
		addBuff.setUseType((byte) 1);
		addBuff.setBuffId(buffId);
		battleTeam.addData(addBuff);
		for(Combat combat : battleTeam.getCombatList())
		{
			if(!combat.isRobot() && combat.getPlayer() != null)
			{
				combat.getPlayer().sendData(addBuff);
			}
		}
	}
	
	/**
	 * buff效果
	 * @param battleTeam 
	 * @param tarCombat
	 * @param info
	 */
	public void addBuffEffect(BattleTeam battleTeam, Combat tarCombat, BuffInfo info)
	{
		// Only a positive interval applies the buff's effect, each time with time type 0 and value
		// 1, acting from the unit that cast the buff.
		if(info.getInterval() > 0)
		{
			Effect effect=this.getEffectById(info.getEffectId());
			for(EffectInfo eInfo : effect.getEffectList())
			{
				tarCombat.addEffect(battleTeam, info.getShootCombat(), eInfo, 0, 1, 0);
			}
		}
	}
	
	/**
	 * 驱散
	 * @param combat
	 * @param effect
	 */
	public void disperseBuff(Combat combat, EffectInfo effect)
	{
		// Removal uses a copy of the list. Subtype 1 removes every buff; 2, 3 and 4 match
		// parameters[0] against onset type, buff id and buff type. Other subtypes remove nothing.
		List<BuffInfo> biList = new ArrayList<BuffInfo>(combat.getBuffList());
		if(effect.getSubtype() == 1){//驱散所有buff
			for(BuffInfo pbi:biList){
				combat.removeBuff(pbi);
			}
		}else if(effect.getSubtype() == 2){//驱散指定触发类型的buff
			for(BuffInfo pbi:biList){
				if(pbi.getOnsetType()==effect.getParameters()[0]){
					combat.removeBuff(pbi);
				}
			}
		}else if(effect.getSubtype() == 3){//驱散指定的buff
			for(BuffInfo pbi:biList){
				if(pbi.getBuffId()==effect.getParameters()[0]){
					combat.removeBuff(pbi);
				}
			}
		}else if(effect.getSubtype() == 4){//驱散指定类型的buff
			for(BuffInfo pbi:biList){
				if(pbi.getBuffType()==effect.getParameters()[0]){
					combat.removeBuff(pbi);
				}
			}
		}
	}
	
	/**
	 * 辐射，设置爆炸数量
	 * @param combat
	 * @param effect
	 * @param timeType
	 * @param timeValue
	 * @return
	 */
	public BattleEffect radiation(Combat combat, EffectInfo effect, int timeType, int timeValue)
	{
		if(effect.getSubtype() == 1)
		{
			// The bomb count is overwritten, not added to.
			combat.setBombNum(effect.getParameters()[0]);
			return combat.addBoutEffect(timeType, timeValue, 16, effect.getParameters()[0]);
		}
		
		return null;
	}
	
	/**
	 * 迸发，设置攻击次数
	 * @param combat
	 * @param effect
	 * @param timeType
	 * @param timeValue
	 * @return
	 */
	public BattleEffect bursts(Combat combat, EffectInfo effect, int timeType, int timeValue)
	{
		if(effect.getSubtype() == 1)
		{
			// The attack count is overwritten, not added to.
			combat.setAttackTimes(effect.getParameters()[0]);
			return combat.addBoutEffect(timeType, timeValue, 17, effect.getParameters()[0]);
		}
		
		return null;
	}
	
	/**
	 * 无敌，不受伤
	 * @param combat
	 * @param effect
	 * @param timeType
	 * @param timeValue
	 * @return
	 */
	public BattleEffect invincible(Combat combat, EffectInfo effect, int timeType, int timeValue)
	{
		if(effect.getSubtype() == 1)
		{
			// This sets the shared fixed-hurt value to 1, so incoming damage becomes 1 through
			// the check in changeAttributes, and it overwrites any accumulated value from
			// changeDamage subtype 4.
			combat.setbFixedHurt(1);
			return combat.addBoutEffect(timeType, timeValue, 13, 1);
		}
		
		return null;
	}
	
	/**
	 * 复活，设置复活概率和复活加成
	 * @param combat
	 * @param effect
	 * @param timeType
	 * @param timeValue
	 * @return
	 */
	public BattleEffect reversion(Combat combat, EffectInfo effect, int timeType, int timeValue)
	{
		if(effect.getSubtype() == 1)
		{
			// Both values are overwritten, and the record stores 0 rather than either parameter.
			combat.setFzProbability(effect.getParameters()[0]);
			combat.setFzhAddition(effect.getParameters()[1]);
			return combat.addBoutEffect(timeType, timeValue, 18, 0);
		}
		
		return null;
	}
	
	/**
	 * 溅射，增加爆炸数量
	 * @param combat
	 * @param effect
	 * @param timeType
	 * @param timeValue
	 * @return
	 */
	public BattleEffect jianshe(Combat combat, EffectInfo effect, int timeType, int timeValue)
	{
		if(effect.getSubtype() == 1)
		{
			// The count is 1 plus the parameter, but the record stores only the parameter:
			// parameter 2 sets a bomb count of 3 and records 2.
			combat.setBombNum(1 + effect.getParameters()[0]);
			return combat.addBoutEffect(timeType, timeValue, 16, effect.getParameters()[0]);
		}
		
		return null;
	}
	
	/**
	 * 召唤兵
	 * @param combat
	 * @param effect
	 * @return
	 */
	public BattleEffect callMonster(Combat shootCombat, Combat combat, EffectInfo effect, int battleId)
	{
		try
		{
			// currentId is the receiving unit, except for a summon with subtype 3 cast by a ghost,
			// where the caster's id is used.
			int currentId=combat.getId();
			//血战魔神
			if(effect.getType() == EFFECT_TYPE_ZH && effect.getSubtype() == 3 && shootCombat.isGhost())
			{
				currentId=shootCombat.getId();
			}
			//构建怪物
			BuildGuai buildGuai=new BuildGuai();
			buildGuai.setBattleId(battleId);
			buildGuai.setCurrentId(currentId);
			// parameters[0] is the monster count n and the next n parameters are the monster ids,
			// so the array must hold at least n + 1 values. Example: [2, 101, 102] builds two
			// monsters with ids 101 and 102. Both position arrays stay zero-filled.
			int size = effect.getParameters()[0];
			int[] guaiId = new int[size];
			for(int i = 0; i < size; i++)
			{
				guaiId[i] = effect.getParameters()[i + 1];
			}
			buildGuai.setGuaiId(guaiId);
			int[] guaiPositionX = new int[size];
			buildGuai.setGuaiPositionX(guaiPositionX);
			int[] guaiPositionY = new int[size];
			buildGuai.setGuaiPositionY(guaiPositionY);
			buildGuai.setGhostId(shootCombat.getId());
			// The build request is passed straight to its protocol handler. Any exception is
			// printed and swallowed, and the method returns null either way.
			ProtocolFactory.getDataHandler(buildGuai).handle(buildGuai);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		return null;
	}
	
	/**
	 * 改变召唤兽伤害加成
	 * @param combat
	 * @param effect
	 * @return
	 */
	public BattleEffect petHurtRatio(Combat combat, EffectInfo effect)
	{
		if(effect.getSubtype() == 1)
		{
			combat.setPetHurtRatio(combat.getPetHurtRatio() + effect.getParameters()[0]);
			// Fixed time type 0 and value 1 are used here, since this method takes no timing
			// arguments.
			return combat.addBoutEffect(0, 1, 19, effect.getParameters()[0]);
		}
		return null;
	}
	
	/**
	 * 免疫某类型的buff
	 * @param combat
	 * @param effect
	 * @return
	 */
	public BattleEffect immunityBuff(Combat combat, EffectInfo effect)
	{
		if(effect.getSubtype() == 1)
		{
			// Recorded with the same fixed timing as petHurtRatio.
			combat.addImmunityBuff(effect.getParameters()[0]);
			return combat.addBoutEffect(0, 1, 20, effect.getParameters()[0]);
		}
		
		return null;
	}
	
	/**
	 * 伤害过滤
	 * @param combat
	 * @param effect
	 * @return
	 */
	public BattleEffect hurtFilter(Combat combat, EffectInfo effect)
	{
		// The subtype is stored as the filter mode, cast to a byte, and no round record is
		// created.
		combat.setHurtFilter((byte)effect.getSubtype());
		return null;
	}
}
