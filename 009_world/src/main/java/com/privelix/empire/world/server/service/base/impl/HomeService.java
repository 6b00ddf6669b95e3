/*
 * Runs each player's home, a grid of buildings held in a PlayerHomeInfo bean in the cache service
 * along with home level, experience, luxury value, daily counters and servant data. Building
 * definitions, level tables, sundry areas, reward tables and rank rewards come from cache config
 * beans, and reloadConfig turns some of them into static lookup maps. Timed state only moves
 * forward when refreshPlayerHomeInfo0 runs, which happens once the stored next-check time has
 * passed or when a caller forces it. That pass finishes constructions, accrues production and
 * rolls drops for timed runs, then saves the bean and updates the red dot. Luxury changes feed
 * Redis rankings, which pushRankList reads back and the weekly sendReward settles by mail.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.privelix.cache.service.ICacheService;
import com.privelix.cache.util.LockObjectUtil;
import com.privelix.empire.protocol.data.home.GetHomeRankListOk;
import com.privelix.empire.protocol.data.home.GetMapUpdateOk;
import com.privelix.empire.protocol.data.home.GetStoreOk;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.bean.BuildingNumLimit;
import com.privelix.empire.world.bean.BuildingReward;
import com.privelix.empire.world.bean.Friend;
import com.privelix.empire.world.bean.Guardromon;
import com.privelix.empire.world.bean.HomeBuilding;
import com.privelix.empire.world.bean.HomeLevelUp;
import com.privelix.empire.world.bean.HomeRankReward;
import com.privelix.empire.world.bean.HomeSundries;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.PlayerHomeInfo;
import com.privelix.empire.world.bean.ServrantEfficiency;
import com.privelix.empire.world.bean.ServrantInfo;
import com.privelix.empire.world.bean.VipRestriction;
import com.privelix.empire.world.common.converter.SingleProperty;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.common.util.ServiceUtils.ParamInfo;
import com.privelix.empire.world.home.Building;
import com.privelix.empire.world.home.HomeMap;
import com.privelix.empire.world.home.NumLimit;
import com.privelix.empire.world.home.RankVo;
import com.privelix.empire.world.item.RewardInfo;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IButtonInfoService;
import com.privelix.empire.world.server.service.base.IFriendService;
import com.privelix.empire.world.server.service.base.IHomeService;
import com.privelix.empire.world.server.service.base.IMailService;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.IPlayerRedDotService;
import com.privelix.empire.world.server.service.base.IRankService;
import com.privelix.empire.world.server.service.base.IVipRestrictionService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.redis.service.base.IRedisService;
import com.privelix.utils.JsonUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.DateUtils;
import org.apache.log4j.Logger;
import org.json.JSONArray;
import org.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

import redis.clients.jedis.Tuple;

@Component("com.privelix.empire.world.server.service.base.impl.HomeService")
public class HomeService implements IHomeService {
	private Logger logger = Logger.getLogger(HomeService.class);
	@Autowired
	@Qualifier("com.privelix.cache.service.impl.CacheService")
	private ICacheService cacheService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.RankService")
	private IRankService rankService;
	@Autowired
	@Qualifier("com.privelix.redis.service.impl.RedisService")
	private IRedisService redisService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.MailService")
	private IMailService mailService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.FriendService")
	private IFriendService friendService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.ButtonInfoService")
	private IButtonInfoService buttonInfoService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.PlayerItemService")
	private IPlayerItemService playerItemService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.PlayerRedDotService")
	private IPlayerRedDotService playerRedDotService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.OperationParamService")
	private IOperationParamService operationParamService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.VipRestrictionService")
	private IVipRestrictionService vipRestrictionService;
	/**
	 * Level given to a freshly created home in generatePlayerHome.
	 */
	private final static int MIN_HOME_LEVEL = 1;
	/**
	 * Level searched for by getInitMainBuilding when picking the starting main building.
	 */
	public final static int MIN_BUILDING_LEVEL = 1;
	/**
	 * Codes found in slot 0 of each HomeBuilding function row. Type 1 rows read as [1, itemId,
	 * perHour, max] and drive production. Type 2 rows read as [2, itemId, capacity] and feed
	 * refreshCapacityMap. Types 3 and 4 are timed reward runs whose slot 3 holds the run length in
	 * minutes.
	 */
	public final static int FUNCTION_TYPE_1 = 1;
	public final static int FUNCTION_TYPE_2 = 2;
	public final static int FUNCTION_TYPE_3 = 3;
	public final static int FUNCTION_TYPE_4 = 4;
	/**
	 * sellStatus value that getOnSellHomeBuilding filters on.
	 */
	private final static byte TYPE_ON_SALE = 1;
	/**
	 * Upper index passed to rankService.getRank when building the visible rank list.
	 */
	private final static int RANK_SHOW_NUM = 100;
	/**
	 * Maps each building config id to a set holding that id and every id reached by following
	 * levelUpBuildingId. Buildings can then be counted per chain whatever their upgrade level. The
	 * map stays empty until reloadConfig runs.
	 */
	private static Map<Integer, Set<Integer>> nextConfigIdMap = Collections.emptyMap();
	/**
	 * Home level to NumLimit, built by initBuildNumLimitMap from BuildingNumLimit rows;
	 * canAddBuilding refuses to build when the current level has no entry.
	 */
	private static Map<Integer, NumLimit> numLimitMap = Collections.emptyMap();
	/**
	 * Length of one production tick in seconds; production is credited only in whole ticks.
	 */
	public static final int INTERVAL = 60;
	//仆人管家配置表ID
	private final static int SERVANT_ROOM_ID = 40509;
	/**
	 * Rank type 1 reads the local board and type 2 the cross-server board. Any other value builds
	 * a friend list, and type 3 also re-sorts that list by whether the player can steal.
	 */
	private final static byte RANK_TYPE_1 = 1;
	private final static byte RANK_TYPE_2 = 2;
	/**
	 * The two LIMIT maps are keyed by main building level and give run counts per day. The two
	 * INTERVAL maps are keyed by the building's own level and give minutes per reward draw. Each
	 * stays as it is when its operation parameter is blank.
	 */
	private static Map<Integer, Integer> FEEDING_FARM_LIMIT_MAP = new HashMap<>();
	private static Map<Integer, Integer> WRAP_GATE_LIMIT_MAP = new HashMap<>();
	private static Map<Integer, Integer> FEEDING_FARM_INTERVAL_MAP = new HashMap<>();
	private static Map<Integer, Integer> WRAP_GATE_INTERVAL_MAP = new HashMap<>();
	/**
	 * Passed to genReward to select the BuildingReward rows for the feeding-farm or warp-gate drop
	 * table.
	 */
	private final static byte TYPE_FEEDING_FARM = 1;
	private final static byte TYPE_WRAP_GATE = 2;
	/**
	 * Efficiency type mapped to its config, kept in ascending type order by initServantConfig.
	 * randomWorkEfficiency depends on that order to build cumulative weights, and on type + 1
	 * being the next tier.
	 */
	public final static Map<Integer, ServrantEfficiency> SERVRANT_EFFICIENCY_MAP = new LinkedHashMap<Integer, ServrantEfficiency>();
	
	
	/**
	 * Player level at which the home unlocks, read from the button-info service.
	 */
	@Override
	public int getOpenLevel() {
		return buttonInfoService.getOpenLevel(131);
	}

	/**
	 * Loads or creates the bean, advances timed state when it is due, and for offline players also
	 * places daily sundries. Online players get sundries only through other calls.
	 */
	@Override
	public PlayerHomeInfo getPlayerHomeInfo(WorldPlayer wPlayer) {
		int playerId = wPlayer.getId();
		PlayerHomeInfo playerHomeInfo = getPlayerHomeInfo(playerId);
		refreshPlayerHomeInfo0(wPlayer, playerHomeInfo, false);
		if (!wPlayer.isOnline()) {
			generateSundries0(wPlayer, playerHomeInfo);
		}
		return playerHomeInfo;
	}

	/**
	 * Creation uses double-checked locking on a per-player lock object, so two concurrent first
	 * loads end up with a single bean in the cache. Errors are logged and swallowed.
	 */
	@Override
	public PlayerHomeInfo getPlayerHomeInfo(int playerId) {
		PlayerHomeInfo playerHomeInfo = null;
		try {
			playerHomeInfo = (PlayerHomeInfo) cacheService.getBeanByPlayerId(PlayerHomeInfo.class, playerId);
			if (playerHomeInfo == null) {
				Object lock = LockObjectUtil.getLockObject(PlayerHomeInfo.class, playerId);
				synchronized (lock) {
					playerHomeInfo = (PlayerHomeInfo) cacheService.getBeanByPlayerId(PlayerHomeInfo.class, playerId);
					if (playerHomeInfo == null) {
						playerHomeInfo = new PlayerHomeInfo();
						playerHomeInfo.setPlayerId(playerId);
						HomeMap homeMap = new HomeMap();
						playerHomeInfo.setHomeMap(homeMap);
						cacheService.addBeanByPlayerOnly(playerHomeInfo, playerId);
					}
				}
			}
		} catch (Throwable e) {
			logger.error(e, e);
		}
		// The times0 and times1 counters reset on the first access of each new day, and the bean
		// is saved right away.
		Date refreshDate = playerHomeInfo.getRefreshDate();
		Date now = new Date();
		if (refreshDate == null || !DateUtil.isSameDayNew(now, refreshDate)) {
			playerHomeInfo.setRefreshDate(now);
			// 重置上限
			playerHomeInfo.setTimes0(0);
			playerHomeInfo.setTimes1(0);
			updatePlayerHomeInfo(playerHomeInfo);
		}
		//处理生产时间是否同一天
		Date refreshDate0 = playerHomeInfo.getRefreshDate0();
		// Production counters use a day boundary shifted by 30 minutes, because both dates move
		// back 30 minutes before comparing. For example, a refresh at 00:20 on day 2 counts as day
		// 1, while 00:40 on day 2 counts as day 2, so the counters reset at 00:30.
		if (refreshDate0 == null || !DateUtil.isSameDayNew(DateUtils.addMinutes(now, -30),
				DateUtils.addMinutes(refreshDate0, -30))) {
			playerHomeInfo.setRefreshDate0(now);
			// 重置上限
			playerHomeInfo.setProductTimes0(0);
			playerHomeInfo.setProductTimes1(0);
			updatePlayerHomeInfo(playerHomeInfo);
		}
		return playerHomeInfo;
	}

	// 刷新家园信息
	private void refreshPlayerHomeInfo0(WorldPlayer wPlayer, PlayerHomeInfo playerHomeInfo, boolean force) {
		// Skips all work unless the stored next-check time has passed or force is set. Otherwise
		// it walks every building and collects the earliest pending event into nextCheckDate0.
		// Building status 0 means idle or producing, 1 constructing, 2 upgrading and 3 removing.
		// Status 4 means a timed run is in progress and 5 means that run has been settled.
		HomeMap homeMap = playerHomeInfo.getHomeMap();
		Date now = new Date();
		Date nextCheckDate = playerHomeInfo.getNextCheckDate();
		// 判断是否需要重新计算
		if (nextCheckDate != null && nextCheckDate.after(now)) {
			if (!force) {
				return;
			}
		}
		// Default wake-up one hour ahead, so a home with no pending events is still looked at
		// again.
		Date nextCheckDate0 = DateUtils.addHours(now, 1);
		// Serializes concurrent refreshes of the same bean instance while its buildings are
		// updated.
		synchronized (playerHomeInfo) {
			Map<Integer, Building> buildingMap = homeMap.getBuildingMap();
			for (Entry<Integer, Building> entry : buildingMap.entrySet()) {
				Integer key = entry.getKey();
				Building building = entry.getValue();
				if (building == null) {
					logger.error("家园-存在错误的建筑,key:" + key);
					continue;
				}
				int configId = building.getConfigId();
				HomeBuilding homeBuilding = getHomeBuilding(configId);
				if (homeBuilding == null) {
					continue;
				}
				byte buildingStatus = building.getBuildingStatus();
				byte buildingType = homeBuilding.getBuildingType();
				// An idle building has nothing to advance unless it is a producing type.
				if (buildingStatus == 0 && buildingType != 1) {
					continue;
				}
				// 施工建造
				if (buildingStatus == 1 || buildingStatus == 2 || buildingStatus == 3) {
					// A finished construction, upgrade or removal is applied now. An unfinished
					// one pulls the next check forward to its finish time.
					Date finishChangeDate = building.getFinishChangeDate();
					if (!now.before(finishChangeDate)) {
						dealChangingBuilding(wPlayer, playerHomeInfo, key, building, homeMap, homeBuilding, now);
					} else {
						if (nextCheckDate0.after(finishChangeDate)) {
							nextCheckDate0 = finishChangeDate;
						}
					}
				} // 处理养鸡场、采矿所
				if (buildingType == 1) {
					// Status is read again because a construction that just finished is now 0, so
					// its production starts counting from the completion time in this same pass.
					buildingStatus = building.getBuildingStatus();
					// 生产中
					if (buildingStatus == 0) {
						// 定时增加间隔
						int addSecond = INTERVAL;
						// finishChangeDate doubles as the time of the last production tick. Take
						// row [1, item, 120, 50] with last tick 10:00:00 and now 10:05:30. That
						// gives 330 s, which is 5 ticks, so the tick time moves to 10:05:00 and
						// 5*60*120/3600 = 10 units are added, capped at 50. The leftover 30 s
						// carries over.
						Integer[][] functionArr = homeBuilding.getFunction();
						for (Integer[] function : functionArr) {
							int functionType = function[0];
							if (functionType == FUNCTION_TYPE_1) {
								Date finishChangeDate = building.getFinishChangeDate();
								Date calcDate = DateUtils.addSeconds(finishChangeDate, addSecond);
								// 判断是否需要重新计算
								if (!now.before(calcDate)) {
									int productNum = function[2];
									int maxNum = function[3];
									int betweenSecond = (int) DateUtil.compareDateOnSecond(now, finishChangeDate);
									int addTimes = betweenSecond / addSecond;
									// 生产时间的偏移
									finishChangeDate = DateUtils.addSeconds(finishChangeDate, addTimes * addSecond);
									float currentNum = building.getCurrentNum0();
									// The cast to long makes the product be computed in long, so a
									// long offline gap cannot overflow int before the division.
									float newNum = Math
											.min(maxNum, currentNum + (long) addTimes * addSecond * productNum / 3600.0F);
									building.setFinishChangeDate(finishChangeDate);
									building.setCurrentNum0(newNum);
									// Only a building that was below its cap before this update
									// reschedules. The new tick time is not later than now, so the
									// next call recomputes.
									if (currentNum < maxNum) {
										if (nextCheckDate0.after(finishChangeDate)) {
											nextCheckDate0 = finishChangeDate;
										}
									} 
								} else {
									// Less than one tick has passed, so wake up when the next tick
									// is due.
									if (nextCheckDate0.after(calcDate)) {
										nextCheckDate0 = calcDate;
									}
								}
								// Only the first type-1 row of a building counts toward
								// production.
								break;
							}
						}
						continue;
					} else if (buildingStatus == 4) {
						// Draws happen every interval minutes from startDate = finish minus
						// duration. Take a 240-minute run with interval 60, start 08:00, last calc
						// 09:10 and now 10:30. Then newNum = 150/60 = 2 and currentNum = 70/60 =
						// 1, so one draw is made, and the next check is start + 3*60 = 11:00.
						Integer[][] functionArr = homeBuilding.getFunction();
						for (Integer[] function : functionArr) {
							int functionType = function[0];
							if (functionType != FUNCTION_TYPE_3 && functionType != FUNCTION_TYPE_4) {
								continue;
							}
							Integer interval = 0;
							byte type = 0;
							if (functionType == FUNCTION_TYPE_3) {
								interval = MapUtils.getInteger(FEEDING_FARM_INTERVAL_MAP, homeBuilding.getLevel(), 0);
								type = TYPE_FEEDING_FARM;
							} else {
								interval = MapUtils.getInteger(WRAP_GATE_INTERVAL_MAP, homeBuilding.getLevel(), 0);
								type = TYPE_WRAP_GATE;
							}
							Integer durationMin = function[3];
							Date finishChangeDate = building.getFinishChangeDate();
							Date startDate = org.apache.commons.lang.time.DateUtils.addMinutes(finishChangeDate,
									-durationMin);
							Date calcDate = building.getCalcDate();
							int newNum = (int) DateUtil.compareDateOnMinute(now, startDate) / interval;
							int totalNum = durationMin / interval;
							newNum = Math.min(totalNum, newNum);
							int currentNum = 0;
							if (calcDate != null) {
								currentNum = (int) DateUtil.compareDateOnMinute(calcDate, startDate) / interval;
							}

							if (newNum - currentNum > 0) {
								Map<Integer, Float> genReward = genReward(type, newNum - currentNum,
										homeBuilding.getLevel());
								Map<Integer, Float> productMap = building.getProductMap();
								for (Entry<Integer, Float> entry0 : genReward.entrySet()) {
									Integer itemId = entry0.getKey();
									Float num = entry0.getValue();
									productMap.put(itemId, MapUtils.getFloat(productMap, itemId, 0f) + num);
								}
							}
							// Once every draw of the run has been made, the building moves to the
							// settled state 5.
							if (newNum == totalNum) {
								building.setBuildingStatus((byte) 5);
							}
							// calcDate marks how far draws have been counted, so a later pass only
							// draws for intervals after this point.
							building.setCalcDate(now);
							Date nextCheckDate1 = DateUtils.addMinutes(startDate, (newNum + 1) * interval);
							if (nextCheckDate0.after(nextCheckDate1)) {
								nextCheckDate0 = nextCheckDate1;
							}
							break;
						}
					}
				}
			}
			playerHomeInfo.setNextCheckDate(nextCheckDate0);
		}
		updatePlayerHomeInfo(playerHomeInfo);
		checkReddot(wPlayer, playerHomeInfo);
	}

	/**
	 * Builds the map-update packet sent to the client as parallel arrays filled in one iteration
	 * order.
	 */
	private GetMapUpdateOk buildUpdateInfo(WorldPlayer wPlayer, PlayerHomeInfo playerHomeInfo) {
		Date now = new Date();
		HomeMap homeMap = playerHomeInfo.getHomeMap();
		Map<Integer, Building> buildingMap = homeMap.getBuildingMap();
		// 过滤哪些场不需要通知更新
		Map<Integer, Building> updateMap = new HashMap<>(buildingMap.size());
		// Idle buildings with no product id are sent only when they have a type 3 or 4 function;
		// every other building is always sent.
		for (Entry<Integer, Building> entry : buildingMap.entrySet()) {
			Building building = entry.getValue();
			if (building.getProductId() == 0 && building.getBuildingStatus() == 0) {
				int configId = building.getConfigId();
				HomeBuilding homeBuilding = getHomeBuilding(configId);
				Integer[][] functions = homeBuilding.getFunction();
				for (Integer[] function : functions) {
					Integer functionType = function[0];
					if (functionType == FUNCTION_TYPE_3 || functionType == FUNCTION_TYPE_4) {
						updateMap.put(entry.getKey(), building);
					}
				}
			} else {
				updateMap.put(entry.getKey(), building);
			}
		}

		int size = updateMap.size();
		int currentLevel = playerHomeInfo.getLevel();
		int currentExp = playerHomeInfo.getExp();
		int currentSheerLuxury = playerHomeInfo.getSheerLuxury();
		int[] xArr = new int[size];
		int[] yArr = new int[size];
		int[] configIdArr = new int[size];
		byte[] buildingStatusArr = new byte[size];
		byte[] flipStatusArr = new byte[size];
		int[] countdownArr = new int[size];
		int[] productItemIdArr = new int[size];
		int[] currentNumArr = new int[size];
		int i = 0;
		for (Entry<Integer, Building> entry : updateMap.entrySet()) {
			Integer key = entry.getKey();
			// Map keys pack coordinates as x*100 + y, so key 2215 becomes x 22 and y 15.
			int x = key / 100;
			int y = key % 100;
			xArr[i] = x;
			yArr[i] = y;
			Building building = entry.getValue();
			configIdArr[i] = building.getConfigId();
			buildingStatusArr[i] = building.getBuildingStatus();
			flipStatusArr[i] = building.getStatus();
			countdownArr[i] = getBuildingCountdown(building, now);
			currentNumArr[i] = (int) building.getCurrentNum0();
			productItemIdArr[i] = building.getProductId();
			i++;
		}
		GetMapUpdateOk updateOk = GetMapUpdateOk.valueOf(currentExp, currentLevel, currentSheerLuxury, xArr, yArr,
				configIdArr, buildingStatusArr, flipStatusArr, countdownArr, productItemIdArr, currentNumArr);
		return updateOk;
	}

	/**
	 * Seconds the client should count down. For an idle producer this is the time to the next
	 * tick, or 0 when the building is full. For a changing building it is the time until
	 * finishChangeDate. A missing config, non-producing types and a null finish date all give 0.
	 */
	@Override
	public int getBuildingCountdown(Building building, Date now) {
		int configId = building.getConfigId();
		HomeBuilding homeBuilding = getHomeBuilding(configId);
		if (homeBuilding == null) {
			return 0;
		}
		byte buildingStatus = building.getBuildingStatus();
		Date finishChangeDate = building.getFinishChangeDate();
		// 表明没有异动
		if (buildingStatus == 0) {
			byte buildingType = homeBuilding.getBuildingType();
			if (buildingType == 1) {
				Integer[][] functionArr = homeBuilding.getFunction();
				int currentNum = (int) building.getCurrentNum0();
				for (Integer[] function : functionArr) {
					int functionType = function[0];
					if (functionType == FUNCTION_TYPE_1) {
						int maxNum = function[3];
						if (currentNum >= maxNum) {
							return 0;
						}
						Date calcDate = DateUtils.addSeconds(finishChangeDate, INTERVAL);
						return getBetweenSecond(calcDate, now);
					}
				}
				return 0;
			} else {
				return 0;
			}
		} else {
			if (finishChangeDate == null) {
				return 0;
			}
			return getBetweenSecond(finishChangeDate, now);
		}
	}

	/**
	 * Applies a construction, upgrade or removal whose finish time has passed. Gains are granted
	 * after the status-specific step, and storage capacity is recomputed at the end because a
	 * storage building may have appeared, changed level or gone. Logging failures are caught so
	 * they never block the gains.
	 */
	private void dealChangingBuilding(WorldPlayer wPlayer, PlayerHomeInfo playerHomeInfo, Integer key, Building building,
			HomeMap homeMap, HomeBuilding homeBuilding, Date now) {
		byte buildingStatus = building.getBuildingStatus();
		Date finishChangeDate = building.getFinishChangeDate();
		if (finishChangeDate == null || finishChangeDate.after(now)) {
			logger.error("建筑更改未完成!");
			return;
		}
		Map<Integer, Integer> gainMap = null;
		// 1 建造收益 2 升级收益 3 拆除收益
		int originType = -1;
		// 建造
		if (buildingStatus == 1) {
			// Construction grants the gains of the config being built and returns the building to
			// the idle state.
			gainMap = homeBuilding.getBuildGain();
			originType = 125004;
			building.setBuildingStatus((byte) 0);
			try {
				GameLogService.buildingCreate(wPlayer.getId(), homeBuilding.getId(), 0,
						getCostString(homeBuilding.getBuildCost()));
			} catch (Exception e) {
				logger.error(e, e);
			}
		}
		// 升级
		else if (buildingStatus == 2) {
			gainMap = homeBuilding.getLevelUpGain();
			originType = 125003;
			// Upgrade grants the gains defined on the old config and then swaps the building over
			// to the next config in the chain.
			building.setConfigId(homeBuilding.getLevelUpBuildingId());
			building.setBuildingStatus((byte) 0);
			try {
				GameLogService.buildingUpgrade(wPlayer.getId(), homeBuilding.getId(), homeBuilding.getLevel(),
						                       homeBuilding.getLevel()+1, getCostString(homeBuilding.getLevelUpCost()));
			} catch (Exception e) {
				logger.error(e, e);
			}
		}
		// 移除
		else if (buildingStatus == 3) {
			gainMap = homeBuilding.getRemoveGain();
			originType = 125005;
			// 返还收益
			Map<Integer, Integer> buildGain = homeBuilding.getBuildGain();
			// Removal takes back only the item-65 part of the original build gain, removes the
			// building from the map and grants the removal gain.
			for (Entry<Integer, Integer> entry : buildGain.entrySet()) {
				int itemId = entry.getKey();
				if (itemId != 65) {
					continue;
				}
				int num = entry.getValue();
				playerItemService.usePlayerItemByItemId(wPlayer, itemId, num, 125013);
			}
			homeMap.removeBuilding(key);
			try {
				GameLogService.buildingCreate(wPlayer.getId(), homeBuilding.getId(), 1,
						                       getCostString(homeBuilding.getRemoveCost()));
			} catch (Exception e) {
				logger.error(e, e);
			}
		}
		// Any status other than 1, 2 or 3 grants nothing and only refreshes capacity.
		if (gainMap != null && originType != -1) {
			for (Entry<Integer, Integer> entry : gainMap.entrySet()) {
				int itemId = entry.getKey();
				int num = entry.getValue();
				playerItemService.givePlayerItem(wPlayer, itemId, num, originType);
			}
		}
		refreshCapacityMap(playerHomeInfo);
	}
	
	/**
	 * Formats costs as "id,num;id,num", for example {10:5, 20:3} becomes "10,5;20,3" in map order.
	 * It returns "-1" when the map is null or empty.
	 */
	private String getCostString(Map<Integer, Integer> costMap) {
		String cost = "";
		if (costMap != null) {
			for (Entry<Integer, Integer> entry : costMap.entrySet()) {
				int itemId = entry.getKey();
				int num = entry.getValue();
				if (cost.length() > 0) {
					cost += ";";
				}
				cost += itemId + "," + num;
			}
		}
		if (cost.equals("")) {
			cost = "-1";
		}
		return cost;
	}

	// 刷新仓库的上限
	private void refreshCapacityMap(PlayerHomeInfo playerHomeInfo) {
		// Rebuilds capacity from scratch by summing type-2 rows over producing buildings that are
		// not under construction. Two storage buildings with [2, 7, 500] each give item 7 a
		// capacity of 1000.
		HomeMap homeMap = playerHomeInfo.getHomeMap();
		Map<Integer, Building> buildingMap = homeMap.getBuildingMap();
		Map<Integer, Integer> capacityMap = new HashMap<>(2);
		for (Building building : buildingMap.values()) {
			byte buildingStatus = building.getBuildingStatus();
			if (buildingStatus == 1) {
				continue;
			}
			int configId = building.getConfigId();
			HomeBuilding homeBuilding = getHomeBuilding(configId);
			if (homeBuilding == null) {
				continue;
			}
			if (homeBuilding.getBuildingType() != 1) {
				continue;
			}
			Integer[][] functionArr = homeBuilding.getFunction();
			for (Integer[] function : functionArr) {
				int functionType = function[0];
				if (functionType == FUNCTION_TYPE_2) {
					Integer itemId = function[1];
					Integer capacity = function[2];
					capacityMap.put(itemId, MapUtils.getInteger(capacityMap, itemId, 0) + capacity);
				}
			}
		}
		playerHomeInfo.setCapacityMap(capacityMap);
	}

	/**
	 * Does nothing once createDate is set, so repeated calls cannot rebuild an existing home.
	 * Initial resources and the fight update come only after the bean is saved with its level.
	 */
	@Override
	public void generatePlayerHome(WorldPlayer wPlayer) {
		PlayerHomeInfo playerHomeInfo = getPlayerHomeInfo(wPlayer);
		Date createDate = playerHomeInfo.getCreateDate();
		if (createDate != null) {
			return;
		}
		Date now = new Date();
		// 生成家园名
		generatePlayerHomeName(wPlayer);
		// 生成主建筑
		generateMainBuilding(wPlayer, playerHomeInfo, now);
		// 生成天然杂物
		generateSundries(playerHomeInfo, now);
		playerHomeInfo.setCreateDate(now);
		playerHomeInfo.setLevel(MIN_HOME_LEVEL);
		updatePlayerHomeInfo(playerHomeInfo);
		// 初始化资源
		initResource(wPlayer);
		//更新战力
		wPlayer.updateFight();
		updatePlayerCache(wPlayer, "homeLevel", playerHomeInfo.getLevel());
	}

	/**
	 * Grants each item in the configured reward string, skipping entries whose item cannot be
	 * resolved; a blank setting grants nothing.
	 */
	private void initResource(WorldPlayer wPlayer) {
		String homeInitResource = operationParamService.getHomeInitResource();
		boolean notBlank = StringUtils.isNotBlank(homeInitResource);
		if (!notBlank) {
			return;
		}
		List<RewardInfo> rewardInfos = ServiceUtils.getRewardInfo(homeInitResource);
		for (RewardInfo rewardInfo : rewardInfos) {
			Item item = rewardInfo.getItem();
			if (item == null) {
				continue;
			}
			int itemId = item.getId();
			int num = rewardInfo.getCount();
			playerItemService.givePlayerItem(wPlayer, itemId, num, 125000);
		}
	}

	/**
	 * Puts the main building at (22,22) and the servant room diagonally past its footprint; a main
	 * building of length (4,4) puts the room at (26,26).
	 */
	@Override
	public void generateMainBuilding(WorldPlayer wPlayer, PlayerHomeInfo playerHomeInfo, Date createDate) {
		// 生成主建筑
		HomeBuilding mainBuilding = getInitMainBuilding();
		if (mainBuilding == null) {
			logger.error("初始化地图-找不到主建筑");
			return;
		}
		int y = 22;
		int x = y;
		addBuilding(wPlayer, playerHomeInfo, mainBuilding, x, y);
		HomeBuilding homeBuilding = getHomeBuilding(SERVANT_ROOM_ID);
		SingleProperty length = mainBuilding.getLength();
		addBuilding(wPlayer, playerHomeInfo, homeBuilding, x + length.getKey(), y + length.getValue());
	}

	/**
	 * Home name is the player name followed by a localized suffix; this method does not save the
	 * bean itself.
	 */
	@Override
	public void generatePlayerHomeName(WorldPlayer wPlayer) {
		String language = wPlayer.getLanguage();
		String name = wPlayer.getName();
		String suffix = GameMessageService.getGameMessage(language, "HOME_NAME_SUFFIX");
		PlayerHomeInfo playerHomeInfo = getPlayerHomeInfo(wPlayer);
		playerHomeInfo.setHomeName(name + suffix);
	}

	/**
	 * Fills each sundry area with its configured starting sundries, each building getting a finish
	 * time of now plus its build seconds. A full area stops placing the rest of its list, but
	 * other areas continue. Going over the area limit is logged but still placed.
	 */
	@Override
	public void generateSundries(PlayerHomeInfo playerHomeInfo, Date now) {
		List<HomeSundries> allHomeSundries = getAllHomeSundries();
		HomeMap homeMap = playerHomeInfo.getHomeMap();
		// 重置杂物生成的时间
		playerHomeInfo.setSundriesDate(now);
		// 生成杂物
		for (HomeSundries homeSundries : allHomeSundries) {
			SingleProperty position = homeSundries.getPosition();
			int numLimit = homeSundries.getNumLimit();
			int xAreaIndex = position.getKey();
			int yAreaIndex = position.getValue();
			Map<Integer, Integer> initSundries = homeSundries.getInitSundries();
			int targetNum = 0;
			for (Entry<Integer, Integer> entry : initSundries.entrySet()) {
				Integer buildingId = entry.getKey();
				HomeBuilding homeBuilding = getHomeBuilding(buildingId);
				if (homeBuilding == null) {
					continue;
				}
				Integer genNum = entry.getValue();
				targetNum += genNum;
				SingleProperty length = homeBuilding.getLength();
				int xAdd = length.getKey();
				int yAdd = length.getValue();
				int buildNeedSecond = homeBuilding.getBuildNeedSecond();
				Date finishCreateDate = DateUtils.addSeconds(now, buildNeedSecond);
				boolean canAdd = true;
				for (int i = 0; i < genNum; i++) {
					boolean canAddByAreaIndex = homeMap.canAddByAreaIndex(xAreaIndex, yAreaIndex, xAdd, yAdd);
					if (!canAddByAreaIndex) {
						canAdd = false;
						break;
					}
					Building building = Building.valueOf(homeBuilding, now, finishCreateDate);
					homeMap.addBuildingByAreaIndex(building, xAreaIndex, yAreaIndex, xAdd, yAdd);
				}
				if (!canAdd) {
					// 该格子已经没有位置放了
					break;
				}
			}
			if (targetNum > numLimit) {
				logger.error("家园-初始化杂物数目超过上限!HomeSundries id:" + homeSundries.getId());
			}
		}
	}

	/**
	 * Places random sundries once per whole day elapsed, only when luxury is above 100 and
	 * sundriesDate has been set. Each placed sundry consumes its build cost from the player.
	 */
	@Override
	public void generateSundries0(WorldPlayer wPlayer, PlayerHomeInfo playerHomeInfo) {
		int sheerLuxury = playerHomeInfo.getSheerLuxury();
		if (sheerLuxury <= 100) {
			return;
		}
		// Take sundriesDate Monday 10:00 and now Thursday 15:00. genTimes is 3, three draws are
		// made, and the date moves to Thursday 10:00 so the 5 leftover hours count toward the next
		// day.
		Date sundriesDate = playerHomeInfo.getSundriesDate();
		Date now = new Date();
		// 间隔1天才生成
		if (sundriesDate == null || now.before(DateUtils.addDays(sundriesDate, 1))) {
			return;
		}
		// 天数
		int genTimes = (int) ((now.getTime() - sundriesDate.getTime()) / (24 * 60 * 60 * 1000));
		logger.info("自动生成杂物!playerId:" + playerHomeInfo.getPlayerId() + "\t天数:" + genTimes);
		List<HomeSundries> allHomeSundries = getAllHomeSundries();
		HomeMap homeMap = playerHomeInfo.getHomeMap();
		int weight = 0;
		List<HomeSundries> optionalHomeSundries = new ArrayList<>(allHomeSundries.size());
		Map<Integer, Integer> numMap = new HashMap<>(optionalHomeSundries.size());
		// 过滤出可以生成的杂物
		for (HomeSundries homeSundries : allHomeSundries) {
			int numLimit = homeSundries.getNumLimit();
			SingleProperty position = homeSundries.getPosition();
			int xAreaIndex = position.getKey();
			int yAreaIndex = position.getValue();
			int currentNum = 0;
			List<Integer> buildingIdByAreaIndex = homeMap.getBuildingIdByAreaIndex(xAreaIndex, yAreaIndex);
			for (Integer buildedId : buildingIdByAreaIndex) {
				HomeBuilding homeBuilding = getHomeBuilding(buildedId);
				// 说明是杂物
				if (homeBuilding != null && homeBuilding.getBuildingType() == 3) {
					currentNum += 1;
				}
			}
			numMap.put(homeSundries.getId(), currentNum);
			if (currentNum > numLimit) {
				continue;
			}
			optionalHomeSundries.add(homeSundries);
			weight += homeSundries.getWeight();
		}
		// Each draw subtracts area weights from a random value until it is no longer positive,
		// then places that area's random sundries. When no area is eligible, no draws happen but
		// the date still advances.
		if (weight != 0) {
			for (int i = 0; i < genTimes; i++) {
				int randomNum = ServiceUtils.getRandomNum(0, weight);
				for (HomeSundries homeSundries : optionalHomeSundries) {
					randomNum -= homeSundries.getWeight();
					if (randomNum > 0) {
						continue;
					}
					SingleProperty position = homeSundries.getPosition();
					int xAreaIndex = position.getKey();
					int yAreaIndex = position.getValue();
					int numLimit = homeSundries.getNumLimit();
					Map<Integer, Integer> randomSundries = homeSundries.getRandomSundries();
					for (Entry<Integer, Integer> entry : randomSundries.entrySet()) {
						Integer buildingId = entry.getKey();
						HomeBuilding homeBuilding = getHomeBuilding(buildingId);
						if (homeBuilding == null) {
							continue;
						}
						Integer genNum = entry.getValue();
						SingleProperty length = homeBuilding.getLength();
						int xAdd = length.getKey();
						int yAdd = length.getValue();
						int buildNeedSecond = homeBuilding.getBuildNeedSecond();
						Date finishCreateDate = DateUtils.addSeconds(now, buildNeedSecond);
						boolean canAdd = true;
						for (int j = 0; j < genNum; j++) {
							// numMap carries area counts across draws, so several draws in one
							// call still respect each area's limit.
							int currentNum = MapUtils.getInteger(numMap, homeSundries.getId(), 0);
							if (currentNum >= numLimit) {
								canAdd = false;
								break;
							}
							boolean canAddByAreaIndex = homeMap.canAddByAreaIndex(xAreaIndex, yAreaIndex, xAdd, yAdd);
							if (!canAddByAreaIndex) {
								canAdd = false;
								break;
							}
							Building building = Building.valueOf(homeBuilding, now, finishCreateDate);
							Map<Integer, Integer> buildCost = homeBuilding.getBuildCost();
							for (Entry<Integer, Integer> entry0 : buildCost.entrySet()) {
								int itemId = entry0.getKey();
								Integer num = entry0.getValue();
								playerItemService.usePlayerItemByItemId(wPlayer, itemId, num, 125016);
							}
							homeMap.addBuildingByAreaIndex(building, xAreaIndex, yAreaIndex, xAdd, yAdd);
							numMap.put(homeSundries.getId(), currentNum + 1);
						}
						if (!canAdd) {
							break;
						}
					}
					break;
				}
			}
		}
		// Advancing by whole days rather than setting now keeps the partial day.
		sundriesDate = DateUtils.addDays(sundriesDate, genTimes);
		playerHomeInfo.setSundriesDate(sundriesDate);
		updatePlayerHomeInfo(playerHomeInfo);
	}

	/**
	 * Checks in order the level-based count limit, a free footprint, and the unlock conditions.
	 * When this config is an upgrade target, the conditions checked are those of the config that
	 * upgrades into it.
	 */
	@Override
	public boolean canAddBuilding(PlayerHomeInfo playerHomeInfo, HomeBuilding homeBuilding, int x, int y) {
		int level = playerHomeInfo.getLevel();
		NumLimit numLimit = numLimitMap.get(level);
		if (numLimit == null) {
			logger.error("建造建筑数目上限配置不存在!level:" + level);
			return false;
		}
		int buildConfigId = homeBuilding.getId();
		HomeMap homeMap = playerHomeInfo.getHomeMap();
		Map<Integer, Building> buildingMap = homeMap.getBuildingMap();
		boolean numLimit0 = numLimit.isNumLimit(buildConfigId, buildingMap);
		if (numLimit0) {
			logger.error("建造数目上限不足!");
			return false;
		}
		SingleProperty length = homeBuilding.getLength();
		int xAdd = length.getKey();
		int yAdd = length.getValue();
		boolean canAdd = homeMap.canAdd(x, y, xAdd, yAdd);
		if (!canAdd) {
			return false;
		}
		HomeBuilding preHomeBuilding = getPreHomeBuilding(buildConfigId);
		if (preHomeBuilding != null) {
			return canUpgrade(playerHomeInfo, preHomeBuilding);
		} else {
			return canUpgrade(playerHomeInfo, homeBuilding);
		}
	}

	/**
	 * Condition key -1 is a minimum home level; any other key is a config id whose chain must have
	 * at least the given number of buildings. For example {-1:3, A:2} needs home level 3 or more
	 * and two buildings that are A or any upgrade of A.
	 */
	@Override
	public boolean canUpgrade(PlayerHomeInfo playerHomeInfo, HomeBuilding homeBuilding) {
		String levelUpCondition = homeBuilding.getLevelUpCondition();
		Map<Integer, Integer> parseProperty = ServiceUtils.parseProperty(levelUpCondition);
		boolean canUpgrade = true;
		for (Entry<Integer, Integer> entry : parseProperty.entrySet()) {
			int buildingId = entry.getKey();
			// 说明是家园等级
			if (buildingId == -1) {
				int level = entry.getValue();
				if (playerHomeInfo.getLevel() >= level) {
					continue;
				} else {
					canUpgrade = false;
					break;
				}
			}
			int needNum = entry.getValue();
			int current = 0;
			HomeMap homeMap = playerHomeInfo.getHomeMap();
			Map<Integer, Building> buildingMap = homeMap.getBuildingMap();
			Set<Integer> set = nextConfigIdMap.get(buildingId);
			for (Building building : buildingMap.values()) {
				int configId = building.getConfigId();
				if (set.contains(configId)) {
					current++;
				}
			}
			if (current >= needNum) {
				continue;
			} else {
				canUpgrade = false;
				break;
			}
		}
		return canUpgrade;
	}

	/**
	 * Finds the config whose levelUpBuildingId is configId, or null when none exists or the lookup
	 * fails.
	 */
	private HomeBuilding getPreHomeBuilding(int configId) {
		Map<String, Object> paramsMap = new HashMap<>(2);
		paramsMap.put("levelUpBuildingId", configId);
		HomeBuilding bean = null;
		try {
			bean = (HomeBuilding) cacheService.getBean(HomeBuilding.class, paramsMap);
		} catch (Throwable e) {
			logger.error(e, e);
		}
		return bean;
	}

	/**
	 * Places a new building that finishes at now plus its build seconds. A producing type takes
	 * its product id from its first type-1 row. Afterwards capacity is recomputed and a forced
	 * refresh and map push follow, so the new finish time is scheduled.
	 */
	@Override
	public void addBuilding(WorldPlayer wPlayer, PlayerHomeInfo playerHomeInfo, HomeBuilding homeBuilding, int x,
			int y) {
		SingleProperty length = homeBuilding.getLength();
		int xAdd = length.getKey();
		int yAdd = length.getValue();
		HomeMap homeMap = playerHomeInfo.getHomeMap();
		boolean canAdd = homeMap.canAdd(x, y, xAdd, yAdd);
		if (!canAdd) {
			logger.error("无法建造建筑!");
			return;
		}
		Date now = new Date();
		int buildNeedSecond = homeBuilding.getBuildNeedSecond();
		Date finishCreateDate = DateUtils.addSeconds(now, buildNeedSecond);
		Building building = Building.valueOf(homeBuilding, now, finishCreateDate);
		// 生产资源
		byte buildingType = homeBuilding.getBuildingType();
		if (buildingType == 1) {
			Integer[][] functionArr = homeBuilding.getFunction();
			for (Integer[] function : functionArr) {
				Integer functionType = function[0];
				if (functionType == FUNCTION_TYPE_1) {
					building.setProductId(function[1]);
					break;
				}
			}
		}
		homeMap.addBuilding(building, x, y);
		refreshCapacityMap(playerHomeInfo);
		updateNextCheckDate(wPlayer,playerHomeInfo);
	}

	/**
	 * Forces a refresh even if the next check is still in the future, then pushes the map; use it
	 * after any change that can make the next event earlier.
	 */
	@Override
	public void updateNextCheckDate(WorldPlayer wPlayer, PlayerHomeInfo playerHomeInfo) {
		refreshPlayerHomeInfo0(wPlayer, playerHomeInfo, true);
		pushPlayerMapUpdate(wPlayer, playerHomeInfo);
	}

	/**
	 * Removes the building right away with no gains or refunds and does not save the bean.
	 */
	@Override
	public void remove(PlayerHomeInfo playerHomeInfo, int x, int y) {
		HomeMap homeMap = playerHomeInfo.getHomeMap();
		Building building = homeMap.getBuilding(x, y);
		if (building == null) {
			logger.error("移除的建筑不存在!x:" + x + "\ty:" + y);
			return;
		}
		int configId = building.getConfigId();
		HomeBuilding homeBuilding = getHomeBuilding(configId);
		if (homeBuilding == null) {
			return;
		}
		homeMap.removeBuilding(x, y);
	}

	/**
	 * A blocked target is ignored without logging, and the bean is not saved here.
	 */
	@Override
	public void moveBuilding(PlayerHomeInfo playerHomeInfo, int x, int y, int xTarget, int yTarget) {
		HomeMap homeMap = playerHomeInfo.getHomeMap();
		Building building = homeMap.getBuilding(x, y);
		if (building == null) {
			logger.error("移动的建筑不存在!x:" + x + "\ty:" + y);
			return;
		}
		int configId = building.getConfigId();
		HomeBuilding homeBuilding = getHomeBuilding(configId);
		if (homeBuilding == null) {
			return;
		}
		boolean canMove = homeMap.canMove(x, y, xTarget, yTarget);
		if (!canMove) {
			return;
		}
		homeMap.moveBuilding(x, y, xTarget, yTarget);
	}

	/**
	 * Rebuilds every derived config table from the cache and operation parameters.
	 */
	@Override
	public void reloadConfig() {
		initBuildNumLimitMap();
		initNextConfigIdMap();
		initMap();
		initServantConfig();
	}
	
	/**
	 * Parses a JSON array into one entry per type, where a later duplicate type replaces an
	 * earlier one. The shared map is then cleared and refilled in ascending type order.
	 */
	private void initServantConfig() {
		String servrantEfficiencyStr = operationParamService.getServantWorkEfficiency();
		if (StringUtils.isEmpty(servrantEfficiencyStr)) {
			logger.error("系统配置表[servantWorkEfficiency]未配置");
			return;
		}
		Map<Integer, ServrantEfficiency> unsortMap = new HashMap<>();
		JSONArray servrantEfficiencyArr = new JSONArray(servrantEfficiencyStr);
		for (int i = 0; i < servrantEfficiencyArr.length(); ++i) {
			JSONObject json = servrantEfficiencyArr.getJSONObject(i);
			ServrantEfficiency efficiency = ServrantEfficiency.valueOf(json);
			unsortMap.put(efficiency.getType(), efficiency);
		}
		
		
		SERVRANT_EFFICIENCY_MAP.clear();
        unsortMap.entrySet().stream().sorted(Map.Entry.<Integer,ServrantEfficiency>comparingByKey())
        		.forEachOrdered(x -> {
        			ServrantEfficiency efficiency = SERVRANT_EFFICIENCY_MAP.put(x.getKey(), x.getValue());
        		});
	}
	
	/**
	 * For chain A→B→C→-1 this gives A:{A,B,C}, B:{B,C} and C:{C}. The new map replaces the field
	 * only after it is fully built.
	 */
	private void initNextConfigIdMap() {
		try {
			List<HomeBuilding> all = cacheService.getAll(HomeBuilding.class);
			Map<Integer, Set<Integer>> nextConfigIdMap0 = new HashMap<>(all.size());
			for (HomeBuilding homeBuilding : all) {
				int configId = homeBuilding.getId();
				Set<Integer> set = nextConfigIdMap0.get(configId);
				if (set == null) {
					set = new HashSet<>(8);
					set.add(configId);
					nextConfigIdMap0.put(configId, set);
				}
				int levelUpBuildingId = homeBuilding.getLevelUpBuildingId();
				while (levelUpBuildingId != -1) {
					set.add(levelUpBuildingId);
					homeBuilding = getHomeBuilding(levelUpBuildingId);
					levelUpBuildingId = homeBuilding.getLevelUpBuildingId();
				}
			}
			nextConfigIdMap = nextConfigIdMap0;
		} catch (Throwable e) {
			logger.error(e, e);
		}
	}

	/**
	 * For each level row, limitStr is parsed into (configId, limit) pairs, and each config id is
	 * paired with its upgrade chain so limits count every level of the building. map0 caches
	 * chains across rows.
	 */
	@Override
	public void initBuildNumLimitMap() {
		try {
			List<BuildingNumLimit> all = cacheService.getAll(BuildingNumLimit.class);
			Map<Integer, NumLimit> map = new HashMap<>(all.size());
			Map<Integer, Set<Integer>> map0 = new HashMap<>(8);
			for (BuildingNumLimit buildingNumLimit : all) {
				int level = buildingNumLimit.getId();
				String limitStr = buildingNumLimit.getLimitStr();
				List<ParamInfo> parseParam = ServiceUtils.parseParam(limitStr);
				Map<Integer, Set<Integer>> configIdmap = new HashMap<>(4);
				Map<Integer, Integer> numLimitMap = new HashMap<>(4);
				for (ParamInfo info : parseParam) {
					int configId = info.getKey();
					int numLimit = info.getValue();
					// The loop-local numLimitMap hides the static field here; the assignment after
					// the loop writes the static field.
					if (!map0.containsKey(configId)) {
						HomeBuilding homeBuilding = getHomeBuilding(configId);
						Set<Integer> configIds = new HashSet<>(4);
						configIds.add(configId);
						while (homeBuilding.getLevelUpBuildingId() != -1) {
							int levelUpBuildingId = homeBuilding.getLevelUpBuildingId();
							configIds.add(levelUpBuildingId);
							homeBuilding = getHomeBuilding(levelUpBuildingId);
						}
						map0.put(configId, configIds);
					}
					configIdmap.put(configId, map0.get(configId));
					numLimitMap.put(configId, numLimit);
				}
				NumLimit valueOf = NumLimit.valueOf(configIdmap, numLimitMap);
				map.put(level, valueOf);
			}
			numLimitMap = map;
		} catch (Throwable e) {
			logger.error(e, e);
		}
	}

	/**
	 * Ignored until the home exists. Luxury is clamped at 0, then the rank, the saved bean and the
	 * client value are updated in that order.
	 */
	@Override
	public void changePlayerHomeSheerLuxury(WorldPlayer wPlayer, int changeValue, int originType) {
		int playerId = wPlayer.getId();
		PlayerHomeInfo playerHomeInfo = getPlayerHomeInfo(playerId);
		if (playerHomeInfo.getCreateDate() == null) {
			return;
		}
		Object lockObject = LockObjectUtil.getLockObject(PlayerHomeInfo.class, playerId);
		synchronized (lockObject) {
			int sheerLuxury = playerHomeInfo.getSheerLuxury();
			sheerLuxury += changeValue;
			sheerLuxury = Math.max(sheerLuxury, 0);
			playerHomeInfo.setSheerLuxury(sheerLuxury);
		}
		updateSheerLuxuryRank(wPlayer, playerHomeInfo);
		updatePlayerHomeInfo(playerHomeInfo);
		updatePlayerCache(wPlayer, "sheerLuxury", playerHomeInfo.getSheerLuxury());
	}

	/**
	 * Sends one changed player property to the client as a string.
	 */
	private void updatePlayerCache(WorldPlayer wPlayer, String key,int value) {
		Map<String, String> map = new HashMap<>(2);
		map.put(key, String.valueOf(value));
		ServiceManager manager = ServiceManager.getManager();
		PlayerService playerService = manager.getPlayerService();
		playerService.sendUpdatePlayer(map, wPlayer);
	}

	/**
	 * Handles both gains and losses, moving across levels, and only changes fight power and the
	 * client's home level when the level loops actually ran.
	 */
	@Override
	public void changePlayerHomeExp(WorldPlayer wPlayer, int changeValue, int originType) {
		int playerId = wPlayer.getId();
		PlayerHomeInfo playerHomeInfo = getPlayerHomeInfo(playerId);
		if (playerHomeInfo.getCreateDate() == null) {
			return;
		}
		boolean isChange = false;
		Object lockObject = LockObjectUtil.getLockObject(PlayerHomeInfo.class, playerId);
		synchronized (lockObject) {
			int level = playerHomeInfo.getLevel();
			int exp = playerHomeInfo.getExp();
			exp += changeValue;

			HomeLevelUp homeLevelUp = getHomeLevelUpByLevel(level);
			// Take level 2 needing 100 and level 3 needing 200, with 50 exp gaining 300. That
			// gives 350, which becomes level 3 with 250 and then level 4 with 50 if level 4
			// exists. At the top level exp keeps piling up.
			while (exp >= homeLevelUp.getNeedExp()) {
				isChange = true;
				int needExp = homeLevelUp.getNeedExp();
				homeLevelUp = getHomeLevelUpByLevel(level + 1);
				if (homeLevelUp != null) {
					level += 1;
					exp -= needExp;
				} else {
					// 已达最高等级
					break;
				}
			}
			// A loss goes down a level and adds back that level's requirement, so level 3 with 30
			// exp losing 80 becomes level 2 with 50 when level 2 needs 100. With no lower row, exp
			// becomes 0.
			while (exp < 0) {
				isChange = true;
				homeLevelUp = getHomeLevelUpByLevel(level - 1);
				if (homeLevelUp != null) {
					level -= 1;
					exp += homeLevelUp.getNeedExp();
				} else {
					exp = 0;
				}
			}
			playerHomeInfo.setLevel(level);
			playerHomeInfo.setExp(exp);
		}
		if (isChange) {
			wPlayer.updateFight();
			updatePlayerCache(wPlayer, "homeLevel", playerHomeInfo.getLevel());
		}
		updatePlayerHomeInfo(playerHomeInfo);
		updateSheerLuxuryRank(wPlayer, playerHomeInfo);
	}

	@Override
	public void updateSheerLuxuryRank(WorldPlayer wPlayer) {
		PlayerHomeInfo playerHomeInfo = getPlayerHomeInfo(wPlayer);
		updateSheerLuxuryRank(wPlayer, playerHomeInfo);
	}

	/**
	 * Luxury is the score in the local sorted set, and also in the cross-server set on
	 * cross-server configs. A JSON RankVo snapshot is stored in a hash keyed by player id so rank
	 * lists can show names and levels.
	 */
	private void updateSheerLuxuryRank(WorldPlayer wPlayer, PlayerHomeInfo playerHomeInfo) {
		// 排名的key
		String rankKey = RankService.RANK_PLAYER_HOME;
		String rankInfoKey = RankService.RANK_PLAYER_HOME_INFO;
		int sheerLuxury = playerHomeInfo.getSheerLuxury();
		int playerId = wPlayer.getId();
		String playerIdStr = String.valueOf(playerId);
		// 本地排行榜
		rankService.addRank(rankKey, sheerLuxury, playerIdStr);
		String rankKeyAll = RankService.RANK_PLAYER_HOME_ALL;
		// 全服排行榜
		if (Server.config.isCrossServer()) {
			rankService.addRank(rankKeyAll, sheerLuxury, playerIdStr);
		}
		int serverId = Server.config.getServerId();
		Player player = wPlayer.getPlayer();
		String name = player.getName();
		int faceId = player.getFaceId();
		int headId = player.getHeadId();
		int headcolour = player.getHeadcolour();
		Byte sex = player.getSex();
		int level = player.getLevel();
		int vipLevel = player.getVipLevel();
		int homeLevel = playerHomeInfo.getLevel();
		int homeExp = playerHomeInfo.getExp();
		RankVo rankVo = RankVo.valueOf(playerId, serverId, name, faceId, headId, headcolour, sex, level, vipLevel,
				homeLevel, homeExp, sheerLuxury);
		try {
			redisService.addHash(rankInfoKey, playerIdStr, JsonUtil.getJsonString(rankVo));
		} catch (JsonProcessingException e) {
			logger.error(e, e);
		}
	}

	/**
	 * Builds and sends one rank list along with the caller's own rank, which is -1 when unranked.
	 */
	@Override
	public void pushRankList(WorldPlayer wPlayer, byte rankType) {
		int playerRank = -1;
		int playerId = wPlayer.getId();
		String homeThiefConfigStr = operationParamService.getHomeThiefConfig();
		int maxThiefNum = 3;
		// The steal cap defaults to 3 and is replaced by the "max" field of the thief config when
		// that is set.
		if(StringUtils.isNotEmpty(homeThiefConfigStr)) {
			JSONObject homeThiefConfig = new JSONObject(homeThiefConfigStr);
			maxThiefNum = homeThiefConfig.getInt("max");
		}
		Map<Integer, Integer> playerRankMap = new HashMap<>();
		List<RankVo> rankVos = new ArrayList<>();
		if (rankType == RANK_TYPE_1 || rankType == RANK_TYPE_2) {
			String rankKey = RankService.RANK_PLAYER_HOME;
			if (rankType == RANK_TYPE_2) {
				rankKey = RankService.RANK_PLAYER_HOME_ALL;
			}
			String rankInfoKey = RankService.RANK_PLAYER_HOME_INFO;
			Set<Tuple> rankSet = rankService.getRank(rankKey, 0, RANK_SHOW_NUM);
			playerRank = rankService.getMemberRank(rankKey, String.valueOf(playerId));
			// Redis ranks start at 0, so 1 is added, while -1 stays as the not-ranked marker.
			if (playerRank != -1) {
				// redis排名从0开始
				playerRank += 1;
			}
			// Hash values come back in hashKeys order, which is the rankSet iteration order, so
			// the second loop pairs them by index.
			String[] hashKeys = new String[rankSet.size()];
			int i = 0;
			for (Tuple tuple : rankSet) {
				String playerIdStr = tuple.getElement();
				hashKeys[i++] = playerIdStr;
			}
			if (hashKeys.length > 0) {
				List<String> infoStrList = redisService.getHashValues(rankInfoKey, hashKeys);
				int rank = 0;
				// 与hashKeys对应的下标
				int index = 0;
				for (Tuple tuple : rankSet) {
					String playerInfoStr = infoStrList.get(index++);
					// An entry with missing or unreadable info is deleted from the sorted set and
					// skipped without using up a rank number, so the displayed ranks stay
					// consecutive.
					if (StringUtils.isBlank(playerInfoStr)) {
						logger.error("家园排行榜错误:playerId:" + tuple.getElement());
						redisService.delSortedSet(rankKey, tuple.getElement());
						continue;
					}
					RankVo rankVo = null;
					try {
						rankVo = (RankVo) JsonUtil.readValue(playerInfoStr, RankVo.class);
					} catch (IOException e) {
						redisService.delSortedSet(rankKey, tuple.getElement());
						logger.error(e, e);
						continue;
					}
					rank++;
					rankVos.add(rankVo);
					playerRankMap.put(rankVo.getPlayerId(), rank);
				}
			}
		} else {
			// The friend list includes only friends that resolve to a player, have reached the
			// open level and have a home level above 0. The caller is then added, the list is
			// sorted by RankVo ordering and ranked from 1.
			List<Friend> friendList = friendService.getFriendList(wPlayer);
			ServiceManager manager = ServiceManager.getManager();
			PlayerService playerService = manager.getPlayerService();
			for (Friend friend : friendList) {
				int friendId = friend.getFriendId();
				WorldPlayer friendWorldPlayer = playerService.getWorldPlayerById(friendId);
				if (friendWorldPlayer == null) {
					continue;
				}
				if (friendWorldPlayer.getLevel() < getOpenLevel()) {
					continue;
				}
				PlayerHomeInfo playerHomeInfo = getPlayerHomeInfo(friendId);
				if (playerHomeInfo.getLevel()<=0) {
					continue;
				}
				int serverId = Server.config.getServerId();
				String name = friendWorldPlayer.getName();
				int faceId = friendWorldPlayer.getFaceId();
				int headId = friendWorldPlayer.getHeadId();
				int headColor = friendWorldPlayer.getHeadColour();
				byte sex = friendWorldPlayer.getSex();
				int level = friendWorldPlayer.getLevel();
				int vipLevel = friendWorldPlayer.getVIPLevel();
				int homeLevel = playerHomeInfo.getLevel();
				int homeExp = playerHomeInfo.getExp();
				int sheerLuxury = playerHomeInfo.getSheerLuxury();
				RankVo rankVo = RankVo.valueOf(friendId, serverId, name, faceId, headId, headColor, sex, level, vipLevel,
						homeLevel, homeExp, sheerLuxury);
				rankVos.add(rankVo);
			}
			PlayerHomeInfo playerHomeInfo = getPlayerHomeInfo(wPlayer);
			RankVo rankVo = RankVo.valueOf(playerId, Server.config.getServerId(), wPlayer.getName(),
					wPlayer.getFaceId(), wPlayer.getHeadId(), wPlayer.getHeadColour(), wPlayer.getSex(), wPlayer.getLevel(),
					wPlayer.getVIPLevel(), playerHomeInfo.getLevel(), playerHomeInfo.getExp(),
					playerHomeInfo.getSheerLuxury());
			rankVos.add(rankVo);
			Collections.sort(rankVos);
			int rank = 1;
			for (RankVo vo : rankVos) {
				playerRankMap.put(vo.getPlayerId(), rank);
				if (vo.getPlayerId() == wPlayer.getId()) {
					playerRank = rank;
				}
				rank++;
			}
		}
		
		// A listed home can be stolen from when any servant job does not already list the caller
		// among its thieves, has ended by its epoch-second end time, and has fewer scoundrels than
		// the cap.
		if(rankType==RANK_TYPE_1||rankType==3) {
			for(RankVo vo:rankVos) {
				PlayerHomeInfo playerHomeInfo = getPlayerHomeInfo(vo.getPlayerId());
				for(ServrantInfo servrantInfo:playerHomeInfo.getServrantInfoList()) {
					if(servrantInfo.getThieves().contains(wPlayer.getId())) {
						continue;
					}
					if(servrantInfo.getEndTime()>System.currentTimeMillis()/1000) {
						continue;
					}
					if(servrantInfo.getScoundrels().size()>=maxThiefNum) {
						continue;
					}
					vo.setCanSteal(1);
					break;
				}
			}
			// Type 3 re-sorts stealable homes first and then by luxury, highest first. Ranks were
			// assigned before this, so each entry keeps its earlier rank number.
			if(rankType==3) {
				Collections.sort(rankVos, new Comparator<RankVo>() {
					@Override
					public int compare(RankVo o1, RankVo o2) {
						if(o1.getCanSteal()==o2.getCanSteal()) {
							return o2.getSheerLuxury()-o1.getSheerLuxury();
						}
						if(o2.getCanSteal()>o1.getCanSteal()) {
							return 1;
						}
						return -1;
					}
				});
			}
		}

		// Parallel arrays share one iteration order; server ids pass through getCombinedInfo
		// before being sent.
		int size = rankVos.size();
		// 玩家id
		int[] playerIdArr = new int[size];
		// 服务器id
		int[] serverIdArr = new int[size];
		// 名字
		String[] nameArr = new String[size];
		// 排名
		int[] rankArr = new int[size];
		// 脸id
		int[] faceIdArr = new int[size];
		// 头id
		int[] headIdArr = new int[size];
		// 头颜色
		int[] headColorArr = new int[size];
		// 性别
		byte[] sexArr = new byte[size];
		// 等级
		int[] levelArr = new int[size];
		// vip等级
		int[] vipLevelArr = new int[size];
		// 家园等级
		int[] homeLevelArr = new int[size];
		// 家园经验
		int[] homeExpArr = new int[size];
		// 奢华值
		int[] sheerLuxuryArr = new int[size];
		//入侵
		int[] canSteal = new int[size];
		int j = 0;
		for (RankVo rankVo : rankVos) {
			rankArr[j] = playerRankMap.get(rankVo.getPlayerId());
			playerIdArr[j] = rankVo.getPlayerId();
			serverIdArr[j] = Server.config.getCombinedInfo(rankVo.getServerId());
			nameArr[j] = StringUtils.defaultString(rankVo.getName());
			faceIdArr[j] = rankVo.getFaceId();
			headIdArr[j] = rankVo.getHeadId();
			headColorArr[j] = rankVo.getHeadColor();
			sexArr[j] = rankVo.getSex();
			levelArr[j] = rankVo.getLevel();
			vipLevelArr[j] = rankVo.getVipLevel();
			homeLevelArr[j] = rankVo.getHomeLevel();
			homeExpArr[j] = rankVo.getHomeExp();
			sheerLuxuryArr[j] = rankVo.getSheerLuxury();
			canSteal[j] = rankVo.getCanSteal();
			j++;
		}
		GetHomeRankListOk ok = GetHomeRankListOk.valueOf(faceIdArr, headColorArr, headIdArr, homeExpArr, homeLevelArr, levelArr, nameArr, playerIdArr,
				rankArr, serverIdArr, sexArr, sheerLuxuryArr, vipLevelArr, playerRank,canSteal);
		wPlayer.sendData(ok);
	}

	/**
	 * Returns null when the config is missing or the lookup fails, and logs both cases.
	 */
	@Override
	public HomeBuilding getHomeBuilding(int configId) {
		HomeBuilding bean = null;
		try {
			bean = (HomeBuilding) cacheService.getBean(HomeBuilding.class, configId);
			if (bean == null) {
				logger.error("HomeBuilding不存在!configId:" + configId);
			}
		} catch (Throwable e) {
			logger.error(e, e);
		}
		return bean;
	}

	/**
	 * First config with level 1 and building type 0, the type getMainBuildingLevel treats as the
	 * main building.
	 */
	@Override
	public HomeBuilding getInitMainBuilding() {
		// 生成主建筑
		Map<String, Object> paramsMap = new HashMap<>(2);
		paramsMap.put("level", MIN_BUILDING_LEVEL);
		paramsMap.put("buildingType", (byte) 0);
		HomeBuilding homeBuilding = null;
		try {
			homeBuilding = (HomeBuilding) cacheService.getBean(HomeBuilding.class, paramsMap);
		} catch (Throwable e) {
			logger.error(e, e);
		}
		return homeBuilding;
	}

	/**
	 * Returns null when the level row is missing or the lookup fails.
	 */
	private HomeLevelUp getHomeLevelUpByLevel(int level) {
		HomeLevelUp levelUp = null;
		try {
			levelUp = (HomeLevelUp) cacheService.getBean(HomeLevelUp.class, level);
		} catch (Throwable e) {
			logger.error(e, e);
		}
		return levelUp;
	}

	/**
	 * Returns null when the lookup fails.
	 */
	private List<HomeSundries> getAllHomeSundries() {
		List<HomeSundries> allSundries = null;
		try {
			allSundries = (List<HomeSundries>) cacheService.getAll(HomeSundries.class);
		} catch (Throwable e) {
			logger.error(e, e);
		}
		return allSundries;

	}

	/**
	 * Write failures are only logged, so callers keep going with the in-memory bean.
	 */
	@Override
	public void updatePlayerHomeInfo(PlayerHomeInfo playerHomeInfo) {
		try {
			cacheService.update(playerHomeInfo);
		} catch (Throwable e) {
			logger.error(e, e);
		}
	}

	/**
	 * Returns null when the lookup fails.
	 */
	private List<HomeBuilding> getOnSellHomeBuilding() {
		Map<String, Object> paramsMap = new HashMap<>(2);
		paramsMap.put("sellStatus", TYPE_ON_SALE);
		List<HomeBuilding> beanList = null;
		try {
			beanList = cacheService.getBeanList(HomeBuilding.class, paramsMap);
		} catch (Throwable e) {
			logger.error(e, e);
		}
		return beanList;
	}

	/**
	 * Store entries are the ids held in the bag plus every on-sale building of type 1 or 2. Each
	 * entry shows free bag uses, current count across its upgrade chain, and the limit at the
	 * current home level, or 0 when the level has no limit.
	 */
	@Override
	public void pushPlayerHomeStore(WorldPlayer wPlayer, PlayerHomeInfo playerHomeInfo) {
		List<HomeBuilding> onSellHomeBuilding = getOnSellHomeBuilding();
		Map<Integer, Integer> bagMap = playerHomeInfo.getBagMap();
		Set<Integer> configIdSet = new HashSet<>(bagMap.keySet());
		for (HomeBuilding homeBuilding : onSellHomeBuilding) {
			if (homeBuilding.getBuildingType() == 1
					|| homeBuilding.getBuildingType() == 2) {
				configIdSet.add(homeBuilding.getId());
			}
		}
		HomeMap homeMap = playerHomeInfo.getHomeMap();
		Map<Integer, Building> buildingMap = homeMap.getBuildingMap();
		int size = configIdSet.size();
		int[] configIdArr = new int[size];
		int[] freeTimesArr = new int[size];
		int[] currentNumArr = new int[size];
		int[] numLimitArr = new int[size];
		int i = 0;
		int level = playerHomeInfo.getLevel();
		NumLimit numLimit = numLimitMap.get(level);
		for (Integer configId : configIdSet) {
			configIdArr[i] = configId;
			freeTimesArr[i] = MapUtils.getIntValue(bagMap, configId, 0);
			Set<Integer> set = nextConfigIdMap.get(configId);
			int current = 0;
			for (Building building : buildingMap.values()) {
				int configId0 = building.getConfigId();
				if (set.contains(configId0)) {
					current++;
				}
			}
			currentNumArr[i] = current;
			if (numLimit != null) {
				numLimitArr[i++] = MapUtils.getIntValue(numLimit.getNumLimitMap(), configId, 0);
			} else {
				numLimitArr[i++] = 0;
			}
		}
		GetStoreOk ok = GetStoreOk.valueOf(configIdArr, currentNumArr, freeTimesArr, numLimitArr);
		wPlayer.sendData(ok);
	}

	@Override
	public boolean isUndercapacity(WorldPlayer wPlayer, PlayerHomeInfo playerHomeInfo, int itemId) {
		Map<Integer, Integer> capacityMap = playerHomeInfo.getCapacityMap();
		// 该物品的当前数量
		int playerItemNum = playerItemService.getPlayerItemNum(wPlayer, itemId);
		// True when the held amount is at or above capacity, so an item with no capacity entry
		// always counts as full.
		return playerItemNum >= MapUtils.getIntValue(capacityMap, itemId, 0);
	}

	/**
	 * Adds num to the bag under the item id, which the store later reads as a building config id.
	 * The item must be a building, the player must have reached the open level, and the home must
	 * already exist.
	 */
	@Override
	public void addBuilding2BagByItem(WorldPlayer wPlayer, Item item, int num, int originType) {
		int level = wPlayer.getLevel();
		int playerId = wPlayer.getId();
		if (level < getOpenLevel()) {
			logger.error("通过物品接口发放建筑失败!玩家等级不足!playerId:" + playerId + "\tlevel:" + level);
			return;
		}
		if (item == null) {
			logger.error("通过物品接口发放建筑失败!该物品不存在!playerId:" + playerId);
			return;
		}
		if (!item.isBuilding()) {
			logger.error("通过物品接口发放建筑失败!该物品不是建筑!playerId:" + playerId + "itemId:" + item.getId());
			return;
		}
		PlayerHomeInfo playerHomeInfo = getPlayerHomeInfo(playerId);
		Date createDate = playerHomeInfo.getCreateDate();
		if (createDate == null) {
			logger.error("通过物品接口发放建筑失败!玩家家园未建造!playerId:" + playerId);
			return;
		}
		Map<Integer, Integer> bagMap = playerHomeInfo.getBagMap();
		bagMap.put(item.getId(), num + MapUtils.getIntValue(bagMap, item.getId(), 0));
		logger.info("通过物品接口发放建筑," + "playerId:" + playerId + "\titemId:" + item.getId() + "\tnum:" + num + "\toriginType:"
				+ originType);
		updatePlayerHomeInfo(playerHomeInfo);
	}

	// 获取空闲的仆人数目
	@Override
	public int getFreeServantNum(PlayerHomeInfo playerHomeInfo) {
		// Counts servant rooms, then subtracts one for each building of any kind in a status other
		// than 0 or 5. Two rooms with one construction and one active run gives 0.
		HomeMap homeMap = playerHomeInfo.getHomeMap();
		Map<Integer, Building> buildingMap = homeMap.getBuildingMap();
		int num = 0;
		for (Building building : buildingMap.values()) {
			// 仆人房间id
			if (building.getConfigId() == 40509) {
				num++;
			}
			if (building.getBuildingStatus() != 0) {
				if (building.getBuildingStatus() != 5) {
					num--;
				}
			}
		}
		return num;
	}

	/**
	 * Turns the home red dot on when any producer is over 80% full, for example 41 of 50 is 0.82.
	 * It also turns on when any servant job has ended, and otherwise turns it off.
	 */
	@Override
	public void checkReddot(WorldPlayer wPlayer, PlayerHomeInfo playerHomeInfo) {
		HomeMap homeMap = playerHomeInfo.getHomeMap();
		Map<Integer, Building> buildingMap = homeMap.getBuildingMap();
		int playerId = wPlayer.getId();
		for (Building building : buildingMap.values()) {
			int configId = building.getConfigId();
			HomeBuilding homeBuilding = getHomeBuilding(configId);
			if (homeBuilding == null) {
				continue;
			}
			byte buildingType = homeBuilding.getBuildingType();
			if (buildingType != 1) {
				continue;
			}
			Integer[][] functionArr = homeBuilding.getFunction();
			for (Integer[] function : functionArr) {
				int functionType = function[0];
				if (functionType == FUNCTION_TYPE_1) {
					int singleCapacity = function[3];
					float currentNum0 = building.getCurrentNum0();
					if (currentNum0 / (float) singleCapacity > 0.8F) {
						playerRedDotService.addRedDot(playerId, PlayerRedDotService.REDDOTTYPE_218, (short) 1);
						return;
					}
				}
			}
		}
		for(ServrantInfo servrantInfo:playerHomeInfo.getServrantInfoList()) {
			if(servrantInfo.getEndTime()<=System.currentTimeMillis()/1000) {
				playerRedDotService.addRedDot(playerId, PlayerRedDotService.REDDOTTYPE_218, (short) 1);
				return;
			}
		}
		playerRedDotService.removeRedDot(playerId, PlayerRedDotService.REDDOTTYPE_218);
	}

	/**
	 * Skipped below the open level or before the home exists. Capacity is rebuilt on login because
	 * it is recomputed from buildings rather than relied on from the saved bean.
	 */
	@Override
	public void playerLogin(WorldPlayer wPlayer) {
		int level = wPlayer.getLevel();
		if (level < getOpenLevel()) {
			return;
		}
		int playerId = wPlayer.getId();
		PlayerHomeInfo playerHomeInfo = getPlayerHomeInfo(playerId);
		Date createDate = playerHomeInfo.getCreateDate();
		if (createDate == null) {
			return;
		}
		// 重置上限
		refreshCapacityMap(playerHomeInfo);
		checkReddot(wPlayer, playerHomeInfo);
		// 记录养殖类建筑的日志
		checkFeedingFarmExists(wPlayer, playerHomeInfo);

	}

	/**
	 * Returns an empty map below the open level or before creation, and otherwise returns the
	 * property bonus of the current home level.
	 */
	@Override
	public Map<Integer, Integer> getLevelAddProperty(WorldPlayer wPlayer) {
		int level = wPlayer.getLevel();
		if (level < getOpenLevel()) {
			return Collections.emptyMap();
		}
		int playerId = wPlayer.getId();
		PlayerHomeInfo playerHomeInfo = getPlayerHomeInfo(playerId);
		if (playerHomeInfo.getCreateDate() == null) {
			return Collections.emptyMap();
		}
		int homeLevel = playerHomeInfo.getLevel();
		HomeLevelUp homeLevelUpByLevel = getHomeLevelUpByLevel(homeLevel);
		return homeLevelUpByLevel.getAddPropertyMap();
	}

	public static int getBetweenSecond(Date date0, Date date1) {
		// Seconds from date1 to date0, rounded up and never negative, so 1500 ms gives 2.
		return Math.max(0, (int) Math.ceil((date0.getTime() - date1.getTime()) / 1000d));
	}

	// 每周一1点开始结算
	@Override
	@Scheduled(cron = "0 0 1 * * MON")
	public void sendReward() {
		// Settles the cross-server board first and then the local board.
		Date now = new Date();
		logger.info("家园-发送奖励:date:" + DateUtil.format(now));
		sendRankRewardTotal();
		sendRankRewardLocal();
	}

	// 全服排行榜奖励
	private void sendRankRewardTotal() {
		// Ranks count every tuple, including skipped ones, so a player keeps their true position.
		// Players not on this server are skipped, so each server mails only its own players.
		try {
			String rankKey = RankService.RANK_PLAYER_HOME_ALL;
			Set<Tuple> rankSet = rankService.getRank(rankKey, 0, -1);
			ServiceManager manager = ServiceManager.getManager();
			PlayerService playerService = manager.getPlayerService();
			int rank = 0;
			for (Tuple tuple : rankSet) {
				try {
					rank++;
					// 根据id取出对应的玩家信息
					String element = tuple.getElement();
					int playerId = Integer.parseInt(element);
					boolean inServer = playerService.isInServer(playerId);
					if (!inServer) {
						continue;
					}
					WorldPlayer wPlayer = playerService.getWorldPlayerById(playerId);
					if (wPlayer == null) {
						logger.error("家园-全服排名存在非法玩家id:" + playerId);
						continue;
					}
					String rewardByRank = getRewardByRank((byte) 2, rank);
					if (StringUtils.isEmpty(rewardByRank)) {
						logger.error("家园-全服排名奖励不存在!rank:" + rank);
						// The first rank with no reward ends the whole settlement, so reward tiers
						// have to cover ranks without gaps.
						return;
					}
					logger.info("home_reward_total,playerId:" + playerId + "\trank:" + rank + "\treward:" + rewardByRank);
					String language = wPlayer.getLanguage();
					String title = GameMessageService.getGameMessage(language, "HOME_REWARD_TITLE_0");
					String content = GameMessageService.getGameMessage(language, "HOME_REWARD_CONTENT_0");
					content = content.replace("{0}", String.valueOf(rank));
					mailService.sendMail(playerId, content, title, rewardByRank, 125014);
				} catch (Exception e) {
					logger.error(e, e);
				}
			}
		} catch (Exception e) {
			logger.error("家园全服排行榜结算错误!e:" + e.toString());
			logger.error(e, e);
		}
	}

	// 本服排行榜奖励
	private void sendRankRewardLocal() {
		// Same as the cross-server settlement, except there is no on-this-server check, since the
		// local set only holds this server's entries.
		try {
			String rankKey = RankService.RANK_PLAYER_HOME;
			Set<Tuple> rankSet = rankService.getRank(rankKey, 0, -1);
			ServiceManager manager = ServiceManager.getManager();
			PlayerService playerService = manager.getPlayerService();
			int rank = 0;
			for (Tuple tuple : rankSet) {
				try {
					rank++;
					// 根据id取出对应的玩家信息
					String element = tuple.getElement();
					int playerId = Integer.parseInt(element);
					WorldPlayer wPlayer = playerService.getWorldPlayerById(playerId);
					if (wPlayer == null) {
						logger.error("家园-本服排名存在非法玩家id:" + playerId);
						continue;
					}
					String rewardByRank = getRewardByRank((byte) 1, rank);
					if (StringUtils.isEmpty(rewardByRank)) {
						logger.error("家园-本服排名奖励不存在!rank:" + rank);
						return;
					}
					logger.info("home_reward_local,playerId:" + playerId + "\trank:" + rank + "\treward:" + rewardByRank);
					String language = wPlayer.getLanguage();
					String title = GameMessageService.getGameMessage(language, "HOME_REWARD_TITLE_1");
					String content = GameMessageService.getGameMessage(language, "HOME_REWARD_CONTENT_1");
					content = content.replace("{0}", String.valueOf(rank));
					mailService.sendMail(playerId, content, title, rewardByRank, 125015);
				} catch (Exception e) {
					logger.error(e, e);
				}
			}
		} catch (Exception e) {
			logger.error("家园本服排行榜结算错误!e:" + e.toString());
			logger.error(e, e);
		}
	}

	/**
	 * Returns the reward string of the first row of that type whose range contains the rank, or
	 * null.
	 */
	private String getRewardByRank(byte rankType, int rank) {
		Map<String, Object> paramsMap = new HashMap<>(2);
		paramsMap.put("rankType", rankType);
		try {
			List<HomeRankReward> beanList = cacheService.getBeanList(HomeRankReward.class, paramsMap);
			for (HomeRankReward homeRankReward : beanList) {
				if (homeRankReward.inRank(rank)) {
					return homeRankReward.getRewardStr();
				}
			}
		} catch (Throwable e) {
			logger.error(e, e);
		}
		return null;
	}

	/**
	 * Sends the current map and then updates the red dot.
	 */
	@Override
	public void pushPlayerMapUpdate(WorldPlayer wPlayer, PlayerHomeInfo playerHomeInfo) {
		GetMapUpdateOk buildUpdateInfo = buildUpdateInfo(wPlayer, playerHomeInfo);
		wPlayer.sendData(buildUpdateInfo);
		checkReddot(wPlayer, playerHomeInfo);
	}

	/**
	 * True only for producing-type buildings that have a type 3 or 4 timed-run function.
	 */
	@Override
	public boolean existsExtraInfo(HomeBuilding homeBuilding) {
		byte buildingType = homeBuilding.getBuildingType();
		if (buildingType != 1) {
			return false;
		}
		Integer[][] functions = homeBuilding.getFunction();
		for (Integer[] function : functions) {
			Integer functionType = function[0];
			if (functionType == FUNCTION_TYPE_3 || functionType == FUNCTION_TYPE_4) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns JSON describing the first type 3 or 4 function, or null when there is no building at
	 * that spot or no such function. Product counts are truncated to int.
	 */
	@Override
	public String getBuildinExtraInfo(PlayerHomeInfo playerHomeInfo, int x, int y) {
		HomeMap homeMap = playerHomeInfo.getHomeMap();
		Building building = homeMap.getBuilding(x, y);
		if(building==null) {
			return null;
		}
		int configId = building.getConfigId();
		HomeBuilding homeBuilding = getHomeBuilding(configId);
		if (homeBuilding != null && existsExtraInfo(homeBuilding)) {
			int mainBuildingLevel = getMainBuildingLevel(playerHomeInfo);
			Date now = new Date();
			Integer[][] functions = homeBuilding.getFunction();
			for (Integer[] function : functions) {
				Integer functionType = function[0];
				if (functionType == FUNCTION_TYPE_3 || functionType == FUNCTION_TYPE_4) {
					// 状态
					// 倒计时间
					// 掉落物品配置
					// 当前次数
					// 次数上限

					// status:0 countdown:2340,item:[10131,10132] num:[0,1]
					// times:1,totalTimes:4
					Map<String, Object> paramsMap = new HashMap<>(4);
					byte buildingStatus = building.getBuildingStatus();
					paramsMap.put("status", buildingStatus);
					int countdown = 0;
					if (buildingStatus == 4) {
						Date finishChangeDate = building.getFinishChangeDate();
						// Countdown is given only while a run is in progress, rounded up and
						// floored at 0.
						countdown =(int) Math.ceil((finishChangeDate.getTime() - now.getTime()) / 1000d); 
					}
					paramsMap.put("countdown", Math.max(0, countdown));
					Map<Integer, Float> productMap = building.getProductMap();
					int size = productMap.size();
					int[] itemIdArr = new int[size];
					int[] numArr = new int[size];
					int i=0;
					for(Entry<Integer, Float> entry:productMap.entrySet()) {
						itemIdArr[i] = entry.getKey();
						numArr[i++] = entry.getValue().intValue();
					}
					paramsMap.put("item", itemIdArr);
					paramsMap.put("num", numArr);
					int totalTimes = 0;
					int times = 0;
					if (functionType == FUNCTION_TYPE_3) {
						// The run cap depends on the main building level, while the times-used
						// counter comes from the daily production counters.
						totalTimes = MapUtils.getIntValue(FEEDING_FARM_LIMIT_MAP, mainBuildingLevel, 0);
						times = playerHomeInfo.getProductTimes0();
					} else if (functionType == FUNCTION_TYPE_4) {
						totalTimes = MapUtils.getIntValue(WRAP_GATE_LIMIT_MAP, mainBuildingLevel, 0);
						times = playerHomeInfo.getProductTimes1();
					}
					paramsMap.put("totalTimes", totalTimes);
					paramsMap.put("times", times);
					try {
						String jsonString = JsonUtil.getJsonString(paramsMap);
						return jsonString;
					} catch (JsonProcessingException e) {
						logger.error(e, e);
					}
				}
			}
		}
		return null;
	}

	private Map<Integer, Float> genReward(byte type, int times, int buildingLevel) {
		Map<Integer, Float> rewardMap = new HashMap<>(2);
		List<BuildingReward> buildingRewardByType = getBuildingRewardByType(type);
		int totalWeight = 0;
		List<BuildingReward> list = new ArrayList<>();
		// Only reward rows whose level range includes the building level take part, and weights
		// are summed over those rows.
		for (BuildingReward buildingReward : buildingRewardByType) {
			// 建筑等级的范围
			if (buildingReward.getStartLevel() <= buildingLevel && buildingReward.getEndLevel() >= buildingLevel) {
				totalWeight += buildingReward.getWeight();
				list.add(buildingReward);
			}
		}
		for (int i = 0; i < times; i++) {
			int totalWeight0 = ServiceUtils.getRandomNum(0, totalWeight);
			for (BuildingReward buildingReward : list) {
				totalWeight0 -= buildingReward.getWeight();
				if (totalWeight0 > 0) {
					continue;
				}
				// 获取随机数目
				SingleProperty numRange = buildingReward.getNumRange();
				int minNum = numRange.getKey();
				// The upper bound is raised by one so the configured maximum of the range can be
				// drawn.
				int maxNum = numRange.getValue() + 1;
				int num = ServiceUtils.getRandomNum(minNum, maxNum);
				int itemId = buildingReward.getItemId();
				Float currentNum = MapUtils.getFloat(rewardMap, itemId, 0f);
				rewardMap.put(itemId, currentNum + num);
				break;
			}
		}
		return rewardMap;
	}

	/**
	 * Returns null when the lookup fails.
	 */
	private List<BuildingReward> getBuildingRewardByType(byte type) {
		Map<String, Object> paramsMap = new HashMap<>(2);
		paramsMap.put("type", type);
		List<BuildingReward> beanList = null;
		try {
			beanList = cacheService.getBeanList(BuildingReward.class, paramsMap);
		} catch (Throwable e) {
			logger.error(e, e);
		}
		return beanList;
	}

	/**
	 * Each map is replaced only when its parameter is non-empty, so blank settings keep the
	 * earlier values.
	 */
	private void initMap() {
		String farmTimelimit = operationParamService.getHomeFeedingFarmTimelimit();
		if (StringUtils.isNotEmpty(farmTimelimit)) {
			FEEDING_FARM_LIMIT_MAP = ServiceUtils.parseProperty(farmTimelimit);
		}
		String warpGateTimeLimit = operationParamService.getHomeWarpGateTimeLimit();
		if (StringUtils.isNotEmpty(warpGateTimeLimit)) {
			WRAP_GATE_LIMIT_MAP = ServiceUtils.parseProperty(warpGateTimeLimit);
		}
		String homeFeedingFarmInterval = operationParamService.getHomeFeedingFarmInterval();
		if (StringUtils.isNotEmpty(homeFeedingFarmInterval)) {
			FEEDING_FARM_INTERVAL_MAP = ServiceUtils.parseProperty(homeFeedingFarmInterval);
		}
		String homeWarpGateInterval = operationParamService.getHomeWarpGateInterval();
		if (StringUtils.isNotEmpty(homeWarpGateInterval)) {
			WRAP_GATE_INTERVAL_MAP = ServiceUtils.parseProperty(homeWarpGateInterval);
		}
	}

	/**
	 * Level of the first type-0 building found, or 0 when there is none.
	 */
	private int getMainBuildingLevel(PlayerHomeInfo playerHomeInfo) {
		HomeMap homeMap = playerHomeInfo.getHomeMap();
		Map<Integer, Building> buildingMap = homeMap.getBuildingMap();
		for (Building building : buildingMap.values()) {
			int configId = building.getConfigId();
			HomeBuilding homeBuilding = getHomeBuilding(configId);
			byte buildingType = homeBuilding.getBuildingType();
			if (buildingType == 0) {
				return homeBuilding.getLevel();
			}
		}
		return 0;
	}

	/**
	 * Settles a timed run in one go. All draws between calcDate and the finish are made at once,
	 * the status is marked 5, and calcDate is set to the finish time. If 4 draws are due and 1 was
	 * already counted, 3 are drawn here.
	 */
	@Override
	public void calcHomeReward(PlayerHomeInfo playerHomeInfo, Building building, HomeBuilding homeBuilding) {
		Integer[][] functionArr = homeBuilding.getFunction();
		for (Integer[] function : functionArr) {
			int functionType = function[0];
			if (functionType != FUNCTION_TYPE_3 && functionType != FUNCTION_TYPE_4) {
				continue;
			}
			Integer durationMin = function[3];
			Date finishChangeDate = building.getFinishChangeDate();
			Date startDate = org.apache.commons.lang.time.DateUtils.addMinutes(finishChangeDate, -durationMin);
			Date calcDate = building.getCalcDate();
			Integer interval = 0;
			if (functionType == FUNCTION_TYPE_3) {
				interval = MapUtils.getInteger(FEEDING_FARM_INTERVAL_MAP, homeBuilding.getLevel(), 0);
			} else {
				interval = MapUtils.getInteger(WRAP_GATE_INTERVAL_MAP, homeBuilding.getLevel(), 0);
			}
			int totalNum = (int) DateUtil.compareDateOnMinute(finishChangeDate, startDate) / interval;
			int currentNum = 0;
			if (calcDate != null) {
				currentNum = (int) DateUtil.compareDateOnMinute(calcDate, startDate) / interval;
			}
			byte type = functionType == FUNCTION_TYPE_3 ? (byte) TYPE_FEEDING_FARM : TYPE_WRAP_GATE;
			if (totalNum - currentNum > 0) {
				Map<Integer, Float> genReward = genReward(type, totalNum - currentNum, homeBuilding.getLevel());
				Map<Integer, Float> productMap = building.getProductMap();
				for (Entry<Integer, Float> entry0 : genReward.entrySet()) {
					Integer itemId = entry0.getKey();
					Float num = entry0.getValue();
					productMap.put(itemId, MapUtils.getFloat(productMap, itemId, 0f) + num);
				}
			}
			// 表明奖励已经结算
			building.setBuildingStatus((byte) 5);
			building.setCalcDate(finishChangeDate);
			updatePlayerHomeInfo(playerHomeInfo);
			break;
		}
	}

	/**
	 * Writes one log record per type 3 or 4 function row found across the player's buildings.
	 */
	private void checkFeedingFarmExists(WorldPlayer wPlayer, PlayerHomeInfo playerHomeInfo) {
		HomeMap homeMap = playerHomeInfo.getHomeMap();
		Map<Integer, Building> buildingMap = homeMap.getBuildingMap();
		for (Building building : buildingMap.values()) {
			int configId = building.getConfigId();
			HomeBuilding homeBuilding = getHomeBuilding(configId);
			if (homeBuilding == null) {
				continue;
			}
			Integer[][] functions = homeBuilding.getFunction();
			for (Integer[] function : functions) {
				Integer functionType = function[0];
				if (functionType == FUNCTION_TYPE_3 || functionType == FUNCTION_TYPE_4) {
					int playerId = wPlayer.getId();
					int timeLimit = MapUtils.getInteger(FEEDING_FARM_LIMIT_MAP, getMainBuildingLevel(playerHomeInfo), 0);
					int channelId = wPlayer.getPlayer().getChannel();
					GameLogService.buildingFeedingFarmExists(playerId, channelId, functionType, configId, timeLimit);
				}
			}
		}
	}

	/**
	 * Does nothing when no bean is cached yet, and saves straight through the cache service.
	 */
	@Override
	public void renameHome(WorldPlayer wplayer, String newName) {
		try {
			PlayerHomeInfo playerHomeInfo = (PlayerHomeInfo) cacheService.getBeanByPlayerId(PlayerHomeInfo.class, wplayer.getId());
			if (playerHomeInfo == null) {
				return;
			}
			String suffix = GameMessageService.getGameMessage(wplayer.getLanguage(), "HOME_NAME_SUFFIX");
			playerHomeInfo.setHomeName(newName + suffix);
			cacheService.update(playerHomeInfo);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * An auto refresh resets blessing and the paid count and draws from all tiers. A manual
	 * refresh pays the cost for the next paid count, checking every item before spending any, and
	 * draws only tiers at or above the current one.
	 */
	@Override
	public boolean randomWorkEfficiency(WorldPlayer wPlayer, PlayerHomeInfo playerHomeInfo, boolean auto) {
		// A missing type is treated as -1, so every tier is eligible.
		int curEfficiency = playerHomeInfo.getServrantEffencyType() == null ? -1 : playerHomeInfo.getServrantEffencyType();
		if (auto) {
			playerHomeInfo.setBlessing(0);
			playerHomeInfo.setServrantRefreshCount(0);
			curEfficiency = -1;
		} else {
			VipRestriction vipRestriction = vipRestrictionService.getRestrictionByCount(playerHomeInfo.getServrantRefreshCount() + 1, (byte) 25);
			if (vipRestriction == null) {
				logger.error("没找到该次打工效率刷新对应的消耗配置 " + (playerHomeInfo.getServrantRefreshCount() + 1));
				return false;
			} else {
				for (Entry<Integer, Integer> entry : vipRestriction.getCostList().entrySet()) {
					if (!playerItemService.enoughByItemId(wPlayer, entry.getKey(), entry.getValue())) {
						logger.error("不够物品刷新打工效率 [" + entry.getKey() + "," + entry.getValue() + "]");
						return false;
					}
				}
				
				for (Entry<Integer, Integer> entry : vipRestriction.getCostList().entrySet()) {
					playerItemService.usePlayerItemByItemId(wPlayer, entry.getKey(), entry.getValue(), 125021);
				}
				playerHomeInfo.setServrantRefreshCount(playerHomeInfo.getServrantRefreshCount() + 1);
			}
		}
		// For example tiers 0, 1 and 2 with rates 50, 30 and 20, starting at tier 1, give total
		// 30+20=50. The tier is the first one whose running sum is above the random value.
		if (playerHomeInfo.getBlessing() < 100) {
			int totalWeight = 0;
			for (ServrantEfficiency efficiency : SERVRANT_EFFICIENCY_MAP.values()) {
				if (efficiency.getType() >= curEfficiency) {
					totalWeight += efficiency.getRate();
				}
			}
			int randRate = ServiceUtils.getRandomNum(0, totalWeight);
			int rate = 0;
			ServrantEfficiency servrantEfficiency = null;
			for (ServrantEfficiency efficiency : SERVRANT_EFFICIENCY_MAP.values()) {
				if (efficiency.getType() < curEfficiency) {
					continue;
				}
				rate += efficiency.getRate();
				if (rate > randRate) {
					servrantEfficiency = efficiency;
					break;
				}
			}
			
			// Drawing the tier already held on a manual refresh adds that tier's blessing, and any
			// other outcome resets blessing.
			if (!auto && servrantEfficiency.getType() == playerHomeInfo.getServrantEffencyType()) {
				ServrantEfficiency efficiency = SERVRANT_EFFICIENCY_MAP.get(servrantEfficiency.getType());
				playerHomeInfo.setBlessing(playerHomeInfo.getBlessing()+efficiency.getBlessing());
			} else {
				playerHomeInfo.setBlessing(0);
			}
			playerHomeInfo.setServrantEffencyType(servrantEfficiency.getType());
		} else {
			// Blessing of 100 or more guarantees a step up to the next type and resets blessing
			// and the paid count; at the top tier only an error is logged.
			playerHomeInfo.setBlessing(0);
			playerHomeInfo.setServrantRefreshCount(0);
			if (SERVRANT_EFFICIENCY_MAP.get(curEfficiency + 1) == null) {
				logger.error("已经没有更高的打工效率 " + (curEfficiency + 1));
			} else {
				playerHomeInfo.setServrantEffencyType(curEfficiency + 1);
			}
		}
		
		updatePlayerHomeInfo(playerHomeInfo);		
		return true;
	}

	/**
	 * Returns null when the lookup fails.
	 */
	@Override
	public Guardromon getGuardromonById(int id) {
		try {
			return (Guardromon) cacheService.getBean(Guardromon.class, id);
		} catch (Throwable e) {
			logger.error("",e);
			return null;
		}
	}
}
