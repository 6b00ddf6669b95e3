/*
 * Declares lookup of PetRebirth records by short handbook id, and a full list.
 */
package com.privelix.empire.world.server.service.base;

import com.privelix.empire.world.bean.PetRebirth;

import java.util.List;

public interface IPetRebirthService {

	PetRebirth getPetRebirth(short handBookId);

	List<PetRebirth> getAllPetRebirth();

}
