/*
 * Declares PetUpgrade lookup by handbook id and level, or by level and pet id, plus a full list.
 */
package com.privelix.empire.world.server.service.base;

import com.privelix.empire.world.bean.PetUpgrade;

import java.util.List;

/**
 * 查询宠物强化对象
 */
public interface IPetUpgradeService {

	PetUpgrade getPetUpgrade(short handBookId,byte upLevel);
	
	PetUpgrade getPetUpgrade(byte level,int petId);

	List<PetUpgrade> getAllPetUpgrade();

}
