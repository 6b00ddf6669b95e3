/*
 * Keeps each player's mining state in a cached PlayerMining record. Mining with a tool is advanced
 * in whole efficiency-length cycles, and each cycle awards a weighted random treasure. The code
 * also manages a 15-slot treasure bag, levels the player from experience, and keeps a log capped
 * at 50 entries that is pushed to online players. checkMining drives the cycles: each award goes
 * through giveMining, then checkUplevel and addMiningLog, and each of those changes the same
 * record. Methods that change the record lock on it and then save it with cacheService.update.
 * Adding items checks bag capacity before changing treasureMap.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.protocol.data.mining.GetMiningOk;
import com.privelix.empire.protocol.data.mining.MiningLogOk;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.PlayerMining;
import com.privelix.empire.world.bean.PlayerMiningLog;
import com.privelix.empire.world.bean.Tool;
import com.privelix.empire.world.bean.ToolProficiency;
import com.privelix.empire.world.bean.ToolTreasure;
import com.privelix.empire.world.bean.TransactionLog;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IItemService;
import com.privelix.empire.world.server.service.base.IMiningService;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.factory.ServiceManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("com.privelix.empire.world.server.service.base.impl.MiningService")
public class MiningService implements IMiningService {
	Logger log = Logger.getLogger(IMiningService.class);
	@Autowired
	@Qualifier("com.privelix.cache.service.impl.CacheService")
	ICacheService cacheService;
	/**
	 * Bag capacity in slots; each treasure entry takes ceil(count / item stack) slots.
	 */
	public static final int BAG_NUM = 15;// 背包格子数

	/**
	 * Log type codes, stored in PlayerMiningLog.type and sent to the client as
	 * MiningLogOk.logtype.
	 */
	public static final int BEGIN_MINING = 1;
	public static final int TIME_OVER = 2;
	public static final int BAG_FULL = 3;
	public static final int STOP_MINING = 4;
	public static final int MINING_ITEM = 5;
	public static final int LEVEL_UP = 6;

	/**
	 * Prunes pm's log under its lock, working on a copy that then replaces the list through
	 * setLogList. Entries three or more calendar days old are dropped first. The oldest entries,
	 * at the front, are then removed until at most 50 remain.
	 */
	public void checkLog(PlayerMining pm) {
		synchronized (pm) {
			Set<PlayerMiningLog> removeSet = new HashSet<PlayerMiningLog>();
			List<PlayerMiningLog> list = new ArrayList<PlayerMiningLog>();
			list.addAll(pm.getLogList());
			for (PlayerMiningLog pml : list) {
				if (isOutTime(pml)) {
					removeSet.add(pml);
				}
			}
			for (PlayerMiningLog pml : removeSet) {
				list.remove(pml);
			}
			// Example: 53 entries left after the age filter means index 0 is removed three times.
			// Because addMiningLog appends, this keeps the 50 most recently added.
			if (list.size() > 50) {
				while (list.size() > 50) {
					list.remove(0);
				}
			}
			pm.setLogList(list);
		}
	}

	/**
	 * True when the entry's day is at least three calendar days before today; any exception is
	 * logged and gives false, so the entry is kept.
	 */
	public boolean isOutTime(PlayerMiningLog pml) {
		try {
			Calendar nowcalendar = Calendar.getInstance();
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(pml.getTime());
			// 计算出相差多少天
			int differentDays = differentDays(calendar.getTime(), nowcalendar.getTime());
			return differentDays >= 3;
		} catch (Exception e) {
			e.printStackTrace();
			log.error(e, e);
			log.error(e, e);
		}
		return false;

	}

	/**
	 * 计算相差的天数
	 * 
	 * @param date1
	 * @param date2
	 */
	public int differentDays(Date date1, Date date2) {
		// Counts calendar-day boundaries, not 24-hour periods. Example: 23:59 on the last day of a
		// 365-day year to 00:01 the next day gives 365 + (1 - 365) = 1.
		Calendar cal1 = Calendar.getInstance();
		cal1.setTime(date1);
		Calendar cal2 = Calendar.getInstance();
		cal2.setTime(date2);
		// 得到天和年
		int day1 = cal1.get(Calendar.DAY_OF_YEAR);
		int day2 = cal2.get(Calendar.DAY_OF_YEAR);

		int year1 = cal1.get(Calendar.YEAR);
		int year2 = cal2.get(Calendar.YEAR);
		if (year1 != year2) // 不同年
		{
			int timeDistance = 0;
			for (int i = year1; i < year2; i++) {
				// Gregorian leap-year rule: divisible by 4 but not by 100, or divisible by 400, so
				// 2000 counts as a leap year and 1900 does not.
				if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0) // 闰年
				{
					timeDistance += 366;
				} else // 不是闰年
				{
					timeDistance += 365;
				}
			}

			return timeDistance + (day2 - day1);
		} else // 同一年
		{
			return day2 - day1;
		}
	}

	/**
	 * Loads the player's record from cache by playerId. On a miss, it creates one, registers it
	 * with addBeanByPlayerOnly and gives the player 1000 of the configured ore item with origin
	 * code 110001.
	 */
	@Override
	public PlayerMining getPlayerMining(int playerId) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("playerId", playerId);
		PlayerMining pm = null;
		try {
			pm = (PlayerMining) cacheService.getBean(PlayerMining.class, new Map[] { params });
			if (null == pm) {
				// 初始化
				IOperationParamService operationParamService = ServiceManager.getManager().getOperationParamService();
				pm = new PlayerMining();
				pm.setPlayerId(playerId);
				pm = (PlayerMining) cacheService.addBeanByPlayerOnly(pm, playerId);
				WorldPlayer worldPlayer = ServiceManager.getManager().getPlayerService().getWorldPlayerById(playerId);
				ServiceManager.getManager().getPlayerItemService().givePlayerItem(worldPlayer, operationParamService.getOreItem(), 1000, 110001);
			}

		} catch (Throwable e) {
			log.error("", e);
		}

		// Daily reset: when buyTime is not on today's date, buyNum goes back to 0 and buyTime is
		// set to now. The first call of each day therefore resets the buy counter.
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(pm.getBuyTime());
		if (!DateUtil.isSameDay(calendar.getTime(), new Date())) {
			pm.setBuyNum(0);
			pm.setBuyTime(new Date().getTime());
		}

		return pm;
	}

	/**
	 * Advances the active tool (usemining) and converts elapsed time into treasures.
	 */
	@Override
	public PlayerMining checkMining(PlayerMining pm) {
		if (pm.getUsemining() > 0) {
			synchronized (pm) {
				Tool tool = this.getToolById(pm.getUsemining());
				// An unknown tool, an unset start time or a non-positive efficiency stops mining.
				// The record is saved and returned.
				if (tool == null || pm.getMiningStarTime() <= 0 || tool.getEfficiency() <= 0) {
					pm.setUsemining(0);
					try {
						cacheService.update(pm);
					} catch (Throwable e) {
						e.printStackTrace();
						log.error(e, e);
					}
					return pm;
				}
				// 每个矿石需要多长时间
				long currentTimeMillis = System.currentTimeMillis();
				int i = 0;
				// Efficiency is minutes per ore; for example, 5 gives 300000 ms per cycle.
				long effiTime = tool.getEfficiency() * 60 * 1000;
				Map<Integer, Integer> miningItemMap = pm.getMiningItemMap();
				// miningItemMap holds the remaining seconds per tool id. A tool with no entry
				// leaves the record untouched and unsaved.
				if (!miningItemMap.containsKey(tool.getId())) {
					return pm;
				}
				// Awards at most 300 ores per call and needs a free bag slot and at least one full
				// cycle of remaining tool time. Example: efficiency 5, started 17 minutes ago,
				// 3600 s remaining: cycles end at 5, 10 and 15 minutes, the 20-minute cycle is not
				// due, so three ores are awarded and 2700 s remain.
				while (i < 300 && isEnoughBag(pm) && canMining(pm, tool)) {
					if (effiTime + pm.getMiningStarTime() <= currentTimeMillis) {
						i++;
						// The start moves forward by exactly one cycle, not to now, so partial
						// progress toward the next ore carries over.
						pm.setMiningStarTime(effiTime + pm.getMiningStarTime());
						// 开始矿石
						if (miningItemMap.containsKey(tool.getId())) {
							int remainTime = miningItemMap.get(tool.getId());
							remainTime -= tool.getEfficiency() * 60;
							if (remainTime < 0) {
								remainTime = 0;
							}
							miningItemMap.put(tool.getId(), remainTime);
						}
						// Any result other than 1 from giveMining stops mining and logs BAG_FULL
						// at the current cycle start.
						int giveMining = giveMining(pm, pm.getMiningStarTime(), tool);
						if (giveMining != 1) {
							pm.setUsemining(0);
							addMiningLog(pm, BAG_FULL, pm.getMiningStarTime(), 0, 0, 0);
							break;
						}
					} else {
						// 此次结束
						break;
					}
				}

				// Seconds elapsed since the start of the unfinished cycle.
				int time = (int) ((currentTimeMillis - pm.getMiningStarTime()) / 1000);
				int remainTime = miningItemMap.get(tool.getId());
				// 满
				if ((i < 300 && time > tool.getEfficiency() * 60 && tool.getEfficiency() * 60 <= remainTime) || !isEnoughBag(pm)) {
					pm.setUsemining(0);
					addMiningLog(pm, BAG_FULL, pm.getMiningStarTime(), 0, 0, 0);
				}
				// 时间结束
				if (i < 300 && time >= remainTime && pm.getUsemining() != 0) {
					pm.setUsemining(0);
					miningItemMap.put(tool.getId(), 0);
					addMiningLog(pm, TIME_OVER, pm.getMiningStarTime() + remainTime * 1000, 0, 0, 0);
				}
			}
		}
		// Every path that reaches here saves the record, including when no tool is active.
		try {
			cacheService.update(pm);
		} catch (Throwable e) {
			e.printStackTrace();
			log.error(e, e);
		}
		return pm;
	}

	/**
	 * Reads the remaining time for the record's active tool id, not the passed tool's id. The
	 * remaining time must cover a full cycle in seconds.
	 */
	public boolean canMining(PlayerMining pm, Tool tool) {
		int usemining = pm.getUsemining();
		Map<Integer, Integer> miningItemMap = pm.getMiningItemMap();
		if (!miningItemMap.containsKey(usemining)) {
			return false;
		}
		int remainTime = miningItemMap.get(usemining);

		return remainTime >= tool.getEfficiency() * 60;
	}

	/**
	 * Slots used are the sum of ceil(count / stack) over treasureMap keys looked up as items;
	 * missing items or non-positive stacks are skipped. Example: 25 units with stack 10 use 3
	 * slots. True only while fewer than 15 slots are used.
	 */
	@Override
	public boolean isEnoughBag(PlayerMining pm) {
		IItemService itemService = ServiceManager.getManager().getItemService();
		Map<Integer, Integer> treasureMap = pm.getTreasureMap();
		Map<Integer, Integer> map = new HashMap<Integer, Integer>();
		map.putAll(treasureMap);
		int useBagNum = 0;
		for (Entry<Integer, Integer> entry : map.entrySet()) {
			Item item = itemService.getItemById(entry.getKey());
			if (item == null || item.getStack() <= 0) {
				continue;
			}
			int num = (int) Math.ceil(((float) entry.getValue()) / item.getStack());
			useBagNum += num;
		}
		return BAG_NUM > useBagNum;
	}

	/**
	 * The effective level is the player level plus the tool's proLevel. Candidates are
	 * ToolTreasure rows whose activation-to-end range contains it. Returns -1 with no candidates
	 * or zero total weight, and -2 if the weighted pick finds nothing.
	 */
	public int giveMining(PlayerMining pm, long time, Tool tool) {
		try {
			int level = pm.getLevel() + tool.getProLevel();
			List<ToolTreasure> toolTreasureAll = cacheService.getAll(ToolTreasure.class);
			Set<ToolTreasure> set = new HashSet<ToolTreasure>();
			int weight = 0;
			for (ToolTreasure tt : toolTreasureAll) {
				if (tt.getActivationProLevel() <= level && tt.getEndProLevel() >= level) {
					set.add(tt);
					weight += tt.getWeight();

				}
			}
			if (set.isEmpty() || weight <= 0) {
				log.error("ToolTreasure set is null,playerId is : " + pm.getPlayerId() + ",tool proLevel is : " + tool.getProLevel() + ",pm level is : " + pm.getLevel());
				return -1;
			}
			// Weighted pick over cumulative weights. Example: weights 10, 30 and 60 in iteration
			// order and a draw of 35 give running sums 10 and 40, so the second row is chosen.
			int randomNum = ServiceUtils.getRandomNum(0, weight);
			ToolTreasure toolTreasure = null;
			int w = 0;
			for (ToolTreasure tt : set) {
				w += tt.getWeight();
				if (randomNum < w) {
					toolTreasure = tt;
					break;
				}
			}
			if (toolTreasure == null) {
				return -2;
			}
			Map<Integer, Integer> treasureMap = pm.getTreasureMap();
			if (treasureMap.containsKey(toolTreasure.getId())) {
				treasureMap.put(toolTreasure.getId(), treasureMap.get(toolTreasure.getId()) + 1);
			} else {
				treasureMap.put(toolTreasure.getId(), 1);
			}
			pm.setTreasureMap(treasureMap);
			// Experience rises by the tool's proficiency, and checkUplevel runs before the item is
			// logged. Any LEVEL_UP entries therefore come before this MINING_ITEM entry in the
			// log.
			pm.setExp(pm.getExp() + tool.getProficiency());
			checkUplevel(pm);
			addMiningLog(pm, MiningService.MINING_ITEM, time, toolTreasure.getId(), tool.getProficiency(), 0);
			cacheService.update(pm);
			GameLogService.giveMiningItem(pm.getPlayerId(), toolTreasure.getId(), 1);
			ServiceManager.getManager().getTaskService().addWDBS(pm.getPlayerId(), toolTreasure.getId(), 1);
		} catch (Throwable e) {
			e.printStackTrace();
			log.error(e, e);
		}
		return 1;
	}

	/**
	 * Spends experience on successive levels, at most 99 per call, and stops when no row exists
	 * for the next level. Example: level 3, 250 exp, level 4 costs 100 and level 5 costs 200: the
	 * player becomes level 4 with 150 exp, then stops because 150 < 200. Each level-up logs
	 * LEVEL_UP and reports the new level to the task service.
	 */
	public void checkUplevel(PlayerMining pm) {
		try {
			int level = pm.getLevel() + 1;

			ToolProficiency tp = getNext(level);
			int num = 1;
			while (num < 100 && tp != null && tp.getProficiency() < pm.getExp()) {
				num++;
				if (tp.getProficiency() <= pm.getExp()) {
					pm.setExp(pm.getExp() - tp.getProficiency());
					pm.setLevel(pm.getLevel() + 1);
					tp = getNext(pm.getLevel() + 1);
					addMiningLog(pm, MiningService.LEVEL_UP, pm.getMiningStarTime(), 0, 0, pm.getLevel());
					ServiceManager.getManager().getTaskService().addLevelTask(pm.getPlayerId(), "wbsld", pm.getLevel());
				} else {
					tp = null;
				}

			}
		} catch (Throwable e) {
			e.printStackTrace();
		}

	}

	/**
	 * Linear scan for the first ToolProficiency with this level; null when none matches or on
	 * error.
	 */
	public ToolProficiency getNext(int level) {
		ToolProficiency tp = null;
		try {
			List<ToolProficiency> all = cacheService.getAll(ToolProficiency.class);
			for (ToolProficiency toolProficiency : all) {
				if (toolProficiency.getLevel() == level) {
					tp = toolProficiency;
					break;
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return tp;
	}

	/**
	 * Linear scan of all Tool rows; null when the id is absent or on error.
	 */
	@Override
	public Tool getToolById(int toolId) {
		try {
			List<Tool> all = cacheService.getAll(Tool.class);
			for (Tool tool : all) {
				if (tool.getId() == toolId) {
					return tool;
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Loads the record, creating it if needed, then delegates to the record-based check.
	 */
	@Override
	public boolean canAddItem(int playerId, Map<Integer, Integer> itemMap) {
		PlayerMining playerMining = this.getPlayerMining(playerId);
		return canAddItem(playerMining, itemMap);
	}

	/**
	 * Items that map to no ToolTreasure do not go into the bag, so a map made only of them passes
	 * at once. Otherwise the bag needs a free slot now. The merge is then simulated on a copy:
	 * counts below 1 fail, and the merged totals must fit in 15 slots. Exactly full is allowed
	 * here, unlike isEnoughBag.
	 */
	@Override
	public boolean canAddItem(PlayerMining pm, Map<Integer, Integer> itemMap) {
		boolean flag = true;
		ToolTreasure toolTreasure;
		for (Entry<Integer, Integer> entry : itemMap.entrySet()) {
			toolTreasure = getToolTreasureByItemId(entry.getKey());
			if (toolTreasure != null) {
				flag = false;
				break;
			}
		}
		if (flag) {
			return true;
		}
		if (!this.isEnoughBag(pm)) {
			return false;
		}
		Map<Integer, Integer> treasureMap = pm.getTreasureMap();

		Map<Integer, Integer> map = new HashMap<Integer, Integer>();
		map.putAll(treasureMap);
		for (Entry<Integer, Integer> entry : itemMap.entrySet()) {
			toolTreasure = getToolTreasureByItemId(entry.getKey());
			if (toolTreasure == null) {
				continue;
			}
			if (entry.getValue() < 1) {
				return false;
			}
			if (map.containsKey(toolTreasure.getId())) {
				map.put(toolTreasure.getId(), map.get(toolTreasure.getId()) + entry.getValue());
			} else {
				map.put(toolTreasure.getId(), entry.getValue());
			}
		}
		// 计算背包占数量
		int useBagNum = 0;
		IItemService itemService = ServiceManager.getManager().getItemService();
		for (Entry<Integer, Integer> entry : map.entrySet()) {
			Item item = itemService.getItemById(entry.getKey());
			if (item == null || item.getStack() <= 0) {
				continue;
			}
			int num = (int) Math.ceil(((float) entry.getValue()) / item.getStack());
			useBagNum += num;
		}
		return BAG_NUM >= useBagNum;
	}

	@Override
	public boolean addItem(int playerId, int itemId, int num, int originType) {
		if (num <= 0) {
			return false;
		}
		PlayerMining pm = this.getPlayerMining(playerId);
		Map<Integer, Integer> map = new HashMap<Integer, Integer>();
		map.put(itemId, num);
		boolean canAddItem = this.canAddItem(pm, map);
		if (!canAddItem) {
			return false;
		}
		synchronized (pm) {
			Map<Integer, Integer> treasureMap = pm.getTreasureMap();
			ToolTreasure toolTreasure = getToolTreasureByItemId(itemId);
			if (toolTreasure == null) {
				return false;
			}
			if (treasureMap.containsKey(toolTreasure.getId())) {
				treasureMap.put(toolTreasure.getId(), treasureMap.get(toolTreasure.getId()) + num);
			} else {
				treasureMap.put(toolTreasure.getId(), num);
			}
			pm.setTreasureMap(treasureMap);
			try {
				cacheService.update(pm);
			} catch (Throwable e) {
				e.printStackTrace();
				log.error(e, e);
			}

			try {
				GameLogService.addMiningItem(playerId, itemId, num, originType);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return true;

		}

	}

	@Override
	public ToolTreasure getToolTreasureByItemId(int itemId) {
		try {
			return (ToolTreasure) cacheService.getBean(ToolTreasure.class, itemId);
		} catch (Throwable e) {
			log.error(e, e);
		}
		return null;
	}

	@Override
	public void addMiningLog(PlayerMining pm, int type, long time, int itemId, int miningExp, int miningLevel) {
		PlayerMiningLog playerMiningLog = new PlayerMiningLog();
		playerMiningLog.setItemId(itemId);
		playerMiningLog.setType(type);
		playerMiningLog.setMiningExp(miningExp);
		playerMiningLog.setMiningLevel(miningLevel);
		playerMiningLog.setTime(time);
		pm.getLogList().add(playerMiningLog);
		checkLog(pm);
		MiningLogOk ok = new MiningLogOk();
		List<Integer> logtype = new ArrayList<Integer>();
		List<String> timeList = new ArrayList<String>();
		List<Integer> itemIdList = new ArrayList<Integer>();
		List<Integer> miningExpList = new ArrayList<Integer>();
		List<Integer> miningLevelList = new ArrayList<Integer>();
		List<PlayerMiningLog> logList = new ArrayList<PlayerMiningLog>();
		logList.addAll(pm.getLogList());
		for (PlayerMiningLog pml : logList) {
			logtype.add(pml.getType());
			// Times go to the client in whole seconds as strings; for example, 5999 ms becomes
			// "5".
			timeList.add(String.valueOf(pml.getTime() / 1000));
			itemIdList.add(pml.getItemId());
			miningExpList.add(pml.getMiningExp());
			miningLevelList.add(pml.getMiningLevel());
		}
		ok.setLogtype(ServiceUtils.getInts(logtype.toArray()));
		ok.setTime(ServiceUtils.getStrings(timeList.toArray()));
		ok.setItemId(ServiceUtils.getInts(itemIdList.toArray()));
		ok.setMiningExp(ServiceUtils.getInts(miningExpList.toArray()));
		ok.setMiningLevel(ServiceUtils.getInts(miningLevelList.toArray()));
		WorldPlayer onlinePlayer = ServiceManager.getManager().getPlayerService().getOnlinePlayer(pm.getPlayerId());
		if (onlinePlayer != null) {
			onlinePlayer.sendData(ok);
		}

	}

	@Override
	public boolean removeItem(int playerId, int itemId, int num, int originType) {
		if (num <= 0) {
			return false;
		}
		PlayerMining playerMining = this.getPlayerMining(playerId);
		synchronized (playerMining) {
			Map<Integer, Integer> treasureMap = playerMining.getTreasureMap();
			if (treasureMap.containsKey(itemId)) {
				int n = treasureMap.get(itemId) - num;
				if (n <= 0) {
					treasureMap.remove(itemId);
				} else {
					treasureMap.put(itemId, n);
				}
				playerMining.setTreasureMap(treasureMap);
				try {
					cacheService.update(playerMining);
				} catch (Throwable e) {
					e.printStackTrace();
				}

				try {
					GameLogService.removeMiningItem(playerId, itemId, num, originType);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return true;
			}
			return false;
		}

	}

	@Override
	public boolean canRemoveItem(int playerId, Map<Integer, Integer> itemMap) {
		PlayerMining playerMining = this.getPlayerMining(playerId);
		Map<Integer, Integer> treasureMap = playerMining.getTreasureMap();
		Map<Integer, Integer> map = new HashMap<Integer, Integer>();
		map.putAll(treasureMap);
		for (Entry<Integer, Integer> entry : itemMap.entrySet()) {
			if (map.containsKey(entry.getKey())) {
				if (map.get(entry.getKey()) < entry.getValue()) {
					return false;
				}
			} else {
				return false;
			}
		}
		return true;

	}

	@Override
	public void sendMiningMes(PlayerMining pm, WorldPlayer player) {
		Map<Integer, Integer> miningItemMap = pm.getMiningItemMap();
		Map<Integer, Integer> treasureMap = pm.getTreasureMap();

		List<Integer> toolList = new ArrayList<Integer>();
		List<Integer> remainTimeList = new ArrayList<Integer>();
		List<Integer> itemList = new ArrayList<Integer>();
		List<Integer> numList = new ArrayList<Integer>();
		Set<Integer> removeSet = new HashSet<Integer>();
		for (Entry<Integer, Integer> entry : miningItemMap.entrySet()) {
			if (entry.getValue() < 59 && pm.getUsemining() == 0) {
				removeSet.add(entry.getKey());
			} else {
				toolList.add(entry.getKey());
				remainTimeList.add(entry.getValue());
			}
		}
		for (int id : removeSet) {
			miningItemMap.remove(id);
		}

		for (Entry<Integer, Integer> entry : treasureMap.entrySet()) {
			itemList.add(entry.getKey());
			numList.add(entry.getValue());
		}
		// A value of -1 means no active tool. Otherwise it is the seconds until the next ore:
		// efficiency × 60 minus the elapsed seconds.
		int remainTime = -1;
		int toolTime = 0;
		if (pm.getUsemining() > 0) {
			Tool tool = this.getToolById(pm.getUsemining());
			int time = (int) ((System.currentTimeMillis() - pm.getMiningStarTime()) / 1000);
			if (tool != null && time >= 0) {
				if (tool.getTime() * 60 >= time) {
					remainTime = tool.getEfficiency() * 60 - time;
				} else {
					pm.setUsemining(0);
				}

			} else {
				pm.setUsemining(0);
			}
			// toolTime is the active tool's remaining seconds minus the elapsed seconds. With no
			// entry, or no time left, the active tool is cleared.
			if (miningItemMap.containsKey(pm.getUsemining()) && miningItemMap.get(pm.getUsemining()) > time) {
				toolTime = miningItemMap.get(pm.getUsemining()) - time;
			} else {
				pm.setUsemining(0);
			}

		}
		
		GetMiningOk ok = new GetMiningOk();
		ok.setUseTool(pm.getUsemining());
		ok.setRemainTime(remainTime);
		ok.setLevel(pm.getLevel());
		ok.setExp(pm.getExp());
		ok.setItem(ServiceUtils.getInts(itemList.toArray()));
		ok.setNum(ServiceUtils.getInts(numList.toArray()));
		ok.setToolId(ServiceUtils.getInts(toolList.toArray()));
		ok.setRemainToolTime(ServiceUtils.getInts(remainTimeList.toArray()));
		ok.setToolTime(toolTime);
		ok.setBuyNum(pm.getBuyNum());
		player.sendData(ok);
		// Saved after sending, through the service manager's cache service.
		try {
			ServiceManager.getManager().getCacheService().update(pm);
		} catch (Throwable e) {
			e.printStackTrace();
			log.error(e, e);
		}
	}

	@Override
	public void addTransactionLog(int piayerId, TransactionLog tlog) {
		PlayerMining playerMining = this.getPlayerMining(piayerId);
		playerMining.addTransactionLogs(tlog);
		try {
			cacheService.update(playerMining);
		}catch(Throwable e){
			log.error(e,e);
		}
	}

}
