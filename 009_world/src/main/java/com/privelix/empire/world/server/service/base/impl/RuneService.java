/*
 * Keeps each player's rune record: owned rune counts, opened grid places, runes equipped in those
 * places, a daily shop and lottery counters. Every handler first loads that record through
 * getPlayerRune, which creates it and opens level-appropriate places when it is missing. Most
 * handlers then validate the request into a byte status (0 meaning success), change the record and
 * the player's items through the item services, write the record back with cacheService.update
 * when the status is 0, and send a status or info packet. Static config tables (RuneGrid,
 * RuneLevel, RuneDraw, RuneShop) are read from the same cache. getRuneDraw and refreshStore make
 * weighted random picks from those tables.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.protocol.data.rune.BuyCommodityStatus;
import com.privelix.empire.protocol.data.rune.GetLotteryInfoOk;
import com.privelix.empire.protocol.data.rune.GetRuneInfoOk;
import com.privelix.empire.protocol.data.rune.GetRuneListOk;
import com.privelix.empire.protocol.data.rune.GetRuneStoreOk;
import com.privelix.empire.protocol.data.rune.LotteryStatus;
import com.privelix.empire.protocol.data.rune.OpenPlaceStatus;
import com.privelix.empire.protocol.data.rune.SellRuneStatus;
import com.privelix.empire.protocol.data.rune.UpdateRuneStatus;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.PlayerRune;
import com.privelix.empire.world.bean.RuneDraw;
import com.privelix.empire.world.bean.RuneGrid;
import com.privelix.empire.world.bean.RuneLevel;
import com.privelix.empire.world.bean.RuneShop;
import com.privelix.empire.world.bean.VipRestriction;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.common.util.ServiceUtils.ParamInfo;
import com.privelix.empire.world.event.manager.EventManager;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IActivitiesInfoService;
import com.privelix.empire.world.server.service.base.IItemService;
import com.privelix.empire.world.server.service.base.ILotteryService;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.IRuneService;
import com.privelix.empire.world.server.service.base.ITaskService;
import com.privelix.empire.world.server.service.base.IVipRestrictionService;
import com.privelix.empire.world.server.service.factory.ServiceManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 符文处理类
 * 
 */
@Service("com.privelix.empire.world.server.service.base.impl.RuneService")
public class RuneService implements IRuneService {
	// 缓存操作接口
	@Autowired
	@Qualifier("com.privelix.cache.service.impl.CacheService")
	ICacheService cacheService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.ItemService")
	IItemService itemService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.PlayerItemService")
	IPlayerItemService playerItemService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.VipRestrictionService")
	IVipRestrictionService vipRestrictionService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.OperationParamService")
	IOperationParamService operationParamService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.TaskService")
	private ITaskService taskService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.LotteryService")
	private ILotteryService lotteryService;
	// log
	private Logger log = Logger.getLogger(RuneService.class);

	// 符文ALL
	public static final byte RUNE_TYPE_ALL = -1; // 全部符文
	public static final byte RUNE_TYPE_1 = 1; // 符文1
	public static final byte RUNE_TYPE_2 = 2; // 符文2
	public static final byte RUNE_TYPE_3 = 3; // 符文3

	// 定义抽奖类型
	public static final byte DRAW_TYPE_1 = 1; // 普通金币抽奖
	/**
	 * Types 2 and 4 are used by lottery only when the per-currency draw counter reaches a multiple
	 * of its special-draw interval; types 1 and 3 are used on every other draw.
	 */
	public static final byte DRAW_TYPE_2 = 2; // 必得金币抽奖
	public static final byte DRAW_TYPE_3 = 3; // 普通钻石抽奖
	public static final byte DRAW_TYPE_4 = 4; // 必得钻石抽奖

	/**
	 * 通过玩家ID取得玩家的符文信息
	 */
	@Override
	public PlayerRune getPlayerRune(int playerId) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("playerId", playerId);

		PlayerRune playerRune = null;
		try {
			// The record is looked up by the playerId key; a null result means this player has
			// never had one.
			playerRune = cacheService.getBean(PlayerRune.class, params);
			if (null == playerRune) {
				playerRune = new PlayerRune();
				playerRune.setPlayerId(playerId);
				// The new record is stored before initPlayerPlace runs, because initPlayerPlace
				// fetches it again through this method.
				playerRune = cacheService.addBeanByPlayerOnly(playerRune, playerId);
				// 按玩家等级初始化开放的栏位
				initPlayerPlace(playerId);
			} else if (playerRune.getPlaceToRuneMap().isEmpty()) {
				// A record that exists but has no places gets every place whose open level is at
				// or below the player's level. The cache is written only if at least one place was
				// opened.
				Player player = cacheService.getBean(Player.class, playerId);
				List<RuneGrid> rpList = cacheService.getAll(RuneGrid.class);
				boolean update = false;
				for (RuneGrid runePlace : rpList) {
					if (runePlace.getOpenLevel() <= player.getLevel()) {
						playerRune.openPlace(runePlace.getId());
						update = true;
					}
				}
				if (update) {
					cacheService.update(playerRune);
				}
			}
		} catch (Throwable e) {
			// Errors are only logged, so callers can receive null or a record whose places were
			// not opened.
			log.error("", e);
		}
		return playerRune;
	}

	/**
	 * 按玩家等级开放符文栏位
	 */
	@Override
	public void initPlayerPlace(int playerId) {
		try {
			Player player = cacheService.getBean(Player.class, playerId);
			// The current level decides which places open; places already open are passed to
			// openPlace again.
			int playerLevel = player.getLevel();
			PlayerRune playerRune = getPlayerRune(player.getId());
			List<RuneGrid> rpList = cacheService.getAll(RuneGrid.class);
			boolean update = false;
			for (RuneGrid runePlace : rpList) {
				if (runePlace.getOpenLevel() <= playerLevel) {
					playerRune.openPlace(runePlace.getId());
					update = true;
				}
			}
			if (update) {
				cacheService.update(playerRune);
			}
		} catch (Throwable e) {
			log.error(e, e);
		}
	}

	/**
	 * 取得符文属性
	 */
	@Override
	public RuneLevel getTopRuneLevel(byte type, int level) {
		RuneLevel rp = null;
		try {
			List<RuneLevel> rpList = cacheService.getAll(RuneLevel.class);
			for (RuneLevel runeProperty : rpList) {
				// Keeps the entry of this type with the highest activation level not above the
				// given level. Example: activation levels 0, 10 and 20 with level 15 select the
				// entry at 10. Null is returned if none qualify.
				if (runeProperty.getType() == type && runeProperty.getActivationLevel() <= level) {
					if (null == rp) {
						rp = runeProperty;
					} else if (rp.getActivationLevel() < runeProperty.getActivationLevel()) {
						rp = runeProperty;
					}
				}
			}
		} catch (Throwable e) {
			log.error(e, e);
		}
		return rp;
	}

	/**
	 * 取得抽到的符文
	 */
	private RuneDraw getRuneDraw(int level, byte type) {
		RuneDraw rd = null;
		try {
			List<RuneDraw> rdList = cacheService.getAll(RuneDraw.class);
			// Walks backwards so removing entries does not skip the next one. Entries of another
			// draw type, or whose level range does not contain the player's level, are dropped.
			for (int i = rdList.size() - 1; i >= 0; i--) {
				RuneDraw runeDraw = rdList.get(i);
				if (runeDraw.getType() != type || level < runeDraw.getStartLevel() || level > runeDraw.getEndLevel()) {
					rdList.remove(i);
				}
			}
			int weight = 0;
			for (RuneDraw runeDraw : rdList) {
				weight += runeDraw.getWeight();
			}
			// The roll's upper bound is one more than the summed weights.
			weight += 1;

			int random = ServiceUtils.getRandomNum(1, weight);
			weight = 0;
			for (RuneDraw runeDraw : rdList) {
				weight += runeDraw.getWeight();
				// The first entry whose running weight reaches the roll wins. Example: weights 3
				// and 5 give running totals 3 and 8, so a roll of 4 selects the second entry. If
				// no entries are left, or no total reaches the roll, rd stays null.
				if (weight >= random) {
					rd = runeDraw;
					break;
				}
			}

		} catch (Throwable e) {
			log.error(e, e);
		}
		return rd;
	}

	/**
	 * 给符文道具
	 */
	@Override
	public void addRuneItem(WorldPlayer player, int itemId, int num) {
		PlayerRune playerRune = getPlayerRune(player.getId());
		playerRune.addItem(itemId, num);
		// The event is fired before the record is saved, and it runs even if the save below fails.
		EventManager.getManager().eventExecute((short) 8, player, itemId, num);
		try {
			cacheService.update(playerRune);
		} catch (Throwable e) {
			log.error(e, e);
		}
	}

	/**
	 * 取得符文信息
	 */
	@Override
	public void getRuneInfo(WorldPlayer player) {
		PlayerRune playerRune = getPlayerRune(player.getId());
		List<Integer> placeIds = new ArrayList<Integer>();
		List<Integer> placeItemIds = new ArrayList<Integer>();
		List<Integer> rpIds = new ArrayList<Integer>();
		List<Integer> itemIds = new ArrayList<Integer>();
		List<Integer> itemNums = new ArrayList<Integer>();
		// Place ids and the item ids in them go out as two parallel arrays with matching indexes.
		for (Map.Entry<Integer, Integer> entry : playerRune.getPlaceToRuneMap().entrySet()) {
			placeIds.add(entry.getKey());
			placeItemIds.add(entry.getValue());
		}
		// 属性
		if (playerRune.getPropertyAllId() > 0) {
			rpIds.add(playerRune.getPropertyAllId());
		}
		if (playerRune.getProperty1Id() > 0) {
			rpIds.add(playerRune.getProperty1Id());
		}
		if (playerRune.getProperty2Id() > 0) {
			rpIds.add(playerRune.getProperty2Id());
		}
		if (playerRune.getProperty3Id() > 0) {
			rpIds.add(playerRune.getProperty3Id());
		}
		// 道具
		for (Map.Entry<Integer, Integer> entry : playerRune.getPlayerItemsMap().entrySet()) {
			// Only copies not currently equipped are reported, and items with no spare copy are
			// left out.
			int canUseNum = playerRune.getCanUseItemNum(entry.getKey());
			if (canUseNum > 0) {
				itemIds.add(entry.getKey());
				itemNums.add(canUseNum);
			}
		}

		GetRuneInfoOk grio = new GetRuneInfoOk();
		grio.setPlaceIds(ServiceUtils.getInts(placeIds));
		grio.setPlaceItemIds(ServiceUtils.getInts(placeItemIds));
		grio.setRpIds(ServiceUtils.getInts(rpIds));
		grio.setRuneLevel(playerRune.getRuneLevel());
		grio.setItemIds(ServiceUtils.getInts(itemIds));
		grio.setItemNums(ServiceUtils.getInts(itemNums));
		player.sendData(grio);
	}

	/**
	 * 开放符文栏位
	 */
	@Override
	public void openPlace(WorldPlayer player, int placeId) {
		byte status = 0;
		try {
			PlayerRune playerRune = getPlayerRune(player.getId());
			RuneGrid runePlace = cacheService.getBean(RuneGrid.class, placeId);
			// Every rejection here uses status 2. Status 1 is kept for a cost shortfall, and an
			// exception also ends as 2.
			if (null == runePlace) {
				status = 2; // 没有栏位信息
			}
			if ((0 == status) && (playerRune.isPlaceOpen(placeId))) {
				status = 2; // 栏位已经打开
			}
			// A place whose parent is 0 has no prerequisite. Otherwise the parent place must
			// already be open.
			if ((0 == status) && (0 != runePlace.getParent()) && (!playerRune.isPlaceOpen(runePlace.getParent()))) {
				status = 2; // 父亲栏位没打开
			}
			if (0 == status) {
				List<ParamInfo> costList = runePlace.getCostList();
				// All costs are checked before anything is deducted, so a shortfall leaves the
				// player's items untouched.
				for (ParamInfo paramInfo : costList) {
					if (!playerItemService.enoughByItemId(player, paramInfo.getKey(), paramInfo.getValue())) {
						status = 1; // 道具数量不够
						break;
					}
				}
				if (0 == status) {
					for (ParamInfo paramInfo : costList) {
						playerItemService.usePlayerItemByItemId(player, paramInfo.getKey(), paramInfo.getValue(), 121001);
					}
					// The place is opened and saved only after every cost has been deducted.
					playerRune.openPlace(placeId);
					cacheService.update(playerRune);
				}
			}
		} catch (Throwable e) {
			status = 2;
			log.error(e, e);
		}

		OpenPlaceStatus ops = new OpenPlaceStatus();
		ops.setStatus(status);
		ops.setPlaceId(placeId);
		player.sendData(ops);
	}

	/**
	 * 更新符文
	 */
	@Override
	public void updateRune(WorldPlayer player, int placeId, int itemId) {
		byte status = 0;
		PlayerRune playerRune = getPlayerRune(player.getId());

		// 更新时先清除所在栏位的符文
		playerRune.unUseRune(placeId);

		if ((-1 != placeId) && (itemId > 0)) {
			if (!playerRune.isPlaceOpen(placeId)) {
				status = 1; // 栏位未打开
			}

			// At least one copy that is not already equipped elsewhere is needed.
			if ((0 == status) && (playerRune.getCanUseItemNum(itemId) <= 0)) {
				status = 2; // 没有道具
			}

			if (0 == status) {
				Item item = itemService.getItemById(itemId);
				if (null == item) {
					status = 3; // 没有道具信息
				}
				if (0 == status && !item.isRune()) {
					status = 4; // 道具不是技符文
				}

				if (0 == status) {
					try {
						RuneGrid runePlace = cacheService.getBean(RuneGrid.class, placeId);
						if (null == runePlace) {
							status = 5; // 没有栏位信息
						}

						// A rune fits a place only when its item sub-type equals the place's type.
						if ((0 == status) && (runePlace.getType() != item.getSubType())) {
							status = 6; // 符文类型错误
						}
					} catch (Throwable e) {
						log.error(e, e);
					}
				}
			}

			// 检查是否可以更新
			if (0 == status) {
				playerRune.useRune(placeId, itemId);
			}
		}

		// The status is sent before saving. On success the full rune info is resent and fight
		// power is recomputed.
		UpdateRuneStatus urs = new UpdateRuneStatus();
		urs.setStatus(status);
		urs.setPlaceId(placeId);
		urs.setItemId(itemId);
		player.sendData(urs);

		if (0 == status) {
			try {
				cacheService.update(playerRune);
			} catch (Throwable e) {
				log.error(e, e);
			}

			getRuneInfo(player);
			player.updateFight();
		}
	}

	/**
	 * 取得符文列表
	 */
	@Override
	public void getRuneList(WorldPlayer player) {
		PlayerRune playerRune = getPlayerRune(player.getId());
		List<Integer> itemIds = new ArrayList<Integer>();
		List<Integer> itemNums = new ArrayList<Integer>();
		List<Integer> usedNums = new ArrayList<Integer>();
		// Unlike getRuneInfo, every owned item is listed with its total count and its equipped
		// count, including items that are fully equipped.
		for (Map.Entry<Integer, Integer> entry : playerRune.getPlayerItemsMap().entrySet()) {
			itemIds.add(entry.getKey());
			itemNums.add(entry.getValue());
			usedNums.add(playerRune.getUseItemNum(entry.getKey()));
		}

		GetRuneListOk grlo = new GetRuneListOk();
		grlo.setItemIds(ServiceUtils.getInts(itemIds));
		grlo.setItemNums(ServiceUtils.getInts(itemNums));
		grlo.setUsedNums(ServiceUtils.getInts(usedNums));
		player.sendData(grlo);
	}

	/**
	 * 出售/分解符文
	 */
	@Override
	public void sellRune(WorldPlayer player, int[] itemIds, int[] sellNums) {
		byte status = 0;
		// The two arrays must match in length and hold no negative count; otherwise the status is
		// 2 and nothing is sold.
		if (itemIds.length != sellNums.length) {
			status = 2;
		} else {
			for (int sellNum : sellNums) {
				if (sellNum < 0) {
					status = 2;
					break;
				}
			}
		}
		PlayerRune playerRune = getPlayerRune(player.getId());
		// Only a request to sell exactly one copy of one rune may take an equipped copy. When no
		// spare copy is left, it is unequipped first and fight power is recomputed.
		if ((0 == status) && itemIds.length == 1 && sellNums[0] == 1) {
			int itemId = itemIds[0];
			// 检查是否用了
			if (playerRune.getItemNum(itemId) <= 0) {
				status = 1; // 道具不足
			}
			if ((0 == status) && playerRune.getCanUseItemNum(itemId) <= 0) {
				playerRune.unUseRuneByItemId(itemId);
				player.updateFight(); // 穿戴的符文被分解了，属性重新计算
			}
		}

		// 检查数量
		if (0 == status) {
			Map<Integer, Long> totalSellMap = new HashMap<Integer, Long>();
			// Counts for repeated item ids are added up as long before comparing with the spare
			// copies. Example: ids [5,5], counts [2,3] and 4 spare copies reach 5 on the second
			// entry and fail with status 2.
			for (int i = 0; i < itemIds.length; i++) {
				int itemId = itemIds[i];
				Long sold = totalSellMap.get(itemId);
				long sellNum = sellNums[i] + (null == sold ? 0L : sold);
				totalSellMap.put(itemId, sellNum);
				if (playerRune.getCanUseItemNum(itemId) < sellNum) {
					status = 2;
					break;
				}
			}
		}

		if (0 == status) {
			// 删除道具，发放出售的奖励
			for (int i = 0; i < itemIds.length; i++) {
				int itemId = itemIds[i];
				int sellNum = sellNums[i];
				// 操作前的数量
				int tootalNum = playerRune.getItemNum(itemId);
				playerRune.remItem(itemId, sellNum);
				Item item = itemService.getItemById(itemId);
				GameLogService.itemLog(player.getId(),
						itemId, // 道具ID
						121003, // 出售
						1, // 减少
						sellNum, //数量
						item.getMainType(), // 主类型
						item.getSubType(), // 子类型
						item.getUseType(), // 使用类型
						"",
						item.getName(), // 道具名称
						player.getPlayer().getAccountId(), // 账号ID
						tootalNum, // 操作前
						tootalNum - sellNum // 操作后
				);
				List<ParamInfo> recycleItemList = item.getRecycleItemList();
				for (ParamInfo paramInfo : recycleItemList) {
					// Each recycle reward is scaled by the number sold. Example: a reward value of
					// 10 for 3 runes gives 30.
					playerItemService.givePlayerItem(player, paramInfo.getKey(), paramInfo.getValue() * sellNum, 121002);
				}
			}
		}

		SellRuneStatus srs = new SellRuneStatus();
		srs.setStatus(status);
		player.sendData(srs);
		if (0 == status) {
			try {
				cacheService.update(playerRune);
			} catch (Throwable e) {
				log.error(e, e);
			}
			getRuneList(player);
		}
	}

	/**
	 * 刷新商店
	 */
	private void refreshStore(WorldPlayer player) {
		PlayerRune playerRune = getPlayerRune(player.getId());
		// Days are keyed by the morning timestamp of today's date. On a new day the paid-refresh
		// count resets to 0; otherwise this call counts as one more refresh.
		long refreshDay = DateUtil.getMorning(new Date()).getTime();
		if (playerRune.getRefreshDay() != refreshDay) {
			playerRune.setRefreshDay(refreshDay);
			playerRune.setRefreshTimes(0);
		} else {
			playerRune.setRefreshTimes(playerRune.getRefreshTimes() + 1);
		}

		Map<Integer, Integer> playerStoreMap = new HashMap<Integer, Integer>();
		try {
			List<RuneShop> rsList = cacheService.getAll(RuneShop.class);
			int tootalWeight = 0;
			// Shop entries with zero or negative weight are removed and never offered. The rest
			// add to the total weight.
			for (int i = rsList.size() - 1; i >= 0; i--) {
				RuneShop runeStore = rsList.get(i);
				if (runeStore.getWeight() <= 0) {
					rsList.remove(i);
				} else {
					tootalWeight += runeStore.getWeight();
				}
			}
			tootalWeight += 1;

			int commodityNum = operationParamService.getRuneStoreCommodityNum();
			int tempWeight;
			int randomWeight;
			// Picks up to commodityNum distinct entries. Each pick removes its entry and subtracts
			// its weight, so no entry can be offered twice. A roll that matches no entry picks
			// nothing, and the loop rolls again.
			while ((playerStoreMap.size() < commodityNum) && (rsList.size() > 0)) {
				tempWeight = 0;
				randomWeight = ServiceUtils.getRandomNum(1, tootalWeight);
				for (RuneShop runeStore : rsList) {
					tempWeight += runeStore.getWeight();
					if (tempWeight >= randomWeight) {
						rsList.remove(runeStore);
						tootalWeight -= runeStore.getWeight();
						// Each offered commodity starts with stock 1; buyCommodity sets it to 0
						// when bought.
						playerStoreMap.put(runeStore.getId(), 1);
						break;
					}
				}
			}
		} catch (Throwable e) {
			log.error(e, e);
		}

		// The new map replaces the old shop even when an exception stopped filling it early.
		playerRune.setPlayerStoreMap(playerStoreMap);
		try {
			cacheService.update(playerRune);
		} catch (Throwable e) {
			log.error(e, e);
		}
	}

	/**
	 * 取得符文商店
	 */
	@Override
	public void getRuneStore(WorldPlayer player) {
		PlayerRune playerRune = getPlayerRune(player.getId());
		long refreshDay = DateUtil.getMorning(new Date()).getTime();
		// The first store request of a new day rebuilds the shop, which also resets refreshTimes
		// to 0.
		if (playerRune.getRefreshDay() != refreshDay) {
			refreshStore(player);
		}
		List<Integer> commodityIds = new ArrayList<Integer>();
		List<Integer> commodityNums = new ArrayList<Integer>();
		Map<Integer, Integer> playerStoreMap = playerRune.getPlayerStoreMap();
		for (Map.Entry<Integer, Integer> entry : playerStoreMap.entrySet()) {
			commodityIds.add(entry.getKey());
			commodityNums.add(entry.getValue());
		}

		GetRuneStoreOk grso = new GetRuneStoreOk();
		grso.setCommodityIds(ServiceUtils.getInts(commodityIds));
		grso.setCommodityNums(ServiceUtils.getInts(commodityNums));
		grso.setRefreshTimes(playerRune.getRefreshTimes());
		player.sendData(grso);
	}

	/**
	 * 刷新符文商店
	 */
	@Override
	public void refreshRuneStore(WorldPlayer player) {
		PlayerRune playerRune = getPlayerRune(player.getId());
		// The cost is looked up for the next refresh number under the player's VIP level. If no
		// restriction matches, nothing is charged or refreshed, but the current store is still
		// sent.
		VipRestriction vr = vipRestrictionService.getRestriction(player.getVIPLevel(), playerRune.getRefreshTimes() + 1, (byte) 14);
		if (null != vr) {
			boolean enough = true;
			for (Map.Entry<Integer, Integer> entry : vr.getCostList().entrySet()) {
				// Every cost is checked before any is taken. If one is short, the store is resent
				// unchanged.
				if (!playerItemService.enoughByItemId(player, entry.getKey(), entry.getValue())) {
					enough = false;
					break;
				}
			}
			if (enough) {
				for (Map.Entry<Integer, Integer> entry : vr.getCostList().entrySet()) {
					playerItemService.usePlayerItemByItemId(player, entry.getKey(), entry.getValue(), 121004);
				}
				refreshStore(player);
			}
		}
		getRuneStore(player);
	}

	/**
	 * 购买商店商品
	 */
	@Override
	public void buyCommodity(WorldPlayer player, int commodityId) {
		PlayerRune playerRune = getPlayerRune(player.getId());
		byte status = 0;
		List<Integer> itemIds = new ArrayList<Integer>();
		List<Integer> itemNums = new ArrayList<Integer>();
		try {
			Integer commodityNum = playerRune.getPlayerStoreMap().get(commodityId);
			// A missing entry, or stock below 1 (already bought), is rejected with status 2.
			if ((null == commodityNum) || (commodityNum < 1)) {
				status = 2; // 商品不存在
			}

			RuneShop runeStore = cacheService.getBean(RuneShop.class, commodityId);
			if ((0 == status) && (null == runeStore)) {
				status = 3; //配置信息丢失
			}

			if (0 == status) {
				List<ParamInfo> priceList = runeStore.getPriceList();
				for (ParamInfo paramInfo : priceList) {
					if (!playerItemService.enoughByItemId(player, paramInfo.getKey(), paramInfo.getValue())) {
						status = 1; // 道具数量不够
						break;
					}
				}
				if (0 == status) {
					// The stock is zeroed before items change hands, so a second purchase of the
					// same commodity fails the check above.
					playerRune.getPlayerStoreMap().put(commodityId, 0);
					for (ParamInfo paramInfo : priceList) {
						playerItemService.usePlayerItemByItemId(player, paramInfo.getKey(), paramInfo.getValue(), 121005);
					}
					List<ParamInfo> itemList;
					// The reward list depends on the player's gender. Each reward is also returned
					// in the packet.
					if (player.isBoy()) {
						itemList = runeStore.getItemBoyList();
					} else {
						itemList = runeStore.getItemGirlList();
					}
					for (ParamInfo paramInfo : itemList) {
						itemIds.add(paramInfo.getKey());
						itemNums.add(paramInfo.getValue());
						playerItemService.givePlayerItem(player, paramInfo.getKey(), paramInfo.getValue(), 121006);
					}
				}
			}
		} catch (Throwable e) {
			// Any exception reports status 4, but price items already deducted are not given back
			// here.
			status = 4;
			log.error(e, e);
		}

		if (0 == status) {
			try {
				cacheService.update(playerRune);
			} catch (Throwable e) {
				log.error(e, e);
			}
		}

		BuyCommodityStatus bcs = new BuyCommodityStatus();
		bcs.setStatus(status);
		bcs.setItemIds(ServiceUtils.getInts(itemIds));
		bcs.setItemNums(ServiceUtils.getInts(itemNums));
		player.sendData(bcs);
	}

	/**
	 * 取得抽奖信息
	 */
	@Override
	public void getLotteryInfo(WorldPlayer player) {
		PlayerRune playerRune = getPlayerRune(player.getId());

		// Seconds left until the next free draw: the configured wait minus the seconds since the
		// last free draw, floored at 0. Example: a wait of 600 and a free draw 200 seconds ago
		// give 400.
		int freeTime = (int) (operationParamService.getRuneFreeLotteryTime() - ((System.currentTimeMillis() - playerRune.getFreeLotteryTime()) / 1000));
		freeTime = freeTime > 0 ? freeTime : 0;

		int specialTimes = operationParamService.getRuneDSpecialLotteryTimes();
		// Draws left until the next guaranteed draw. Example: an interval of 10 and 23 draws so
		// far give 10 - 3 = 7, and lottery makes the 30th draw the special one.
		int type0STimes = specialTimes - (playerRune.getT0LotteryTimes() % specialTimes);
		specialTimes = operationParamService.getRuneGSpecialLotteryTimes();
		int type1STimes = specialTimes - (playerRune.getT1LotteryTimes() % specialTimes);

		GetLotteryInfoOk glio = new GetLotteryInfoOk();
		glio.setFreeTime(freeTime);
		glio.setType0STimes(type0STimes);
		glio.setType1STimes(type1STimes);
		player.sendData(glio);
	}

	/**
	 * 抽奖
	 */
	@Override
	public void lottery(WorldPlayer player, byte type, int times) {
		byte status = 0;
		List<Integer> itemIds = new ArrayList<Integer>();
		List<Integer> itemNums = new ArrayList<Integer>();

		// Only single draws and tens are accepted. Any other count gets status 9, so no price is
		// charged and no draws are made.
		if ((1 != times) && (10 != times)) {
			status = 9; // 客户端数据错误
		}

		PlayerRune playerRune = getPlayerRune(player.getId());
		int price = 0;
		int huobiId = ServiceManager.getManager().getItemService().getHuobiId();
		// Type 0 costs the currency item from getHuobiId and uses draw types 3 and 4. Any other
		// type costs item id 2 and uses types 1 and 2.
		if (0 == type) {
			if (1 == times) {
				// A single draw is free once the wait has passed; using it restarts the timer at
				// the current time. A ten-draw always costs the ten-draw price.
				int freeTime = (int) (operationParamService.getRuneFreeLotteryTime() - ((System.currentTimeMillis() - playerRune.getFreeLotteryTime()) / 1000));
				if (freeTime <= 0) {
					playerRune.setFreeLotteryTime(System.currentTimeMillis());
				} else {
					price = operationParamService.getRuneDiamondLotteryPrice();
				}
			} else {
				price = operationParamService.getRuneDiamondLotteryFPrice();
			}
			if ((price > 0) && (!playerItemService.enoughByItemId(player, huobiId, price))) {
				status = 1; // 货币数量不够
			}
			
			if (0 == status) {
				if (price > 0) {
					playerItemService.usePlayerItemByItemId(player, huobiId, price, 121007);
				}
				int specialTimes = operationParamService.getRuneDSpecialLotteryTimes();
				int level = player.getLevel();
				for (int i = 0; i < times; i++) {
					// The counter goes up before the modulo test, so every specialTimes-th draw
					// overall, not per batch, uses the guaranteed table.
					playerRune.setT0LotteryTimes(playerRune.getT0LotteryTimes() + 1);
					RuneDraw runeDraw;
					if ((playerRune.getT0LotteryTimes() % specialTimes) == 0) {
						runeDraw = getRuneDraw(level, DRAW_TYPE_4);
					} else {
						runeDraw = getRuneDraw(level, DRAW_TYPE_3);
					}
					// A draw that finds no matching table entry gives nothing, but it still
					// advances the counter.
					if (null != runeDraw) {
						List<ParamInfo> itemList = runeDraw.getItemList();
						for (ParamInfo paramInfo : itemList) {
							itemIds.add(paramInfo.getKey());
							itemNums.add(paramInfo.getValue());
							playerItemService.givePlayerItem(player, paramInfo.getKey(), paramInfo.getValue(), 121008);
							 //任务：抽塔罗牌
							taskService.addLotteryRuneTask(player.getId(), paramInfo.getKey(), paramInfo.getValue());
						}
					}
				}
			}
		} else {
			if (1 == times) {
				price = operationParamService.getRuneGoldLotteryPrice();
			} else {
				price = operationParamService.getRuneGoldLotteryFPrice();
			}
			// Item id 2 is both checked and charged, with the single or ten-draw price.
			if ((price > 0) && (!playerItemService.enoughByItemId(player, 2, price))) {
				status = 1; // 货币数量不够
			}
		
			if (0 == status) {
				if (price > 0) {
					playerItemService.usePlayerItemByItemId(player, 2, price, 121007);
				}
				int specialTimes = operationParamService.getRuneGSpecialLotteryTimes();
				int level = player.getLevel();
				for (int i = 0; i < times; i++) {
					playerRune.setT1LotteryTimes(playerRune.getT1LotteryTimes() + 1);
					RuneDraw runeDraw;
					if ((playerRune.getT1LotteryTimes() % specialTimes) == 0) {
						runeDraw = getRuneDraw(level, DRAW_TYPE_2);
					} else {
						runeDraw = getRuneDraw(level, DRAW_TYPE_1);
					}
					if (null != runeDraw) {
						List<ParamInfo> itemList = runeDraw.getItemList();
						for (ParamInfo paramInfo : itemList) {
							itemIds.add(paramInfo.getKey());
							itemNums.add(paramInfo.getValue());
							playerItemService.givePlayerItem(player, paramInfo.getKey(), paramInfo.getValue(), 121008);
							 //任务：抽塔罗牌
							taskService.addLotteryRuneTask(player.getId(), paramInfo.getKey(), paramInfo.getValue());
						}
					}
				}
			}
		}

		if (0 == status) {
			try {
				cacheService.update(playerRune);
			} catch (Throwable e) {
				log.error(e, e);
			}

			getLotteryInfo(player);
		}
		
		// For type 0, gainGold and the activity check below run whatever the status.
		if (0 == type) {
			 //抽奖数量
			lotteryService.gainGold(player, times, 121008);			
		}
		//活动检查
		if(1!=times) {
			IActivitiesInfoService activitiesInfoService = ServiceManager.getManager().getActivitiesInfoService();
			activitiesInfoService.activityInfoCheckMain(0, 2, player, new Object[] { 197 },3035);
		}

		LotteryStatus ls = new LotteryStatus();
		ls.setStatus(status);
		ls.setLotteryType(type);
		ls.setItemIds(ServiceUtils.getInts(itemIds));
		ls.setItemNums(ServiceUtils.getInts(itemNums));
		player.sendData(ls);
	}

	/**
	 * 取得玩家穿戴的符文属性
	 */
	@Override
	public Map<Integer, Integer> getRuneProperty(WorldPlayer player) {
		PlayerRune playerRune = getPlayerRune(player.getId());
		Map<Integer, Integer> propertyMap = new HashMap<Integer, Integer>();
		try {
			// The property lists of all equipped runes are summed, then up to four level-bonus
			// lists; bonus ids of 0 or below are skipped.
			for (Integer itemId : playerRune.getPlaceToRuneMap().values()) {
				if (itemId > 0) {
					Item itme = itemService.getItemById(itemId);
					addProperty(propertyMap, itme.getPropertyList());
				}
			}

			int propertyAllId = playerRune.getPropertyAllId();
			int property1Id = playerRune.getProperty1Id();
			int property2Id = playerRune.getProperty2Id();
			int property3Id = playerRune.getProperty3Id();

			RuneLevel runeLevel;
			if (propertyAllId > 0) {
				runeLevel = cacheService.getBean(RuneLevel.class, propertyAllId);

				addProperty(propertyMap, runeLevel.getPropertyList());
			}

			if (property1Id > 0) {
				runeLevel = cacheService.getBean(RuneLevel.class, property1Id);

				addProperty(propertyMap, runeLevel.getPropertyList());
			}

			if (property2Id > 0) {
				runeLevel = cacheService.getBean(RuneLevel.class, property2Id);

				addProperty(propertyMap, runeLevel.getPropertyList());
			}

			if (property3Id > 0) {
				runeLevel = cacheService.getBean(RuneLevel.class, property3Id);

				addProperty(propertyMap, runeLevel.getPropertyList());
			}
		} catch (Throwable e) {
			// An exception stops the summing, and the properties added so far are still returned.
			log.error(e, e);
		}
		return propertyMap;
	}

	private void addProperty(Map<Integer, Integer> propertyMap, List<ParamInfo> paramList) {
		Integer value;
		for (ParamInfo param : paramList) {
			// Values for the same property key are added together. Example: a map holding {3:10}
			// and a param (3,5) becomes {3:15}.
			value = propertyMap.get(param.getKey());
			if (null != value) {
				value += param.getValue();
			} else {
				value = param.getValue();
			}
			propertyMap.put(param.getKey(), value);
		}
	}
	
	/**
	 * 返回玩家当前穿带的符文的平均等级
	 */
	@Override
	public int placeRuneAverageLevel(WorldPlayer wp) {
		int level = 0;
		int num = 0;
		PlayerRune playerRune = getPlayerRune(wp.getId());
		// Empty places (ids of 0 or below) and items missing from the item service are left out of
		// the average.
		for(int itemId : playerRune.getPlaceToRuneMap().values()) {
			if(itemId <=0) {
				continue;
			}
			Item item = itemService.getItemById(itemId);
			if(item == null) {
				continue;
			}
			// The item's value field serves as the rune's level.
			level += item.getValue();
			num += 1;
		}
		
		if(num > 0) {
			// Integer division rounds down. Example: levels 5 and 6 give 11 / 2 = 5. With no
			// equipped runes the result is 0.
			level /= num;
		}
		
		return level;
	}
}
