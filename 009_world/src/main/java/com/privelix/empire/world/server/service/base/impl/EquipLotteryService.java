/*
 * Sells equipment by weighted lottery and keeps each player's daily equipment store. Every lottery
 * method reads the EquipLottery config list from the cache and walks one weight column
 * cumulatively until the running sum reaches a random draw. getLuckDraw loads or creates the
 * player's PlayerEquipLuckDraw, and on a new day it resets the refresh count and rerolls the store
 * through randomStore. pushPlayerEquipStore reads that record, rerolls it on demand, and sends the
 * player the stock, prices, purchase counts and VIP-limited refresh counts.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.protocol.data.equip.GetEquipStoreOk;
import com.privelix.empire.world.bean.EquipLottery;
import com.privelix.empire.world.bean.EquipStore;
import com.privelix.empire.world.bean.PlayerEquipLuckDraw;
import com.privelix.empire.world.bean.VipRestriction;
import com.privelix.empire.world.common.converter.SingleProperty;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IEquipLotteryService;
import com.privelix.empire.world.server.service.base.IVipRestrictionService;
import com.privelix.empire.world.server.service.factory.ServiceManager;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("com.privelix.empire.world.server.service.base.impl.EquipLotteryService")
public class EquipLotteryService implements IEquipLotteryService {
	Logger							log				= Logger.getLogger(EquipLotteryService.class);
	@Autowired
	@Qualifier("com.privelix.cache.service.impl.CacheService")
	private ICacheService			cacheService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.VipRestrictionService")
	private IVipRestrictionService	vipRestrictionService;

	/** 商店物品数量 */
	private static final int		GEN_NUM			= 6;

	/**
	 * 获得所有的抽奖道具配置
	 * @return
	 */
	@Override
	public List<EquipLottery> getAllEquipLottery() {
		// Any cache failure is only logged, and callers then receive null.
		try {
			return cacheService.getAll(EquipLottery.class);
		} catch (Throwable e) {
			log.error("", e);
		}
		return null;
	}

	/**
	 * 获取普通抽卡生成的装备（首次免费抽卡使用首次免费权重）
	 * @param time
	 * @return
	 */
	@Override
	public int getCommonRateResult(int time) {
		// A time of 0 picks by the firstFreeRate column; any other value picks by commonRate.
		// Example: rates 3, 5, 2 give running sums 3, 8, 10, so a draw of 6 skips the first item
		// and returns the second.
		if (time != 0) {
			List<EquipLottery> list = getAllEquipLottery();
			int totalPrecent = 0;
			for (EquipLottery equipLottery : list) {
				totalPrecent += equipLottery.getCommonRate();
			}
			int random = ServiceUtils.getRandomNum(1, totalPrecent + 1);
			int precent = 0;
			for (EquipLottery equipLottery : list) {
				precent += equipLottery.getCommonRate();
				if (precent >= random) {
					return equipLottery.getItemId();
				}
			}
		} else {
			List<EquipLottery> list = getAllEquipLottery();
			int totalPrecent = 0;
			for (EquipLottery equipLottery : list) {
				totalPrecent += equipLottery.getFirstFreeRate();
			}
			int random = ServiceUtils.getRandomNum(1, totalPrecent + 1);
			int precent = 0;
			for (EquipLottery equipLottery : list) {
				precent += equipLottery.getFirstFreeRate();
				if (precent >= random) {
					return equipLottery.getItemId();
				}
			}
		}

		// Reached only when no running sum reaches the draw.
		return 0;
	}

	/**
	 * 获取钻石抽卡生成的装备
	 * @return
	 */
	@Override
	public int getDiamondRateResult() {
		// Same cumulative pick as the other lottery methods, weighted by diamondRate.
		List<EquipLottery> list = getAllEquipLottery();
		int totalPrecent = 0;
		for (EquipLottery equipLottery : list) {
			totalPrecent += equipLottery.getDiamondRate();
		}
		int random = ServiceUtils.getRandomNum(1, totalPrecent + 1);
		int precent = 0;
		for (EquipLottery equipLottery : list) {
			precent += equipLottery.getDiamondRate();
			if (precent >= random) {
				return equipLottery.getItemId();
			}
		}
		return 0;
	}

	/**
	 * 获取点金术类型抽卡生成的装备
	 * @return
	 */
	@Override
	public int getMoldRateResult() {
		// Cumulative pick weighted by moldRate.
		List<EquipLottery> list = getAllEquipLottery();
		int totalPrecent = 0;
		for (EquipLottery equipLottery : list) {
			totalPrecent += equipLottery.getMoldRate();
		}
		int random = ServiceUtils.getRandomNum(1, totalPrecent + 1);
		int precent = 0;
		for (EquipLottery equipLottery : list) {
			precent += equipLottery.getMoldRate();
			if (precent >= random) {
				return equipLottery.getItemId();
			}
		}
		return 0;
	}

	/**
	 * 获取十连抽卡生成的装备
	 * @return
	 */
	@Override
	public int getTenRateResult() {
		// Cumulative pick weighted by tenRate.
		List<EquipLottery> list = getAllEquipLottery();
		int totalPrecent = 0;
		for (EquipLottery equipLottery : list) {
			totalPrecent += equipLottery.getTenRate();
		}
		int random = ServiceUtils.getRandomNum(1, totalPrecent + 1);
		int precent = 0;
		for (EquipLottery equipLottery : list) {
			precent += equipLottery.getTenRate();
			if (precent >= random) {
				return equipLottery.getItemId();
			}
		}
		return 0;
	}

	/**
	 * 首次获取十连抽卡生成的装备
	 * @return
	 */
	@Override
	public int getFirstTenRateResult() {
		// Cumulative pick weighted by the tenRate2 column.
		List<EquipLottery> list = getAllEquipLottery();
		int totalPrecent = 0;
		for (EquipLottery equipLottery : list) {
			totalPrecent += equipLottery.getTenRate2();
		}
		int random = ServiceUtils.getRandomNum(1, totalPrecent + 1);
		int precent = 0;
		for (EquipLottery equipLottery : list) {
			precent += equipLottery.getTenRate2();
			if (precent >= random) {
				return equipLottery.getItemId();
			}
		}
		return 0;
	}

	/**
	 * 获取第一条配置记录
	 * @return
	 */
	@Override
	public EquipLottery getEquipLottery() {
		// Returns the first config row as the shared lottery settings.
		List<EquipLottery> list = getAllEquipLottery();
		return list.get(0);
	}

	/**
	 * 获取首次抽卡生成的装备
	 * @return
	 */
	@Override
	public int getFirstRateResult() {
		// Cumulative pick weighted by firstRate.
		List<EquipLottery> list = getAllEquipLottery();
		int totalPrecent = 0;
		for (EquipLottery equipLottery : list) {
			totalPrecent += equipLottery.getFirstRate();
		}
		int random = ServiceUtils.getRandomNum(1, totalPrecent + 1);
		int precent = 0;
		for (EquipLottery equipLottery : list) {
			precent += equipLottery.getFirstRate();
			if (precent >= random) {
				return equipLottery.getItemId();
			}
		}
		return 0;
	}

	/**
	 * 获得玩家身上装备抽取信息(初始化、CD，调整CD时的次数、重置装备商店的)
	 * @param playerId
	 * @return
	 */
	@Override
	public PlayerEquipLuckDraw getLuckDraw(int playerId) {
		// Looks the record up by playerId through the ServiceManager cache service, which this
		// local variable uses in place of the injected field.
		ICacheService cacheService = ServiceManager.getManager().getCacheService();
		Map<String, Object> m = new HashMap<String, Object>();
		m.put("playerId", playerId);
		PlayerEquipLuckDraw bean = null;
		try {
			bean = cacheService.getBean(PlayerEquipLuckDraw.class, m);
			if (bean == null) {
				// A new record starts with lotteryTimes at -1 and a zero free-draw timestamp
				// before it is stored for the player.
				bean = new PlayerEquipLuckDraw();
				bean.setPlayerId(playerId);
				bean.setLotteryTimes(-1);
				bean.setFreeTimeLottery_1(0L);
				bean = cacheService.addBeanByPlayerOnly(bean, playerId);
			}
		} catch (Throwable e) {
			log.error("", e);
		}
		Date refreshDate = bean.getRefreshDate();
		Date now = new Date();
		// Daily reset: with no refresh date or a date on another day, the refresh counter returns
		// to 0 and a new stock is rolled and saved before the record is returned.
		if (refreshDate == null || !DateUtil.isSameDayNew(now, refreshDate)) {
			bean.setRefreshDate(now);
			bean.setRefreshTimes(0);
			randomStore(bean);
			update(bean);
		}
		return bean;
	}

	@Override
	public void update(PlayerEquipLuckDraw playerEquipLuckDraw) {
		try {
			cacheService.update(playerEquipLuckDraw);
		} catch (Throwable e) {
			log.error(e, e);
		}
	}

	@Override
	public void pushPlayerEquipStore(WorldPlayer wPlayer, boolean forceRefresh) {
		int playerId = wPlayer.getId();
		PlayerEquipLuckDraw luckDraw = getLuckDraw(playerId);
		Date now = new Date();
		// A forced refresh counts against the daily refresh allowance and replaces the whole stock
		// at once.
		if (forceRefresh) {
			luckDraw.setRefreshTimes(luckDraw.getRefreshTimes() + 1);
			luckDraw.setRefreshDate(now);
			randomStore(luckDraw);
			update(luckDraw);
		}
		Map<Integer, Integer> storeMap = luckDraw.getStoreMap();
		int size = storeMap.size();
		int totalTimes = 1;
		int[] id = new int[size];
		int[] gainNum = new int[size];
		int[] itemId = new int[size];
		int[] costId = new int[size];
		int[] price = new int[size];
		int[] leftNum = new int[size];
		int i = 0;
		byte sex = wPlayer.getSex();
		// Fills the parallel arrays in map iteration order, so index i describes the same store
		// entry in every array.
		for (Entry<Integer, Integer> entry : storeMap.entrySet()) {
			Integer configId = entry.getKey();
			id[i] = configId;
			EquipStore equipStore = getEquipStoreById(configId);
			// A missing config leaves i unchanged, so the next entry writes into this slot and
			// unused trailing slots stay 0.
			if (equipStore == null)
				continue;
			// A sex of 0 shows the boy item and its count; any other value shows the girl item.
			if (sex == 0) {
				SingleProperty itemBoy = equipStore.getItemBoy();
				itemId[i] = itemBoy.getKey();
				gainNum[i] = itemBoy.getValue();
			} else {
				SingleProperty itemGirl = equipStore.getItemGirl();
				itemId[i] = itemGirl.getKey();
				gainNum[i] = itemGirl.getValue();
			}
			SingleProperty cost = equipStore.getCost();
			costId[i] = cost.getKey();
			price[i] = cost.getValue();
			// The map value counts purchases against a limit of one, so the entry shows 1 left
			// before a purchase and 0 after, never negative.
			leftNum[i] = Math.max(0, totalTimes - entry.getValue());
			++i;
		}

		byte vipLevel = wPlayer.getVIPLevel();
		// Looks up VIP restriction type 19 for the next refresh (count + 1), so the cost returned
		// is the price of that refresh.
		VipRestriction restriction = vipRestrictionService.getRestriction(vipLevel, luckDraw.getRefreshTimes() + 1, (byte) 19);
		int leftRefreshTimes = 0;
		int totalRefreshTimes = 0;
		int refreshCostId = 0;
		int refreshCostNum = 0;
		if (restriction != null) {
			String cost = restriction.getCost();
			Map<Integer, Integer> costMap = ServiceUtils.parseProperty(cost);
			// When the cost string holds several entries, the last one parsed is the one sent.
			for (Entry<Integer, Integer> entry : costMap.entrySet()) {
				refreshCostId = entry.getKey();
				refreshCostNum = entry.getValue();
			}
			totalRefreshTimes = restriction.getCount();
			List<VipRestriction> vipRestrictionByType = vipRestrictionService.getVipRestrictionByType((byte) 19);
			// The allowance is the largest count among type-19 rows at this VIP level. Example: a
			// count of 5 with 2 refreshes used leaves 3.
			for (VipRestriction vipRestriction : vipRestrictionByType) {
				if (vipRestriction.getVipLevel() == vipLevel) {
					totalRefreshTimes = Math.max(totalRefreshTimes, vipRestriction.getCount());
				}
			}
			leftRefreshTimes = totalRefreshTimes - luckDraw.getRefreshTimes();
		}
		GetEquipStoreOk ok = GetEquipStoreOk.valueOf(id, gainNum, itemId, costId, price, leftNum, leftRefreshTimes, totalRefreshTimes, refreshCostId, refreshCostNum);
		wPlayer.sendData(ok);
	}

	/**
	 * 随机神器商店装备并放入商店
	 * @param luckDraw
	 */
	private void randomStore(PlayerEquipLuckDraw luckDraw) {
		// The cost is parsed from the restriction row found for the next refresh.
		List<EquipStore> allEquipStore = getAllEquipStore();
		int totalWeight = 0;
		for (EquipStore equipStore : allEquipStore) {
			totalWeight += equipStore.getRate();
		}
		// Every chosen entry starts with a purchase count of 0.
		Map<Integer, Integer> map = new HashMap<Integer, Integer>(8);
		// Stops once GEN_NUM entries are chosen or the candidate list runs out.
		while (map.size() < GEN_NUM && allEquipStore.size() > 0) {
			int randomNum = ServiceUtils.getRandomNum(0, totalWeight);
			int mark = 0;
			for (EquipStore equipStore : allEquipStore) {
				mark += equipStore.getRate();
				// Each picked row is removed from the list and its weight subtracted, so later
				// draws cover only rows not yet chosen and no entry repeats. The loop breaks right
				// after the removal, so the iteration does not continue over the changed list.
				if (mark >= randomNum) {
					allEquipStore.remove(equipStore);
					map.put(equipStore.getId(), 0);
					totalWeight -= equipStore.getRate();
					break;
				}
			}
		}
		luckDraw.setStoreMap(map);
	}

	/**
	 * 根据id获得神器商店数据
	 * @param id
	 * @return
	 */
	@Override
	public EquipStore getEquipStoreById(int id) {
		EquipStore bean = null;
		try {
			// Looks up a store row by its id; a cache error is logged and null is returned.
			bean = cacheService.getBean(EquipStore.class, id);
		} catch (Throwable e) {
			log.error(e, e);
		}
		return bean;
	}

	/**
	 * 获得所有的神器商店数据记录
	 * @return
	 */
	private List<EquipStore> getAllEquipStore() {
		List<EquipStore> allEquipStores = null;
		try {
			// Returns null when the cache call throws.
			allEquipStores = cacheService.getAll(EquipStore.class);
		} catch (Throwable e) {
			log.error(e, e);
		}
		return allEquipStores;
	}
}
