/*
 * Picks a pet-lottery reward by weighted random draw over the PetLottery rows held in the cache
 * service. Each public draw reads a different weight column of the same rows. A draw sums its
 * column and asks ServiceUtils for a number, passing 1 and the total plus one as bounds. It then
 * walks the rows in list order, adding weights until the running sum reaches that number, and
 * returns that row's item id. The ten-draw also adds per-player bonus weights from the activities
 * service, and a draw that passes every row returns 0.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.world.bean.PetLottery;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IActivitiesInfoService;
import com.privelix.empire.world.server.service.base.IPetLotteryService;

import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("com.privelix.empire.world.server.service.base.impl.PetLotteryService")
public class PetLotteryService implements IPetLotteryService{
	Logger log = Logger.getLogger(PetLotteryService.class);
	@Autowired
	@Qualifier("com.privelix.cache.service.impl.CacheService")
	private ICacheService cacheService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.ActivitiesInfoService")
	private IActivitiesInfoService activitiesInfoService;
	/**
	 * Errors from the cache are logged and give null instead of a list.
	 */
	@Override
	public List<PetLottery> getAllPetLottery() {
		try {
			return cacheService.getAll(PetLottery.class);
		} catch (Throwable e) {
			log.error("", e);
			return null;
		}
	}
	@Override
	public int getCommonRateResult() {
		List<PetLottery> list = getAllPetLottery();
		int totalPrecent = 0;
		for (PetLottery petLottery : list) {
			totalPrecent+=petLottery.getCommonRate();
		}
		// Worked example: common weights 30, 50 and 20 give a total of 100; a draw of 45 passes 30
		// and reaches 80 at the second row, so the second row's item id is returned.
		int random = ServiceUtils.getRandomNum(1, totalPrecent+1);
		int precent = 0;
		for (PetLottery petLottery : list) {
			precent+=petLottery.getCommonRate();
			if(precent>=random){
				return petLottery.getItemId();
			}
		}
		return 0;
	}
	@Override
	public int getDiamondRateResult() {
		List<PetLottery> list = getAllPetLottery();
		int totalPrecent = 0;
		for (PetLottery petLottery : list) {
			totalPrecent+=petLottery.getDiamondRate();
		}
		int random = ServiceUtils.getRandomNum(1, totalPrecent+1);
		int precent = 0;
		for (PetLottery petLottery : list) {
			precent+=petLottery.getDiamondRate();
			if(precent>=random){
				return petLottery.getItemId();
			}
		}
		return 0;
	}
	@Override
	public int getMoldRateResult() {
		List<PetLottery> list = getAllPetLottery();
		int totalPrecent = 0;
		for (PetLottery petLottery : list) {
			totalPrecent+=petLottery.getMoldRate();
		}
		int random = ServiceUtils.getRandomNum(1, totalPrecent+1);
		int precent = 0;
		for (PetLottery petLottery : list) {
			precent+=petLottery.getMoldRate();
			if(precent>=random){
				return petLottery.getItemId();
			}
		}
		return 0;
	}
	@Override
	public int getTenRateResult(WorldPlayer worldPlayer) {
		List<PetLottery> list = getAllPetLottery();
		int totalPrecent = 0;
		for (PetLottery petLottery : list) {
			totalPrecent+=petLottery.getTenRate();
		}
		//增加抽奖活动的概率
		Map<Integer, Integer> playerLotteryRateMap = activitiesInfoService.getPlayerLotteryRateMap(worldPlayer);
		// Each bonus weight raises the total, and is also added to the running sum when the walk
		// reaches the row with that item id. With rows weighted 10 and 90 and a bonus of 20 on the
		// first, the total is 120 and draws 1 to 30 pick the first row. Bonus keys that match no
		// row only raise the total, so draws above the row sums return 0.
		for (Map.Entry<Integer, Integer> entry : playerLotteryRateMap.entrySet()) {
			totalPrecent+=entry.getValue();
		}
		int random = ServiceUtils.getRandomNum(1, totalPrecent+1);
		int precent = 0;
		for (PetLottery petLottery : list) {
			precent+=petLottery.getTenRate();
			int itemId = petLottery.getItemId();
			if(playerLotteryRateMap.containsKey(itemId)){
				precent+= playerLotteryRateMap.get(itemId);
			}
			if(precent>=random){
				return itemId;
			}
		}
		return 0;
	}
	@Override
	public PetLottery getPetLottery() {
		List<PetLottery> list = getAllPetLottery();
		// Returns the first cached row, in the order getAll gives them.
		return list.get(0);
	}
	@Override
	public int getFirstRateResult() {
		List<PetLottery> list = getAllPetLottery();
		int totalPrecent = 0;
		for (PetLottery petLottery : list) {
			totalPrecent+=petLottery.getFirstRate();
		}
		int random = ServiceUtils.getRandomNum(1, totalPrecent+1);
		int precent = 0;
		for (PetLottery petLottery : list) {
			precent+=petLottery.getFirstRate();
			if(precent>=random){
				return petLottery.getItemId();
			}
		}
		return 0;
	}
	
	

}
