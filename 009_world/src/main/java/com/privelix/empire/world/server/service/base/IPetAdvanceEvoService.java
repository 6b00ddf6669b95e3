/*
 * Declares read access to PetAdvanceEvo records by pet id, by record id, or as a full list.
 */
package com.privelix.empire.world.server.service.base;

import com.privelix.empire.world.bean.PetAdvanceEvo;

import java.util.List;

/**
 * 宠物进阶ServiceI
 */
public interface IPetAdvanceEvoService {

	PetAdvanceEvo getPetAdvanceEvo(int petId);

	PetAdvanceEvo getPetAdvanceEvoById(int id);

	List<PetAdvanceEvo> getAllPetAdvanceEvo();

}
