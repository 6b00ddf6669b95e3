/*
 * Declares the pet lottery contract: listing PetLottery entries, fetching one without arguments,
 * and several int results. Only getTenRateResult depends on a player.
 */
package com.privelix.empire.world.server.service.base;

import com.privelix.empire.world.bean.PetLottery;
import com.privelix.empire.world.player.WorldPlayer;

import java.util.List;

/**
 * 宠物转盘ServiceI
 */
public interface IPetLotteryService {

	List<PetLottery> getAllPetLottery();

	PetLottery getPetLottery();
	
	int getCommonRateResult();
	
	int getDiamondRateResult();
	
	int getMoldRateResult();
	
	int getTenRateResult(WorldPlayer player);
	
	int getFirstRateResult();
}
