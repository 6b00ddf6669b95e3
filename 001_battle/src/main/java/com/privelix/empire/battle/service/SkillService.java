/*
 * Loads skill definitions from JSON, indexes them by id, and keeps a weighted pool of type 9
 * skills for random ghost-skill draws. useSkill checks a combatant's request against status buffs,
 * cooldown, chaining rules, ownership and SP. It then records the used skill or item, deducts CTB
 * and passes each effect id to the effect service. hitSkill applies the effects without those
 * checks, and the PET methods roll skills against a shared array of random numbers. setSkillMap
 * must succeed before any lookup, since the map starts null.
 */
package com.privelix.empire.battle.service;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.privelix.empire.battle.bean.BattleTeam;
import com.privelix.empire.battle.bean.BuffInfo;
import com.privelix.empire.battle.bean.Combat;
import com.privelix.empire.battle.bean.CombatSkill;
import com.privelix.empire.battle.bean.Skill;
import com.privelix.empire.battle.service.factory.ServiceManager;
import com.privelix.utils.JsonUtil;
import com.privelix.empire.battle.util.ServiceUtils;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 技能相关操作类
 */
public class SkillService {

	private Logger log = Logger.getLogger(SkillService.class);
	
	/** 普通技能 */
	public static final int SKILL_TYPE_GENER = 0;
	/** 道具技能 */
	public static final int SKILL_TYPE_PROPS = 1;
	/** 怒气技能 */
	public static final int SKILL_TYPE_ANGER = 2;
	/** 怪物技能 */
	public static final int SKILL_TYPE_MONSTER = 3;
	/** PET技能 */
	public static final int SKILL_TYPE_PET = 4;
	/** 无限限制技能 */
	public static final int SKILL_TYPE_UNLIMIT = 5;
	/** 鬼神技能*/
	public static final int SKILL_TYPE_GHOST = 9;
	/** 等级限制 */
	public static final int ACT_TYPE_LEVEL = 1;
	/** 道具限制 */
	public static final int ACT_TYPE_ITEM = 2;
	/** 飞行技能 */
	public static final int SKILL_ID_FLY = 62;
	/** 射击技能 */
	public static final int SKILL_ID_SHOOT = 1001;
	/** pass技能 */
	public static final int SKILL_ID_PASS = 1002;
	/** 飞行道具技能 */
	public static final int SKILL_ID_FLY_DAOJU = 61;
	/** 沉默buffType */
	public static final int BUFF_TYPE_SILENCE = 7;
	/** 束缚buffType */
	public static final int BUFF_TYPE_SHUFU = 8;
	
	
	/* ID索引Map */
	private Map<Integer, Skill> skillMap = null;
	/** 鬼神技能列表 */
	private List<Skill> ghostSkillList = new ArrayList<Skill>();
	/** 鬼神技能总权重 */
	private int ghostTotalWeight = 0;
	
	public Skill getSkillById(int skillId){
		return skillMap.get(skillId);
	}

	/**
	 * The map, ghost list and total weight are built together and assigned only after the whole
	 * input parses, so the pool and its weight stay consistent. The ghost weight is the sum of
	 * each ghost skill's rate.
	 */
	public void setSkillMap(String baseData) {
		try {
			List<Map> skillList = (List<Map>) JsonUtil.readValue(baseData,
					List.class);
			Map<Integer, Skill> skillMap = new HashMap<Integer, Skill>();
			List<Skill> ghostSkills = new ArrayList<Skill>();
			int totalWeight = 0;
			for (Map skillInfo : skillList) {
				Skill skill = JsonUtil.readValue(skillInfo, Skill.class);
				skillMap.put(skill.getId(), skill);
				if(skill.getSkillType()==9){
					ghostSkills.add(skill);
					totalWeight+=skill.getRate();
				}
			}
			this.skillMap = skillMap;
			this.ghostSkillList = ghostSkills;
			this.ghostTotalWeight = totalWeight;
		} catch (InstantiationException e) {
			e.printStackTrace();
			log.error(e, e);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			log.error(e, e);
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			log.error(e, e);
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
			log.error(e, e);
		} catch (JsonParseException e) {
			e.printStackTrace();
			log.error(e, e);
		} catch (JsonMappingException e) {
			e.printStackTrace();
			log.error(e, e);
		} catch (IOException e) {
			e.printStackTrace();
			log.error(e, e);
		}
	}
	
	/**
	 * 使用技能
	 * @param pCombat		当前使用技能对象
	 * @param battleTeam	战队对象
	 * @param skillId		使用技能ID
	 * @param tagetId		目标
	 * @return				成功返回true 否则返回false
	 */
	public boolean useSkill(Combat pCombat, BattleTeam battleTeam, int skillId, int[] tagetId) {
		SkillService skillService = ServiceManager.getManager().getSkillService();
		Skill skill = skillService.getSkillById(skillId);
		// An unknown skill or a null combatant is rejected before any state changes.
		if (null == skill || null == pCombat) {
			return false;
		}
		
		

		boolean isSubSkill = false;
		
		List<BuffInfo> buffList = pCombat.getBuffList();
		boolean isSilence = false;
		boolean isShufu = false;
		BuffInfo bi;
		// Every buff is scanned, so silence and bind are both detected when several buffs are
		// active.
		for(int i=0;i<buffList.size();i++){
			bi = buffList.get(i);
			if(bi.getBuffType()==BUFF_TYPE_SILENCE){
				isSilence = true;
			}
			if(bi.getBuffType()==BUFF_TYPE_SHUFU){
				isShufu = true;
			}
		}
		
		//角色被沉默只能用普通技能
		if(isSilence && !pCombat.isGhost() 
				&& skillId != SKILL_ID_FLY 
				&& skillId != SKILL_ID_SHOOT
				&& skillId != SKILL_ID_PASS
				&& skill.getSkillType() != SkillService.SKILL_TYPE_UNLIMIT 
				&& pCombat.isPlayer() && (battleTeam.getBattleMode() != 8 || pCombat.getCamp() != 1)
				){
			// Rejected ids go into the team's limit set. Fly, shoot, pass and unlimited skills
			// stay usable, and ghost combatants, non-players and camp-1 combatants in battle mode
			// 8 are exempt.
			battleTeam.getLimitSynchronousSet().add(pCombat.getId());
			System.out.println("沉默之后只能使用普通技能,觉醒技能和pass,skill :" + skillId);
			log.info("沉默之后只能使用普通技能,觉醒技能和pass,skill :" + skillId + ",pid : " + pCombat.getId());
			return false;
		}
		
		//角色被束缚时不能使用飞行技能
		if(isShufu && (skillId == SKILL_ID_FLY_DAOJU || skillId == SKILL_ID_FLY) && pCombat.isPlayer()){
			// Bind blocks both fly skills, for players only.
			battleTeam.getLimitSynchronousSet().add(pCombat.getId());
			System.out.println(pCombat.getName() + "束缚之后不能飞行,skill :" + skillId);
			log.info(pCombat.getName() + "束缚之后不能飞行,skill :" + skillId);
			return false;
		}

		/////////////////////////////各种检测////////////////////////////////////
		if (skill.getId() != SKILL_ID_PASS && !pCombat.isMonster()) {

			//如果是怪物 则 跳过此检测
			CombatSkill combatSkill = pCombat.getCombatSkill(skillId);
			// A skill with no combatant record skips the cooldown check. Outside battle mode 5, a
			// player is rejected while the remaining cooldown exceeds 3; otherwise the cooldown
			// restarts from the skill's cooling time. For example, cooldown 3 is accepted and
			// reset, while 4 is rejected.
			if(combatSkill!=null){
				if(battleTeam.getBattleMode() != 5 && pCombat.isPlayer()){
					if(combatSkill.getCdTime() > 3){
						log.info("check skill ctb error :"+pCombat.getId()+" ,skillId:"+skillId+" ,cdtime:"+combatSkill.getCdTime());
						//技能cd中  不能使用
						return false;
					}
					combatSkill.setCdTime(combatSkill.getSkill().getCoolingTime());
				}
			}
			
			
			
			
			
			
			// Once an item skill, or another skill, has been used, a follow-up of the same kind
			// passes only if the earlier skill lists it as a sub-skill. Passing sets isSubSkill,
			// which skips the ownership check below. Unlimited and ghost skills are treated as
			// sub-skills here.
			if (skill.getSkillType() == SKILL_TYPE_PROPS) {
				if (pCombat.getUsedProps() > 0) {
					Skill pSkill = skillService
							.getSkillById(pCombat.getUsedProps());
					if (!pSkill.isSubSkill(skillId)) {
						// 检查是否为相连技能
						// 如果不是则返回false 此操作无效
						log.info("UsedProps:"+pCombat.getUsedProps()+" skillId:"+skillId);
						return false;
					} else {
						// 如果是连招技 不需要检查是否拥有道具技能
						isSubSkill = true;
					}
				}
			} else if(skill.getSkillType() != SKILL_TYPE_UNLIMIT && skill.getSkillType() != SkillService.SKILL_TYPE_GHOST){
				
				if (pCombat.getUsedSkill() > 0) {
					Skill pSkill = skillService.getSkillById(pCombat
							.getUsedSkill());
					if (!pSkill.isSubSkill(skillId)) {
						log.info("UsedSkill:"+pCombat.getUsedSkill()+" skillId:"+skillId);
						return false;
					} else {
						isSubSkill = true;
					}
				}
			}else{
				isSubSkill = true;
			}
			
		}
		
		TaskService taskService = ServiceManager.getManager().getTaskService();
		
		//////////////////////////////////////////技能类型处理//////////////////////////////////////////////////
		if (skill.getSkillType() == SKILL_TYPE_ANGER) {
			if (skill.getId() != SKILL_ID_PASS && !pCombat.isMonster()) {
				// 当命令ID不是pass 并且使用的者不是怪物的时候 检测大招发
				if(!pCombat.checkBigSkill(skillId)){
					log.info("CheckBigSkill skillId:"+skillId);
					//大招未拥有或者未装备
					return false;
				}
			}
			// 检测SP是否已满
			if (pCombat.getNowSP() < pCombat.getMaxSP()) {
				log.info("CheckBigSkill NowSP:"+pCombat.getNowSP()+" MaxSP:"+pCombat.getMaxSP());
				//检测怒气是否足够
				return false;
			}
			// 重置SP
			battleTeam.updateAngryValue(pCombat.getId(), 0, true);
			// Task progress is counted only for human, non-monster combatants in battle channel 1.
			if(!pCombat.isRobot() && !pCombat.isMonster() && battleTeam.getBattleChannel() == 1){
				taskService.addKeyTask(pCombat.getPlayer(), "bigskill");	
			}
			
			if(skill.getSkillType() != SkillService.SKILL_TYPE_UNLIMIT){
				pCombat.setUsedSkill(skillId);
			}
		} else {

			//如果使用对象不是怪物 
			if (!pCombat.isMonster()) {
				// Item skills record usedProps and other skills record usedSkill; the chaining
				// checks above read these on the next call. Unlimited and ghost skills are not
				// recorded, so they leave the previous record unchanged.
				if(skill.getSkillType() == SKILL_TYPE_PROPS){
					//如果使用的是道具技能 并且不是连招技能和没有相关的道具 则无效
					if (!isSubSkill && !pCombat.checkProps(skillId)) {
						log.info("CheckProps isSubSkill:"+isSubSkill+" skillId:"+skillId);
						return false;
					}
					pCombat.setUsedProps(skillId);
				}else{
					//如果使用技能  并且不是连招技能则检测此技能
					if (!isSubSkill && !pCombat.checkSkill(skillId)) {
						log.info("CheckSkill isSubSkill:"+isSubSkill+" skillId:"+skillId);
						return false;
					}
					if(skill.getSkillType() != SkillService.SKILL_TYPE_UNLIMIT && skill.getSkillType() != SkillService.SKILL_TYPE_GHOST){
						pCombat.setUsedSkill(skillId);
					}
				}
			}
			if(!pCombat.isRobot() && !pCombat.isMonster() && battleTeam.getBattleChannel() == 1){
				taskService.addKeyTask(pCombat.getPlayer(), "sydj", skillId);
			}
		}
		
		//扣除ctb
		pCombat.setNowCTB(pCombat.getNowCTB() - skill.getConsume());
		
		// A positive scope replaces the combatant's scope before any effect is added; 0 or less
		// keeps the current scope.
		if(skill.getScope() > 0){
			pCombat.setScope(skill.getScope()); 
		}
		
		//效果
		for(int effId : skill.getEffectIdList()){
			// Effect ids are added in list order, all with the same targets and skill.
			ServiceManager.getManager().getEffectService().addEffect(pCombat, battleTeam, effId, tagetId, skill);
		}
		
		return true;

	}


	/**
	 * 执行技能效果（怒气技能除外）
	 */
	public void hitSkill(Combat pCombat, BattleTeam battleTeam, int skillId, int[] tagetId) {

		// Unlike useSkill, no buff, cooldown, chain, SP or CTB checks are made here, and anger
		// skills are skipped entirely.
		Skill skill = getSkillById(skillId);

		if(null == skill || null == pCombat){
			return;
		}
		
		if (skill.getSkillType() == SkillService.SKILL_TYPE_ANGER) {
			//如果是怒气技能 不执行pass
			return;
		}
		
		if(skill.getScope() > 0){
			pCombat.setScope(skill.getScope()); 
		}
		
		for(int effId : skill.getEffectIdList()){
			ServiceManager.getManager().getEffectService().addEffect(pCombat, battleTeam, effId, tagetId, skill);
		}
		
	}
	
	/**
	 * PET主动技能发动
	 */
	public void petInitiativeSkill(Combat pCombat, BattleTeam battleTeam, int[] randomNums) {

		List<Integer> skillList = pCombat.getSkillList();

		int randomNum;
		// The starting index comes from the combatant id: id 23 starts at randomNums[3] and id -7
		// at randomNums[7]. The index wraps from 9 to 0, so randomNums needs at least 10 entries.
		int i = Math.abs(pCombat.getId() % 10);
		for (int skillId : skillList) {

			Skill skill = getSkillById(skillId);
			if(null == skill || skill.getSkillType() != SKILL_TYPE_PET){
				continue;
			}
			
			randomNum = randomNums[i];
			// The index advances for every PET skill before the subtype test, so skills of other
			// subtypes also consume a number. A skill fires only when its number is at most its
			// rate.
			i = i < 9 ? i + 1 : 0;
			if (skill.getSubType() != 0 || randomNum > skill.getRate() ) {
				continue;
			}
			for(int effId : skill.getEffectIdList()){
				// Effects target only the combatant itself.
				ServiceManager.getManager().getEffectService().addEffect(pCombat, battleTeam, effId, new int[]{pCombat.getId()}, skill);
			}
		}
	}

	/**
	 * PET被动技能发动
	 */
	public void passiveSkill(Combat pCombat, BattleTeam battleTeam, int[] randomNums) {

		List<Integer> skillList = pCombat.getSkillList();

		int randomNum;
		// Uses the same rolling scheme as petInitiativeSkill, but only subtype 1 fires. Given the
		// same combatant and array, both methods read the same sequence of numbers.
		int i = Math.abs(pCombat.getId() % 10);
		for (int skillId : skillList) {
			Skill skill = getSkillById(skillId);
			if (null == skill || skill.getSkillType() != SKILL_TYPE_PET){
				continue;
			}
			randomNum = randomNums[i];
			i = i < 9 ? i + 1 : 0;
			if (skill.getSubType() != 1 || randomNum > skill.getRate()) {
				continue;
			}
			for(int effId : skill.getEffectIdList()){
				ServiceManager.getManager().getEffectService().addEffect(pCombat, battleTeam, effId, new int[]{pCombat.getId()}, skill);
			}
		}
	}

	/**
	 * 
	 * 检查当前技能是否为无限制技能
	 * 
	 * @param skillId
	 * @return
	 */
	public boolean isUnlimitSkill(int skillId) {
		// Unknown ids count as not unlimited.
		Skill skill = getSkillById(skillId);
		if (null == skill) {
			return false;
		}
		if (skill.getSkillType() != SKILL_TYPE_UNLIMIT) {
			// 如果不是无限制技能
			return false;
		}
		return true;
	}
	
	/**
	 * Weighted pick over ghost skills: the draw is subtracted rate by rate until it drops below 0;
	 * with no ghost skills it returns -1.
	 */
	public int getRandomGhostSkill(){
		int rnd = ServiceUtils.getRandomNum(0, ghostTotalWeight);
		for(Skill skill : ghostSkillList){
			rnd -= skill.getRate();
			if(rnd<0){
				return skill.getId();
			}
		}
		// Reached when the loop does not use up the draw; the first ghost skill is then the
		// fallback.
		return !ghostSkillList.isEmpty() ? ghostSkillList.get(0).getId() : -1;
	}


}
