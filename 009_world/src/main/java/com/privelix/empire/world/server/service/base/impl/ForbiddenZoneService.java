/*
 * Runs a dice-board mini game. Each player has a board of event cells for each chapter, a stock of
 * dice kept as bag items, and a row of reward boxes that unlock over time. rollsDice is the main
 * path: it draws a weighted die value, may reroll when the die would land on a high-quality box
 * cell, moves the player, resolves chained cell events through enableEvent and calcNewIndex,
 * pushes the result, and rebuilds the board once the last cell is reached. Player state lives in a
 * cached PlayerZone that getPlayerZone creates, refreshes and writes back on every call. Config
 * lookups are held in three static maps that reloadConfig clears.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.cache.util.LockObjectUtil;
import com.privelix.empire.protocol.data.zone.GetZoneInfoOk;
import com.privelix.empire.protocol.data.zone.PushEvent;
import com.privelix.empire.protocol.data.zone.PushMapRefresh;
import com.privelix.empire.world.bean.Gifts;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.PlayerZone;
import com.privelix.empire.world.bean.VipRestriction;
import com.privelix.empire.world.bean.ZoneCellConfig;
import com.privelix.empire.world.bean.ZoneChapterConfig;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.common.util.ServiceUtils.ParamInfo;
import com.privelix.empire.world.forbiddenzone.EventType;
import com.privelix.empire.world.forbiddenzone.GenerateCellListUtil;
import com.privelix.empire.world.forbiddenzone.ZoneBox;
import com.privelix.empire.world.forbiddenzone.ZoneChapter;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IAchievementService;
import com.privelix.empire.world.server.service.base.IButtonInfoService;
import com.privelix.empire.world.server.service.base.IForbiddenZoneService;
import com.privelix.empire.world.server.service.base.IGiftsService;
import com.privelix.empire.world.server.service.base.IItemService;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.IPlayerRedDotService;
import com.privelix.empire.world.server.service.base.ITaskService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentHashMap;

import net.sf.json.JSONObject;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang.time.DateUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 禁忌之地-服务层
 *
 */
@Service("com.privelix.empire.world.server.service.base.impl.ForbiddenZoneService")
public class ForbiddenZoneService implements IForbiddenZoneService {

	private Logger logger = Logger.getLogger(ForbiddenZoneService.class);
	/**
	 * Holds both the per-player PlayerZone records and the config tables read here. Every load and
	 * save in this class goes through it, and its failures are logged and swallowed rather than
	 * thrown.
	 */
	@Autowired
	@Qualifier("com.privelix.cache.service.impl.CacheService")
	private ICacheService cacheService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.OperationParamService")
	private IOperationParamService operationParamService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.ButtonInfoService")
	private IButtonInfoService buttonInfoService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.ItemService")
	private IItemService itemService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.PlayerItemService")
	private IPlayerItemService playerItemService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.GiftsService")
	private IGiftsService giftsService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.TaskService")
	private ITaskService taskService;
    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.PlayerRedDotService")
    private IPlayerRedDotService playerRedDotService;
    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.AchievementService")
    private IAchievementService achievementService;

	/** key:vip等级;value:骰子上限 */
	private transient static Map<Byte, Integer> vipDiceNumLimitMap = null;
	/** key:章节id;value:章节开启等级 */
	private transient static Map<Integer, Integer> chapterOpenLevelMap = null;
	/** key:骰子点数;value:出现权重 */
	private transient static Map<Integer, Integer> diceAppearWeightMap = null;
	/** 默认起始位置 */
	private static final int DEFAULT_START_INDEX = 0;
	/** 最大格子下标 */
	private static final int MAX_CELL_INDEX = 35;
	/** 默认加载章节 */
	private static final int DEFAULT_CHAPTER_ID = 1;
    /** 宝箱开启状态 - 充盈 */
    private static final byte EXTRA_NORMAL_BOX_STATUS_ENOUGH = 0;
    /** 宝箱开启状态 - 待选取 */
    private static final byte EXTRA_NORMAL_BOX_STATUS_NEED_CHOICE = 1;
    /** 宝箱开启状态 - 放弃取 */
    private static final byte EXTRA_NORMAL_BOX_STATUS_GIVE_UP = 2;

	/**
	 * The feature's gate level comes from the button table; playerLogout skips players below it.
	 */
	@Override
	public int getOpenLevel() {
		return buttonInfoService.getOpenLevel(117);
	}

	@Override
	public int getChapterOpenLevel(int chapterId) {
		// Built lazily from every chapter config. An unknown chapter yields 0, so it counts as
		// open at any level.
		Map<Integer, Integer> chapterOpenLevelMap = getChapterOpenLevelMap();
		return MapUtils.getIntValue(chapterOpenLevelMap, chapterId, 0);
	}

	@Override
	public void rollsDice(WorldPlayer wPlayer, int chapterId) {
		// Runs the logout clean-up first, so an extra reward box or extra-slot box left from the
		// previous roll is dropped before this roll can award new ones.
		playerLogout(wPlayer);
		PlayerZone playerZone = getPlayerZone(wPlayer);
		Map<Integer, ZoneChapter> chapterMap = playerZone.getChapterMap();
		// The chapter must already be on the player's board map; getPlayerZone adds every chapter
		// whose open level the player has reached.
		ZoneChapter zoneChapter = chapterMap.get(chapterId);
		if (zoneChapter == null) {
			logger.error("禁忌之地-投骰子失败,玩家该章节不存在!");
			return;
		}
		/* 没有骰子则不能投 */
		int diceNum = getDiceNum(wPlayer);
		// Dice are bag items, so the count is read from the bag each time rather than from
		// PlayerZone.
		if (diceNum <= 0) {
			return;
		}
		int addIndex = rollDice0();
		int currentIndex = zoneChapter.getCurrentIndex();
		/* 重投 */
		addIndex = retryRollDice(zoneChapter, currentIndex, addIndex);
		// The position is clamped to 0..35. Example: at cell 33 a roll of 5 lands on 35, the last
		// cell, and refreshMap later builds a new board.
		currentIndex = Math.min(Math.max(DEFAULT_START_INDEX, currentIndex + addIndex), MAX_CELL_INDEX);
		zoneChapter.setCurrentIndex(currentIndex);
		playerZone.setCurrentChapterId(chapterId);
		// Spends one die. Spending through addDiceUseTimes also starts or advances the
		// regeneration timer and saves the zone.
		addDiceUseTimes(wPlayer, -1);
		// Resolves the landing cell and any cells it chains into. These may move the player again
		// and may set an extra reward box.
		List<String> eventList = enableEvent(wPlayer, playerZone, chapterId);
		// The event message is sent before any board rebuild. The client gets this roll's events
		// first and then, if the last cell was reached, a separate map refresh.
		pushEvent(wPlayer, playerZone, eventList, addIndex);
		/* 刷新地图 */
		refreshMap(wPlayer, playerZone, zoneChapter, chapterId);
		/* 增加投骰子次数 */
		int playerId = wPlayer.getId();
		// Counts one roll for tasks, even when a reroll happened.
		taskService.addRollDiceTimes(playerId, 1);
		/* update */
		updatePlayerZone(playerZone);
		/* 检测并更新红点状态 */
		Date now = new Date();
		checkAndUpdateRedDotStatus(wPlayer, now);
	}

	/**
	 * 生成新的地图
	 * 
	 * @param wPlayer
	 * @param playerZone
	 * @param zoneChapter
	 * @param chapterId
	 */
	private void refreshMap(WorldPlayer wPlayer, PlayerZone playerZone, ZoneChapter zoneChapter, int chapterId) {
		int currentIndex = zoneChapter.getCurrentIndex();
		// Rebuilds only when the player stands exactly on the last cell. Rolls and forward events
		// are capped at 35, so overshooting also ends here.
		if (currentIndex != MAX_CELL_INDEX) {
			return;
		}
		// A fresh random layout replaces the old chapter entry, and the player restarts at cell 0.
		zoneChapter = generateChapter(chapterId);
		playerZone.getChapterMap().put(chapterId, zoneChapter);
		zoneChapter.setCurrentIndex(DEFAULT_START_INDEX);
		Map<Integer, Integer> cellMap = zoneChapter.getCellMap();
		int length = cellMap.size();
		int[] cellIdArr = new int[length];
		int[] cellIndexArr = new int[length];
		int i = 0;
		// Cell ids and their indexes are sent as two parallel arrays in the map's iteration order;
		// entry i of one pairs with entry i of the other.
		for (Entry<Integer, Integer> entry : cellMap.entrySet()) {
			/* 格子id数组 */
			cellIdArr[i] = entry.getValue();
			/* 格子下标数组 */
			cellIndexArr[i++] = entry.getKey();
		}
		PushMapRefresh pushMapRefresh = PushMapRefresh.valueOf(chapterId, cellIdArr, cellIndexArr);
		wPlayer.sendData(pushMapRefresh);
		/* 完成地图成就检测 */
		int playerId = wPlayer.getId();
		// Counts one completed board toward achievements.
		achievementService.check(playerId, "wcdt,", 1, 0);
	}

	/**
	 * 推送事件
	 * 
	 * @param wPlayer
	 * @param playerZone
	 * @param eventList
	 * @param point
	 */
	private void pushEvent(WorldPlayer wPlayer, PlayerZone playerZone, List<String> eventList, int point) {
		Date now = new Date();
		int chapterId = playerZone.getCurrentChapterId();
		int point0 = point;
		// Each list entry is the JSON of one resolved event, in the order the chain produced them.
		String[] jsonParamArr = ServiceUtils.getStrings(eventList.toArray());
		int diceNum = getDiceNum(wPlayer);
		// Computed after the roll spent its die, so the countdown includes a timer that the spend
		// may have just started.
		int diceResumeCountdown = getNextResumeDiceCountdown(playerZone, now);
		// Non-zero only when calcExtraReward picked an extra box during event resolution; the next
		// roll or logout drops it.
		int extraBoxId = playerZone.getExtraRewardItemId();
		/* 检测是否存在普通宝箱 */
        Map<Byte, ZoneBox> boxMap = playerZone.getBoxMap();
        ZoneBox extraNormalBox = boxMap.get(ZoneBox.EXTRA_BOX_INDEX);
        int normalBoxId = 0;
        byte normalBoxStatus = EXTRA_NORMAL_BOX_STATUS_ENOUGH;
        // Status is computed only when the extra slot holds an item. Otherwise the id stays 0 and
        // the status stays ENOUGH.
        if (extraNormalBox != null && extraNormalBox.getItemId() != 0) {
            normalBoxId = extraNormalBox.getItemId();
            /* 遍历额外位之前的宝箱: 有空位为充盈状态; 全都不为空时, 有已激活的为待选取状态, 否则为放弃状态 */
            for (byte index = 0; index < ZoneBox.EXTRA_BOX_INDEX; index++) {
                ZoneBox boxAtIndex = boxMap.get(index);
                if (boxAtIndex == null || boxAtIndex.getItemId() == 0) {
                    /* 存在空位 --- 充盈状态 */
                    normalBoxStatus = EXTRA_NORMAL_BOX_STATUS_ENOUGH;
                    break;
                } else {
                    Date unlockEnableDate = boxAtIndex.getUnlockEnableDate();
                    if (unlockEnableDate != null) {
                        //  存在已激活宝箱 --- 选取状态
                        normalBoxStatus = EXTRA_NORMAL_BOX_STATUS_NEED_CHOICE;
                        break;
                    } else {
                        normalBoxStatus = EXTRA_NORMAL_BOX_STATUS_GIVE_UP;
                    }
                }
            }
        }
		PushEvent event = PushEvent.valueOf(chapterId, point0, diceNum, diceResumeCountdown, jsonParamArr, extraBoxId,
		        normalBoxId, normalBoxStatus);
		wPlayer.sendData(event);
	}

	/**
	 * 重投骰子
	 * 
	 * @param zoneChapter
	 * @param currentIndex
	 * @param point
	 * @return
	 */
	private int retryRollDice(ZoneChapter zoneChapter, int currentIndex, int point) {
		Map<Integer, Integer> cellMap = zoneChapter.getCellMap();
		// Uses the same clamp as rollsDice, so the cell checked here is the one the raw roll would
		// land on.
		int newIndex = Math.min(Math.max(DEFAULT_START_INDEX, currentIndex + point), MAX_CELL_INDEX);
		Integer cellId = cellMap.get(newIndex);
		// A missing cell, or a cell whose event is not a box (type 3), keeps the original value.
		if (cellId == null) {
			return point;
		}
		ZoneCellConfig cellConfig = getCellConfigById(cellId);
		byte eventType = cellConfig.getEventType();
		if (eventType != 3) {
			return point;
		}
		String paramStr = cellConfig.getParam();
		List<ParamInfo> paramList = ServiceUtils.parseParam(paramStr);
		// Only the first param pair is read; its key is the box item id.
		ParamInfo paramInfo = paramList.get(0);
		int boxItemId = paramInfo.getKey();
		Item item = itemService.getItemById(boxItemId);
		if (item != null) {
			byte quality = item.getQuality();
			// A box of quality 3 or higher gives a 50% chance of one reroll: a draw below 5000 out
			// of 10000 triggers it. The new value is not checked again, so it may land on another
			// box cell.
			if (quality >= 3) {
				int randomNum = ServiceUtils.getRandomNum(0, 10000);
				if (randomNum < 5000) {
					int newPoint = rollDice0();
					logger.info("重投骰子,原点数:" + point + "\t新点数:" + newPoint);
					point = newPoint;
				}
			}
		}
		return point;
	}

	@Override
	public void addDiceUseTimes(WorldPlayer wPlayer, int addNum) {
		PlayerZone playerZone = getPlayerZone(wPlayer);
		// Positive values add dice. Zero and negative values go to reduceDiceNum as an absolute
		// value, so 0 removes nothing.
		if (addNum > 0) {
			/* 加骰子 */
			addDiceNum(wPlayer, addNum);
		} else {
			/* 减骰子 */
			reduceDiceNum(wPlayer, Math.abs(addNum));
		}
		/* 检测并更新自动加骰子时间 */
		Date now = new Date();
		// After any change the regeneration timer is re-evaluated: dropping below the VIP cap
		// starts it, and reaching the cap clears it.
		checkAndUpdateNextFreeDiceDate(wPlayer, playerZone, now);
		/* update */
		updatePlayerZone(playerZone);
	}

	@Override
	public PlayerZone getPlayerZone(WorldPlayer wPlayer) {
		int playerId = wPlayer.getId();
		PlayerZone playerZone = null;
		try {
			// Double-checked creation: on a cache miss, the per-player lock is taken and the cache
			// is read again, so two concurrent first calls create and store only one PlayerZone.
			playerZone = (PlayerZone) cacheService.getBeanByPlayerId(PlayerZone.class, playerId);
			if (playerZone == null) {
				Object lockObject = LockObjectUtil.getLockObject(PlayerZone.class, playerId);
				synchronized (lockObject) {
					playerZone = (PlayerZone) cacheService.getBeanByPlayerId(PlayerZone.class, playerId);
					if (playerZone == null) {
						playerZone = new PlayerZone();
						playerZone.setPlayerId(playerId);
						/* 设置默认章节 */
						initPlayerZone(wPlayer, playerZone);
						cacheService.addBeanByPlayerOnly(playerZone, playerId);
					}
				}
			}
		} catch (Throwable e) {
			// Cache failures are only logged, and the method carries on with whatever was loaded.
			logger.error(e, e);
		}
		/* 刷新玩家信息 */
		refreshPlayerZone(wPlayer, playerZone);
		updatePlayerZone(playerZone);
		return playerZone;
	}

	@Override
	public void reloadConfig() {
		// Clearing the static maps makes the next getter rebuild each one from current config. The
		// maps are shared by all instances of this class.
		vipDiceNumLimitMap = null;
		chapterOpenLevelMap = null;
		diceAppearWeightMap = null;
	}

	@Override
	public void playerLogout(WorldPlayer wPlayer) {
		// Players below the feature's level have nothing to clean up, and returning here also
		// avoids creating a PlayerZone for them.
		int openLevel = getOpenLevel();
		/* 判断按钮是否开放 */
		if (wPlayer.getLevel() < openLevel) {
			return;
		}
		PlayerZone playerZone = getPlayerZone(wPlayer);
		/* 放弃额外宝箱 */
		if (playerZone.getExtraRewardItemId() != 0) {
			logger.info("禁忌之地-玩家放弃额外宝箱,playerId:" + wPlayer.getId() + "\tdate:" + new Date() + "\titemId:"
			        + playerZone.getExtraRewardItemId());
			playerZone.setExtraRewardItemId(0);
		}
		/* 放弃额外位箱子 */
		Map<Byte, ZoneBox> boxMap = playerZone.getBoxMap();
		ZoneBox zoneBox = boxMap.get(ZoneBox.EXTRA_BOX_INDEX);
		if (zoneBox != null) {
			// The box in the extra slot is removed too; regular slots keep their boxes.
			boxMap.remove(ZoneBox.EXTRA_BOX_INDEX);
		}
		/* update */
		updatePlayerZone(playerZone);
	}

	@Override
	public void refreshDice(WorldPlayer wPlayer, PlayerZone playerZone) {
		Date refreshDate = playerZone.getRefreshDate();
		Date now = new Date();
		/* 刷新购买次数 */
		if (refreshDate == null || !DateUtil.isSameDayNew(now, refreshDate)) {
			playerZone.setDiceBuyTimes(0);
			playerZone.setRefreshDate(now);
		}
		/* 检测并更新自动加骰子 */
		checkAndUpdateNextFreeDiceDate(wPlayer, playerZone, now);
	}

	@Override
	public int rollDice0() {
		Map<Integer, Integer> diceAppearWeightMap = getDiceAppearWeightMap();
		int totalWeight = 0;
		for (Integer weight : diceAppearWeightMap.values()) {
			totalWeight += weight;
		}
		/* 权重随机 */
		int rnd = ServiceUtils.getRandomNum(DEFAULT_START_INDEX, totalWeight);
		for (Entry<Integer, Integer> entry : diceAppearWeightMap.entrySet()) {
			Integer weight = entry.getValue();
			rnd -= weight;
			// Using < means any rnd below the first weight picks the first entry.
			if (rnd < 0) {
				Integer point = entry.getKey();
				return point;
			}
		}
		// Reached only when no entry took the remainder below zero, as with no configured weights;
		// the roll then falls back to 1.
		logger.error("骰子系统配置表不存在!");
		return 1;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<ZoneCellConfig> getZoneCellConfigsByChapterId(int chapterId) {
		// Cell configs are matched on their sectionId field, which is given the chapter id. Null
		// is returned on a cache failure.
		Map<String, Object> params = new HashMap<String, Object>(2);
		params.put("sectionId", chapterId);
		List<ZoneCellConfig> zoneChapterConfigs = null;
		try {
			zoneChapterConfigs = (List<ZoneCellConfig>) cacheService.getBeanList(ZoneCellConfig.class,
			        new Map[] { params });
		} catch (Throwable e) {
			logger.error(e, e);
		}
		return zoneChapterConfigs;
	}

	@Override
	public ZoneChapterConfig getZoneChapterByChapterId(int chapterId) {
		ZoneChapterConfig config = null;
		try {
			config = (ZoneChapterConfig) cacheService.getBean(ZoneChapterConfig.class, chapterId);
		} catch (Throwable e) {
			logger.error(e, e);
		}
		return config;
	}

	@Override
	public void checkAndUpdateNextFreeDiceDate(WorldPlayer wPlayer, PlayerZone playerZone, Date now) {
		/* 计算自动加骰子 */
		int diceNum = getDiceNum(wPlayer);
		byte vipLevel = wPlayer.getVIPLevel();
		int numLimit = getDiceNumLimitByVipLevel(vipLevel);
		if (diceNum < numLimit) {
			Date freeDiceStartDate = playerZone.getFreeDiceStartDate();
			/* 已开始计时则计算恢复数量 */
			if (freeDiceStartDate != null) {
				int diceAutoAddCd = operationParamService.getDiceAutoAddCd();
				if (diceAutoAddCd <= 0) {
					logger.error("禁忌之地-骰子冷却cd非法,diceAutoAddCd:" + diceAutoAddCd);
					return;
				}
				/* 未到自动加骰子时间 */
				if (DateUtils.addMinutes(freeDiceStartDate, diceAutoAddCd).after(now)) {
					return;
				}
				int addMinute = (int) DateUtil.compareDateOnMinute(now, freeDiceStartDate);
				// Example with a 30-minute cooldown: a timer started 75 minutes ago, with 2 dice
				// and a cap of 5, gives 2 new dice. The bag is set to 4 and the start moves
				// forward 60 minutes, so the 15 leftover minutes count toward the next die.
				int addNum = addMinute / diceAutoAddCd;
				/* 增加骰子次数 */
				diceNum += addNum;
				// Reaching the cap stops the timer and sets the bag to exactly the cap, so
				// regeneration alone never goes beyond it.
				if (diceNum >= numLimit) {
					/* 设置上限值,清除开始时间 */
					playerZone.setFreeDiceStartDate(null);
					/* 重置背包 */
					resetDiceNum(wPlayer, numLimit);
				} else {
					/* 设置新的开始时间 */
					freeDiceStartDate = DateUtils.addMinutes(freeDiceStartDate, addNum * diceAutoAddCd);
					playerZone.setFreeDiceStartDate(freeDiceStartDate);
					/* 重置背包 */
					resetDiceNum(wPlayer, diceNum);
				}
			} else {
				// Below the cap with no timer running, the timer starts now, and the first die
				// arrives one cooldown later.
				playerZone.setFreeDiceStartDate(now);
			}
		} else {
			// At or above the cap no timer runs; dice above the cap are left as they are.
			playerZone.setFreeDiceStartDate(null);
		}
	}

	@Override
	public int getNextResumeDiceCountdown(PlayerZone playerZone, Date now) {
		Date freeDiceStartDate = playerZone.getFreeDiceStartDate();
		if (freeDiceStartDate == null) {
			return 0;
		}
		int diceResumeCd = operationParamService.getDiceAutoAddCd();
		if (diceResumeCd <= 0) {
			logger.error("禁忌之地-骰子冷却cd非法,getNextResumeDiceCountdown diceAutoAddCd:" + diceResumeCd);
			return 0;
		}
		// Steps the start forward one cooldown at a time until it is not before now. Example: with
		// a 30-minute cooldown started 75 minutes ago, the steps land at 30, 60 and 90 minutes.
		// The next die is 15 minutes away, so 900 seconds is returned.
		do {
			freeDiceStartDate = DateUtils.addMinutes(freeDiceStartDate, diceResumeCd);
		} while (freeDiceStartDate.before(now));
		// Seconds are rounded up, so a remainder of 0.2 seconds reports 1.
		int countdown = (int) Math.ceil((freeDiceStartDate.getTime() - now.getTime()) / 1000.0);
		return countdown;
	}

	@Override
    public int calcNewIndex(WorldPlayer wPlayer, PlayerZone playerZone, ZoneCellConfig cellConfig,
            List<String> jsonParam, int currentIndex) {
		byte eventType = cellConfig.getEventType();
		Map<String, Object> paramMap = new HashMap<String, Object>(2);
		/* 计算随机事件 */
	    pickEvent: {
	        if (eventType == 8) {
	            List<Byte> optionalTypes = null;
	            Date now = new Date();
	            int boxCountdown = getBoxCountdown(playerZone, now);
	            optionalTypes = EventType.RANDOM_EVENTS;
	            // The shuffle reorders EventType.RANDOM_EVENTS itself, and the first element after
	            // shuffling is the pick.
	            Collections.shuffle(optionalTypes);
	            Byte type = optionalTypes.get(0);
	            /* 宝箱倒计时不少于30分钟时才可能随机到加速宝箱 */
	            if (boxCountdown < 30 * 60 || type != 9) {
	                int chapterId = cellConfig.getSectionId();
	                List<ZoneCellConfig> zoneCellConfigs = getZoneCellConfigsByChapterId(chapterId);
	                // The chapter's config list is shuffled and the first allowed entry taken, so
	                // each allowed cell config has an equal chance.
	                Collections.shuffle(zoneCellConfigs);
	                for (ZoneCellConfig zoneCellConfig : zoneCellConfigs) {
	                    byte eventType0 = zoneCellConfig.getEventType();
	                    if (eventType0 != 9 && eventType0 != 8 && eventType0 != 3) {
	                        eventType = eventType0;
	                        cellConfig = zoneCellConfig;
	                        break pickEvent;
	                    }
	                }
	            } else {
	                eventType = 9;
	            }
	        }
	    }
		// Every resolved event records its final type in the JSON, so a random cell reports the
		// type it turned into.
		paramMap.put("eventType", eventType);
		/* 前进与后退添加参数 */
		if (eventType == 7 || eventType == 5 || eventType == 6) {
			currentIndex = calcMoveEvent(cellConfig, paramMap, currentIndex);
		} else if (eventType == 4) {
			/* 大轮盘增加骰子次数 */
			String paramStr = cellConfig.getParam();
			List<ParamInfo> paramsList = ServiceUtils.parseParam(paramStr);
			ParamInfo paramInfo = paramsList.get(0);
			int minAddNum = paramInfo.getKey();
			int maxAddNum = paramInfo.getValue();
			// Draws an amount from the key to the value of the first param pair. The value is
			// included because the upper argument is one past it. The dice go straight into the
			// bag, and the regeneration timer is updated.
			int addNum = ServiceUtils.getRandomNum(minAddNum, maxAddNum + 1);
			paramMap.put("param", addNum);
			/* 添加骰子 */
			addDiceUseTimes(wPlayer, addNum);
		} else if (eventType == 9) {
			/* 加速 */
			clearBoxCd(playerZone);
		} else if (eventType == 2) {
			/* 大轮盘-发奖励 */
			String rewardStr = cellConfig.getParam();
			List<ParamInfo> paramsList = ServiceUtils.parseParam(rewardStr);
			// Each param pair is an item id and a count granted directly. The raw param string is
			// also echoed to the client as the reward text.
			for (ParamInfo paramInfo : paramsList) {
				int itemId = paramInfo.getKey();
				int num = paramInfo.getValue();
				playerItemService.givePlayerItem(wPlayer, itemId, num, 123008);
			}
			paramMap.put("param", rewardStr);
		} else if (eventType == 3) {
		    /* 大轮盘-宝箱 */
            String paramStr = cellConfig.getParam();
            List<ParamInfo> paramsList = ServiceUtils.parseParam(paramStr);
		    ParamInfo paramInfo = paramsList.get(0);
		    int boxItemId = paramInfo.getKey();
		    // The box goes to the first free regular slot, or replaces the extra slot's box when
		    // all regular slots are full. The slot index is sent so the client can place it.
		    byte targetIndex = addRewardBox(playerZone, boxItemId);
		    paramMap.put("param", boxItemId);
		    paramMap.put("index", targetIndex);
        } else if (eventType == 1) {
            /* 大轮盘-挑战boss */
            String paramStr = cellConfig.getParam();
            List<ParamInfo> paramsList = ServiceUtils.parseParam(paramStr);
            ParamInfo paramInfo = paramsList.get(0);
            int chanllengeId = paramInfo.getKey();
            paramMap.put("param", chanllengeId);
            // Stores the challenge id; finishSingleMap clears it and isPlayerInChallenge compares
            // against it.
            playerZone.setSingleMapId(chanllengeId);
        }
		jsonParam.add(JSONObject.fromObject(paramMap).toString());
		return currentIndex;
	}

	@Override
	public int getBoxUnlockNeedSecond(int itemId) {
		Item item = itemService.getItemById(itemId);
		if (item == null) {
			logger.error("物品不存在!itemId:" + itemId);
			return -1;
		}
		// Only items of main type 19 and sub type 1 are accepted, and their value field is used as
		// the unlock time in seconds. Other or unknown items give -1.
		if (item.getMainType() != 19 || item.getSubType() != 1) {
			logger.error("物品不是禁忌之地宝箱:" + itemId);
			return -1;
		}
		return item.getValue();
	}

	@Override
	public byte addRewardBox(PlayerZone playerZone, int itemId) {
		Map<Byte, ZoneBox> boxMap = playerZone.getBoxMap();
		Byte index = null;
		// Regular slots run from 0 up to EXTRA_BOX_INDEX - 1 and are filled lowest first. Example:
		// with slots 0 and 2 filled and slot 1 empty, the box goes to slot 1.
		for (byte i = 0; i < ZoneBox.EXTRA_BOX_INDEX; i++) {
			ZoneBox zoneBox = boxMap.get(i);
			if (zoneBox == null || zoneBox.getItemId() == 0) {
				index = i;
				break;
			}
		}
		ZoneBox zoneBox = ZoneBox.valueOf(null, itemId);
		index = index == null ? ZoneBox.EXTRA_BOX_INDEX : index;
		boxMap.put(index, zoneBox);
		return index;
	}

	@Override
	public int getBoxCountdown(PlayerZone playerZone, Date now) {
		Map<Byte, ZoneBox> boxMap = playerZone.getBoxMap();
		// Returns the remaining seconds of the first unlocking box met in map order, never below
		// 0. Returns 0 when no box is unlocking.
		for (ZoneBox zoneBox : boxMap.values()) {
			if (zoneBox == null) {
				continue;
			}
			byte boxStatus = getBoxStatus(zoneBox, now);
			if (boxStatus != ZoneBox.STATUS_UNLOCKING) {
				continue;
			}
			int itemId = zoneBox.getItemId();
			if (itemId == 0) {
				continue;
			}
			Date unlockEnableDate = zoneBox.getUnlockEnableDate();
			if (unlockEnableDate == null) {
				continue;
			}
			Date unlockDate = DateUtils.addSeconds(unlockEnableDate, getBoxUnlockNeedSecond(itemId));
			return (int) Math.max(0, DateUtil.compareDateOnSecond(unlockDate, now));
		}
		return 0;
	}

	@Override
	public void enableUnlockBox(PlayerZone playerZone, byte index, Date now) {
		Map<Byte, ZoneBox> boxMap = playerZone.getBoxMap();
		ZoneBox zoneBox = boxMap.get(index);
		// Activation needs an occupied slot that has not been activated yet. A second activation
		// is refused and logged, so the start time cannot be moved later.
		if (zoneBox == null || zoneBox.getItemId() == 0 || zoneBox.getUnlockEnableDate() != null) {
			logger.error("激活宝箱解锁失败!index:" + index);
			return;
		}
		zoneBox.setUnlockEnableDate(now);
		updatePlayerZone(playerZone);
	}

	@Override
	public void updatePlayerZone(PlayerZone playerZone) {
		try {
			cacheService.update(playerZone);
		} catch (Throwable e) {
			logger.error(e, e);
		}
	}

	@Override
	public byte getBoxStatus(ZoneBox zoneBox, Date now) {
		// Status comes from stored data only: an empty slot is NONE, an occupied but never
		// activated slot is LOCK, an activated box with time left is UNLOCKING, and one with no
		// time left is DRAWABLE. Example: activated 100 seconds ago with a 3600-second unlock
		// leaves 3500 seconds, so UNLOCKING.
		if (zoneBox == null || zoneBox.getItemId() == 0) {
			return ZoneBox.STATUS_NONE;
		}
		Date unlockEnableDate = zoneBox.getUnlockEnableDate();
		if (unlockEnableDate == null) {
			return ZoneBox.STATUS_LOCK;
		}
		Date unlockDate = DateUtils.addSeconds(unlockEnableDate, getBoxUnlockNeedSecond(zoneBox.getItemId()));
		int countdown = (int) DateUtil.compareDateOnSecond(unlockDate, now);
		return countdown > 0 ? ZoneBox.STATUS_UNLOCKING : ZoneBox.STATUS_DRAWABLE;
	}

	@Override
	public GetZoneInfoOk buildZoneInfo(WorldPlayer wPlayer, PlayerZone playerZone,
	        int chapterId) {
		Map<Integer, ZoneChapter> chapterMap = playerZone.getChapterMap();
		// The chapter must already be in the map, as refreshPlayerZone ensures for every chapter
		// the player's level has opened.
		ZoneChapter zoneChapter = chapterMap.get(chapterId);
		/* 骰子 */
		int diceNum = getDiceNum(wPlayer);
		/* 事件格子 */
		Map<Integer, Integer> cellMap = zoneChapter.getCellMap();
		int cellNum = cellMap.size();
		int[] eventIndexArr = new int[cellNum];
		int[] eventCellIdArr = new int[cellNum];
		int i = 0;
		// Cell indexes and ids go out as parallel arrays, as in refreshMap.
		for (Entry<Integer, Integer> entry : cellMap.entrySet()) {
			Integer cellIndex = entry.getKey();
			Integer cellId = entry.getValue();
			eventIndexArr[i] = cellIndex;
			eventCellIdArr[i++] = cellId;
		}
		/* 当前角色位置 */
		int currentIndex = zoneChapter.getCurrentIndex();
		/* 宝箱 */
		Map<Byte, ZoneBox> boxMap = playerZone.getBoxMap();
		int boxNum = boxMap.size();
		byte[] boxIndexArr = new byte[boxNum];
		byte[] boxStatusArr = new byte[boxNum];
		int[] boxIdArr = new int[boxNum];
		Date now = new Date();
		int boxCountdown = getBoxCountdown(playerZone, now);
		i = 0;
		// Box arrays are also parallel. A null map value still fills an entry, with id 0 and
		// status NONE, so the array length always equals the map size.
		for (Entry<Byte, ZoneBox> entry : boxMap.entrySet()) {
			Byte boxIndex = entry.getKey();
			ZoneBox zoneBox = entry.getValue();
			if (zoneBox != null) {
				boxIdArr[i] = zoneBox.getItemId();
			}
			byte boxStatus = getBoxStatus(zoneBox, now);
			boxIndexArr[i] = boxIndex;
			boxStatusArr[i++] = boxStatus;
		}
		/* 骰子恢复cd */
		int diceResumeCountdown = getNextResumeDiceCountdown(playerZone, now);
		int buyDiceNum = playerZone.getDiceBuyTimes();
		GetZoneInfoOk ok = GetZoneInfoOk.valueOf(eventIndexArr, eventCellIdArr, chapterId, currentIndex,
		        boxIndexArr, boxIdArr, boxCountdown, boxStatusArr, buyDiceNum, diceNum, diceResumeCountdown);
		return ok;
	}

	@Override
	public String openBox(WorldPlayer wPlayer, PlayerZone playerZone, byte index) {
		Map<Byte, ZoneBox> boxMap = playerZone.getBoxMap();
		ZoneBox zoneBox = boxMap.get(index);
		// Only a missing slot is rejected. No box status is checked here, so the box is granted
		// and removed whatever its unlock state.
		if (zoneBox == null) {
			logger.error("禁忌之地-开启宝箱,宝箱不存在!playerId:" + playerZone.getPlayerId() + "\tindex:" + index);
			return "";
		}
		int itemId = zoneBox.getItemId();
		/* 获得礼品 */
		Gifts giftsByRandom = giftsService.getGiftsByRandom(itemId);
		int giftItemId = 0;
		// One random gift is drawn for the box item. A player of sex 0 receives its man item id,
		// and any other value receives its woman item id.
		if (wPlayer.getSex() == 0) {
			giftItemId = giftsByRandom.getManItemId();
		} else {
			giftItemId = giftsByRandom.getWomanItemId();
		}
		int count = giftsByRandom.getCount();
		playerItemService.givePlayerItem(wPlayer, giftItemId, count, 123002);
		/* 移除宝箱 */
		boxMap.remove(index);
		/* update */
		updatePlayerZone(playerZone);
		// The returned string describes the single granted reward; an empty string means no box
		// was at the index.
		String rewardStr = ServiceUtils.getMergeRewardInfoStr(ServiceUtils.buildRewardInfo(giftItemId, count));
		return rewardStr;
	}

	@Override
	public int getOpenBoxCostDiamond(ZoneBox zoneBox) {
		// A box not yet activated is priced at its full unlock time. The remaining seconds are
		// rounded up to whole minutes and multiplied by the per-minute price. Example: a
		// 3600-second unlock activated 630 seconds ago leaves 2970 seconds, which is 49.5 minutes,
		// rounded up to 50; at 2 per minute the price is 100.
		Date unlockEnableDate = zoneBox.getUnlockEnableDate();
		Date now = new Date();
		if (unlockEnableDate == null) {
			unlockEnableDate = now;
		}
		int itemId = zoneBox.getItemId();
		int boxUnlockNeedSecond = getBoxUnlockNeedSecond(itemId);
		Date openDate = DateUtils.addSeconds(unlockEnableDate, boxUnlockNeedSecond);
		int leftMin = (int) Math.ceil(DateUtil.compareDateOnSecond(openDate, now) / 60.0);
		int boxOpenPricePerMin = operationParamService.getBoxOpenPricePerMin();
		int price = leftMin * boxOpenPricePerMin;
		return price;
	}

	@Override
	public int getDiceNumLimitByVipLevel(byte vipLevel) {
		Map<Byte, Integer> vipDiceNumLimitMap = getVipDiceNumLimitMap();
		// Unconfigured VIP levels get 0.
		return MapUtils.getIntValue(vipDiceNumLimitMap, vipLevel, 0);
	}

	@SuppressWarnings("unchecked")
	@Override
	public VipRestriction getDiceBuyTimesVipRestriction(int times) {
		Map<String, Object> param = new HashMap<String, Object>(2);
		// The restriction row is found by a fixed type together with the given purchase count.
		param.put("type", (byte) 15);
		param.put("count", times);
		VipRestriction vipRestriction = null;
		try {
			vipRestriction = (VipRestriction) cacheService.getBean(VipRestriction.class, new Map[] { param });
		} catch (Throwable e) {
			logger.error(e, e);
		}
		return vipRestriction;
	}

	@Override
	public void finishSingleMap(WorldPlayer wPlayer, int mapId) {
		PlayerZone playerZone = getPlayerZone(wPlayer);
		int singleMapId = playerZone.getSingleMapId();
		// A mismatch is only logged; the recorded challenge is cleared either way.
		if (mapId != singleMapId) {
			logger.error("玩家禁忌之地完成关卡id不一致,recordId:" + singleMapId + "\t完成id:" + mapId);
		}
		playerZone.setSingleMapId(0);
	}

	@Override
	public boolean isPlayerInChallenge(WorldPlayer wPlayer, int mapId) {
		PlayerZone playerZone = getPlayerZone(wPlayer);
		// Compares with the map id recorded by the last boss cell; after finishSingleMap the
		// stored id is 0.
		return playerZone.getSingleMapId() == mapId;
	}

	@Override
	public void playerLogin(WorldPlayer wPlayer) {
		/* 检测并更新红点状态 */
		Date now = new Date();
		checkAndUpdateRedDotStatus(wPlayer, now);
	}

	/**
	 * 触发格子事件
	 *
	 * @param wPlayer
	 * @param playerZone
	 * @param chapterId
	 * @return
	 */
	private List<String> enableEvent(WorldPlayer wPlayer, PlayerZone playerZone, int chapterId) {
		Map<Integer, ZoneChapter> chapterMap = playerZone.getChapterMap();
		ZoneChapter zoneChapter = chapterMap.get(chapterId);
		if (zoneChapter == null) {
			logger.error("禁忌之地-投骰子失败,玩家该章节不存在!");
			return Collections.emptyList();
		}
		/* 当前事件点 */
		int currentIndex = zoneChapter.getCurrentIndex();
		/* 存储格子事件的json串 */
		List<String> jsonParamList = new ArrayList<String>(2);
		Map<Integer, Integer> cellMap = zoneChapter.getCellMap();
		// Keeps resolving events while each one moves the player to another index that holds a
		// cell, so a forward move onto a backward cell resolves both. The loop stops on an event
		// that leaves the index unchanged or on an index with no cell. Each resolved event adds
		// one JSON entry.
		while (true) {
			if (cellMap.containsKey(currentIndex)) {
				/* 获取当前格子配置id */
				Integer cellId = cellMap.get(currentIndex);
				int newIndex = calcNewIndex(wPlayer, playerZone, cellId, jsonParamList, currentIndex);
				/* 位置无更新说明该事件不影响位置 */
				if (newIndex == currentIndex) {
					break;
				}
				currentIndex = newIndex;
			} else {
				break;
			}
		}
		// The final index is written back before the caller's refreshMap check, so that check sees
		// the position after all moves.
		zoneChapter.setCurrentIndex(currentIndex);
		// Runs once per roll, whether or not any cell event fired.
		calcExtraReward(playerZone);
		return jsonParamList;
	}

	/**
	 * 计算下个骰子位置
	 * 
	 * @param wPlayer
	 * @param playerZone
	 * @param cellId
	 * @param jsonParam
	 * @param currentIndex
	 * @return
	 */
	private int calcNewIndex(WorldPlayer wPlayer, PlayerZone playerZone, int cellId, List<String> jsonParam,
	        int currentIndex) {
		ZoneCellConfig cellConfig = getCellConfigById(cellId);
		return calcNewIndex(wPlayer, playerZone, cellConfig, jsonParam, currentIndex);
	}

	/**
	 * 加速宝箱
	 * 
	 * @param playerZone
	 */
	private void clearBoxCd(PlayerZone playerZone) {
		Map<Byte, ZoneBox> boxMap = playerZone.getBoxMap();
		Date now = new Date();
		// Only the first unlocking box met in map order is finished. Its activation time is moved
		// back by the full unlock duration, so getBoxStatus sees no time left and reports
		// DRAWABLE.
		for (ZoneBox zoneBox : boxMap.values()) {
			if (zoneBox.getItemId() == 0) {
				continue;
			}
			Date unlockEnableDate = zoneBox.getUnlockEnableDate();
			byte boxStatus = getBoxStatus(zoneBox, now);
			if (boxStatus != ZoneBox.STATUS_UNLOCKING || unlockEnableDate == null) {
				continue;
			}
			/* 提前解锁 */
			unlockEnableDate = DateUtils.addSeconds(now, -getBoxUnlockNeedSecond(zoneBox.getItemId()));
			zoneBox.setUnlockEnableDate(unlockEnableDate);
			return;
		}
	}

	/**
	 * 计算前进后退事件
	 * 
	 * @param cellConfig
	 * @param paramMap
	 * @param currentIndex
	 */
	private int calcMoveEvent(ZoneCellConfig cellConfig, Map<String, Object> paramMap, int currentIndex) {
		String paramStr = cellConfig.getParam();
		List<ParamInfo> parseParams = ServiceUtils.parseParam(paramStr);
		ParamInfo paramInfo = parseParams.get(0);
		int param0 = paramInfo.getKey();
		int param1 = paramInfo.getValue();
		// Draws from the first param pair's key to its value, value included. The draw is both
		// sent to the client and used as the distance or target.
		int param = ServiceUtils.getRandomNum(param0, param1 + 1);
		paramMap.put("param", param);
		byte eventType = cellConfig.getEventType();
		// Type 7 jumps to the drawn index unclamped, type 5 moves forward capped at 35, and type 6
		// moves back floored at 0. Example: at 33, forward 4 gives 35; at 2, back 5 gives 0.
		if (eventType == 7) {
			currentIndex = param;
		} else if (eventType == 5) {
			currentIndex = Math.min(MAX_CELL_INDEX, currentIndex + param);
		} else if (eventType == 6) {
			currentIndex = Math.max(DEFAULT_START_INDEX, currentIndex - param);
		}
		return currentIndex;
	}

	/**
	 * 获取章节配置
	 * 
	 * @param chapterId
	 * @return
	 */
	private ZoneChapterConfig getChapterConfigById(int chapterId) {
		ZoneChapterConfig config = null;
		try {
			config = (ZoneChapterConfig) cacheService.getBean(ZoneChapterConfig.class, chapterId);
		} catch (Throwable e) {
			logger.error(e, e);
		}
		return config;
	}

	/**
	 * 获取单个格子配置
	 *
	 * @param cellId
	 */
	private ZoneCellConfig getCellConfigById(int cellId) {
		ZoneCellConfig config = null;
		try {
			config = (ZoneCellConfig) cacheService.getBean(ZoneCellConfig.class, cellId);
		} catch (Throwable e) {
			logger.error(e, e);
		}
		return config;
	}

	/**
	 * 计算额外宝箱
	 * 
	 * @param playerZone
	 */
	private void calcExtraReward(PlayerZone playerZone) {
		/* 判断概率 */
		int extraRewardRate = operationParamService.getExtraRewardRate();
		// The rate is out of 10000, and the check passes when the draw is at or below it. Example:
		// a rate of 500 passes for draws 0 through 500.
		int rnd = ServiceUtils.getRandomNum(0, 10000);
		if (rnd > extraRewardRate) {
			return;
		}
		/* 随机获得礼包id */
		int currentChapterId = playerZone.getCurrentChapterId();
		// Uses the current chapter, which rollsDice sets before events resolve.
		Integer rewardItemId = getRandomExtraRewardItemId(currentChapterId);
		Item item = itemService.getItemById(rewardItemId);
		if (item == null) {
			logger.error("禁忌之地-额外奖励物品id不存在!itemId:" + rewardItemId);
			return;
		}
		// Only items whose isForbiddenZoneDiamondBox check passes are accepted; anything else
		// leaves the extra reward unset.
		if (!item.isForbiddenZoneDiamondBox()) {
			logger.error("禁忌之地-额外奖励物品id不是宝箱!itemId:" + rewardItemId);
			return;
		}
		/* 设置额外奖励物品id */
		playerZone.setExtraRewardItemId(item.getId());
	}

	/**
	 * 获得随机额外奖励物品id
	 * 
	 * @param chapterId
	 * @return
	 */
	private Integer getRandomExtraRewardItemId(int chapterId) {
		ZoneChapterConfig chapterConfigById = getChapterConfigById(chapterId);
		Map<Integer, Integer> extraRewardWeightMap = chapterConfigById.getExtraBoxWeightMap();
		int totalWeight = 0;
		for (Integer weight : extraRewardWeightMap.values()) {
			totalWeight += weight;
		}
		// Same weighted draw as rollDice0. If no entry takes the remainder below zero, null is
		// returned.
		int rnd = ServiceUtils.getRandomNum(0, totalWeight);
		Integer itemId = null;
		for (Entry<Integer, Integer> entry : extraRewardWeightMap.entrySet()) {
			Integer weight = entry.getValue();
			rnd -= weight;
			if (rnd < 0) {
				itemId = entry.getKey();
				break;
			}
		}
		return itemId;
	}

	/**
	 * 初始化玩家禁忌之地数据
	 *
	 * @param wPlayer
	 * @param playerZone
	 */
	private void initPlayerZone(WorldPlayer wPlayer, PlayerZone playerZone) {
		byte vipLevel = wPlayer.getVIPLevel();
		// The initial dice stock is the VIP cap, replacing whatever dice the bag held.
		int diceNum = getDiceNumLimitByVipLevel(vipLevel);
		resetDiceNum(wPlayer, diceNum);
		playerZone.setCurrentChapterId(DEFAULT_CHAPTER_ID);
	}

	/**
	 * 刷新玩家禁忌之地数据
	 * @param wPlayer
	 * @param playerZone
	 */
	private void refreshPlayerZone(WorldPlayer wPlayer, PlayerZone playerZone) {
		int level = wPlayer.getLevel();
		Map<Integer, Integer> chapterOpenLevelMap = getChapterOpenLevelMap();
		Map<Integer, ZoneChapter> chapterMap = playerZone.getChapterMap();
		// A chapter is added once the player's level reaches its open level. An existing chapter
		// with a non-empty board is kept, so a board lasts until refreshMap replaces it.
		for (Entry<Integer, Integer> entry : chapterOpenLevelMap.entrySet()) {
			Integer chapterId = entry.getKey();
			Integer openLevel = entry.getValue();
			/* 判断章节是否开放 */
			if (level < openLevel) {
				continue;
			}
			ZoneChapter zoneChapter = chapterMap.get(chapterId);
			if (zoneChapter == null || zoneChapter.getCellMap() == null || zoneChapter.getCellMap().isEmpty()) {
				/* 生成一份新的地图 */
				zoneChapter = generateChapter(chapterId);
				chapterMap.put(chapterId, zoneChapter);
			}
		}
		/* 刷新骰子 */
		refreshDice(wPlayer, playerZone);
	}

	/**
	 * 生成章节
	 *
	 * @param chapterId
	 */
	private ZoneChapter generateChapter(int chapterId) {
		List<ZoneCellConfig> cellConfigs = getZoneCellConfigsByChapterId(chapterId);
		// The cell layout comes from GenerateCellListUtil built over the chapter's cell configs.
		Map<Integer, Integer> cellMap = GenerateCellListUtil.generateMap(cellConfigs);
		ZoneChapter zoneChapter = ZoneChapter.valueOf(chapterId, 0, cellMap);
		return zoneChapter;
	}


	/** 骰子点数与概率 */
	private Map<Integer, Integer> getDiceAppearWeightMap() {
		// Double-checked lazy build under the class lock. The map is filled into a local and
		// assigned to the field only when complete.
		if (diceAppearWeightMap == null) {
			synchronized (ForbiddenZoneService.class) {
				if (diceAppearWeightMap == null) {
					Map<Integer, Integer> newDiceAppearWeightMap = new HashMap<Integer, Integer>(6);
					String diceAppearWeight = operationParamService.getDiceAppearWeight();
					List<ParamInfo> parseParam = ServiceUtils.parseParam(diceAppearWeight);
					for (ParamInfo paramInfo : parseParam) {
						int appearValue = paramInfo.getKey();
						int weight = paramInfo.getValue();
						newDiceAppearWeightMap.put(appearValue, weight);
					}
					diceAppearWeightMap = newDiceAppearWeightMap;
				}
			}
		}
		return diceAppearWeightMap;
	}

	/** 章节开启等级Map */
	@SuppressWarnings("unchecked")
	private Map<Integer, Integer> getChapterOpenLevelMap() {
		if (chapterOpenLevelMap == null) {
			synchronized (ForbiddenZoneService.class) {
				if (chapterOpenLevelMap == null) {
					Map<Integer, Integer> newChapterOpenLevelMap = new ConcurrentHashMap<Integer, Integer>(16);
					// On a cache failure the field stays null, so the next call tries again; this
					// call then returns null.
					try {
						List<ZoneChapterConfig> allConfigs = cacheService.getAll(ZoneChapterConfig.class);
						for (ZoneChapterConfig config : allConfigs) {
							int chapterId = config.getId();
							int openLevel = config.getOpenLevel();
							newChapterOpenLevelMap.put(chapterId, openLevel);
						}
						chapterOpenLevelMap = newChapterOpenLevelMap;
					} catch (Throwable e) {
						logger.error(e, e);
					}
				}
			}
		}
		return chapterOpenLevelMap;
	}

	/** 获取VIP维度下骰子上限 */
	private Map<Byte, Integer> getVipDiceNumLimitMap() {
		if (vipDiceNumLimitMap == null) {
			synchronized (ForbiddenZoneService.class) {
				if (vipDiceNumLimitMap == null) {
					Map<Byte, Integer> newVipDiceNumLimitMap = new ConcurrentHashMap<Byte, Integer>(16);
					String forbiddenDiceLimit = operationParamService.getForbiddenDiceLimit();
					List<ParamInfo> parseParam = ServiceUtils.parseParam(forbiddenDiceLimit);
					for (ParamInfo paramInfo : parseParam) {
						// Keys are narrowed to byte to match the type of WorldPlayer's VIP level.
						Byte vipLevel = (byte) paramInfo.getKey();
						Integer numLimit = paramInfo.getValue();
						newVipDiceNumLimitMap.put(vipLevel, numLimit);
					}
					vipDiceNumLimitMap = newVipDiceNumLimitMap;
				}
			}
		}
		return vipDiceNumLimitMap;
	}

	/**
	 * 获取背包骰子数量
	 * 
	 * @param wPlayer
	 * @return
	 */
	@Override
	public int getDiceNum(WorldPlayer wPlayer) {
		// Dice are item 60 in the player's bag; every dice count in this class is read here.
		return playerItemService.getPlayerItemNum(wPlayer, 60);
	}

	/**
	 * 加骰子
	 * 
	 * @param wPlayer
	 * @param addNum
	 */
	private void addDiceNum(WorldPlayer wPlayer, int addNum) {
		playerItemService.givePlayerItem(wPlayer, 60, addNum, 123006);
	}

	/**
	 * 扣骰子
	 * 
	 * @param wPlayer
	 * @param reduceNum
	 */
	private void reduceDiceNum(WorldPlayer wPlayer, int reduceNum) {
		int diceNum = getDiceNum(wPlayer);
		// Never tries to take more than the bag holds; with an empty bag the use call gets 0.
		reduceNum = Math.min(diceNum, reduceNum);
		playerItemService.usePlayerItemByItemId(wPlayer, 60, reduceNum, 123005);
	}

	/** 重置骰子数量 */
	private void resetDiceNum(WorldPlayer wPlayer, int num) {
		// Sets the bag to exactly num by removing all dice and then granting num. A num of 0 or
		// less leaves the bag empty.
		int diceNum = getDiceNum(wPlayer);
		if (diceNum > 0) {
			playerItemService.usePlayerItemByItemId(wPlayer, 60, diceNum, 123007);
		}
		if (num > 0) {
			playerItemService.givePlayerItem(wPlayer, 60, num, 123007);
		}
	}

    @Override
    public void checkAndUpdateRedDotStatus(WorldPlayer wPlayer, Date now) {
        /* 遍历所有宝箱, 存在到点提醒宝箱 */
        PlayerZone playerZone = getPlayerZone(wPlayer);
        Map<Byte, ZoneBox> boxMap = playerZone.getBoxMap();
        byte redDotStatus = 0;
        // The red dot value is 1 when any box is DRAWABLE, else 0. It is written on every call, so
        // the dot turns off once no drawable box remains.
        for (ZoneBox zoneBox : boxMap.values()) {
            if (zoneBox == null) {
                continue;
            }
            byte redDotBoxStatus = getBoxStatus(zoneBox, now);
            if (redDotBoxStatus == ZoneBox.STATUS_DRAWABLE) {
                redDotStatus = 1;
                break;
            }
        }
        int playerId = wPlayer.getId();
        playerRedDotService.addRedDot(playerId, PlayerRedDotService.REDDOTTYPE_201, (short) redDotStatus);
    }

}
