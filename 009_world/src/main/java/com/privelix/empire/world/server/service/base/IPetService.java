/*
 * Declares Pet lookup by item id, a full list, and a star count for a gift.
 */
package com.privelix.empire.world.server.service.base;

import com.privelix.empire.world.bean.Pet;

import java.util.List;

/**
 * 宠物ServiceI
 * 
 */
public interface IPetService {

	Pet getPetByItemId(int itemId);

	List<Pet> getAllPet();

	int getStarByGift(int gift);

}
