/*
 * Declares pet skill lookup by id, separate gift and common skill lists, and three int-returning
 * methods.
 */
package com.privelix.empire.world.server.service.base;

import com.privelix.empire.world.bean.PetSkill;

import java.util.List;

/**
 * 宠物技能
 */
public interface IPetSkillService {

	PetSkill getPerSkill(int skillId);

	List<PetSkill> getAllGiftSkill();

	List<PetSkill> getAllCommonSkill();
	
	int getGiftSkillByRate();
	
	int getCommonSkillByRate();
	
	int getCommonSkillOther(int rate);
}
