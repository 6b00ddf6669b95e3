/*
 * Draws pet skills by weighted chance from the PetSkill rows in the cache service, split by
 * mainType into gift skills (2) and common skills (1). Each draw sums the chance of the candidate
 * rows and takes a random number from ServiceUtils with bounds 1 and the total plus one. It
 * returns the id of the first row whose running sum reaches that number, or 0 if none does. The
 * "other" draw first drops every common skill sharing the subType of a given skill, so its result
 * comes from a different subType. A single skill can also be fetched by id.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.world.bean.PetSkill;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.server.service.base.IPetSkillService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("com.privelix.empire.world.server.service.base.impl.PetSkillService")
public class PetSkillService implements IPetSkillService{
	Logger log = Logger.getLogger(PetSkillService.class);
	@Autowired
	@Qualifier("com.privelix.cache.service.impl.CacheService")
	ICacheService cacheService;

	@Override
	public List<PetSkill> getAllGiftSkill() {
		Map<String, Object>params = new HashMap<String, Object>();
		params.put("mainType", 2);
		try {
			return cacheService.getBeanList(PetSkill.class, params);
		} catch (Throwable e) {
			log.error("", e);
			return null;
		}
	}

	@Override
	public List<PetSkill> getAllCommonSkill() {
		Map<String, Object>params = new HashMap<String, Object>();
		params.put("mainType", 1);
		try {
			return cacheService.getBeanList(PetSkill.class, params);
		} catch (Throwable e) {
			log.error("", e);
			return null;
		}
	}

	@Override
	public int getGiftSkillByRate() {
		List<PetSkill> list = getAllGiftSkill();
		int totalPrecent = 0;
		for (PetSkill petSkill : list) {
			totalPrecent+=petSkill.getChance();
		}
		int random = ServiceUtils.getRandomNum(1, totalPrecent+1);
		int precent = 0;
		for (PetSkill petSkill : list) {
			precent+=petSkill.getChance();
			if(precent>=random){
				return petSkill.getId();
			}
		}
		return 0;
	}

	@Override
	public int getCommonSkillByRate() {
		List<PetSkill> list = getAllCommonSkill();
		int totalPrecent = 0;
		for (PetSkill petSkill : list) {
			totalPrecent+=petSkill.getChance();
		}
		int random = ServiceUtils.getRandomNum(1, totalPrecent+1);
		int precent = 0;
		for (PetSkill petSkill : list) {
			precent+=petSkill.getChance();
			if(precent>=random){
				return petSkill.getId();
			}
		}
		return 0;
	}

	@Override
	public int getCommonSkillOther(int id) {
		List<PetSkill> alllist = getAllCommonSkill();
		// If no common skill has the given id, the subType stays 0 and only subType-0 skills are
		// excluded.
		int expsubtype  = 0;
		for (PetSkill petSkill : alllist) {
			if(petSkill.getId()==id){
				expsubtype  = petSkill.getSubType();
				break;
			}
		}
		List<PetSkill> selectlist = new ArrayList<PetSkill>();  
		for (PetSkill petSkill : alllist) {
			if(petSkill.getSubType()!= expsubtype){
				selectlist.add(petSkill);
			}
		}
		int totalPrecent = 0;
		for (PetSkill petSkill : selectlist) {
			totalPrecent+=petSkill.getChance();
		}
		// Example: remaining chances of 40 and 60 give 100; a draw of 70 passes 40, reaches 100 at
		// the second row and returns its id.
		int random = ServiceUtils.getRandomNum(1, totalPrecent+1);
		int precent = 0;
		for (PetSkill petSkill : selectlist) {
			precent+=petSkill.getChance();
			if(precent>=random){
				return petSkill.getId();
			}
		}
		return 0;
	}

	@Override
	public PetSkill getPerSkill(int id) {
		try {
			// Fetches by id alone rather than by a field map, unlike the other lookups here.
			return cacheService.getBean(PetSkill.class, id);
		} catch (Throwable e) {
			log.error("", e);
			return null;
		}
	}

	
}
