/*
 * Declares lookup of PetAdvanced records by handbook id and index, and a full list.
 */
package com.privelix.empire.world.server.service.base;

import com.privelix.empire.world.bean.PetAdvanced;

import java.util.List;

/**
 * 宠物进阶攻击范围ServiceI
 */
public interface IPetAdvancedService {

	PetAdvanced getPetAdvanced(short handBookId,int index);

	List<PetAdvanced> getAllPetAdvanced();
}
