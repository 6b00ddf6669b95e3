/*
 * Runs the child side of marriage for each player: hatching, hourly growth, nanny care, child
 * fashions, house buildings, child ranks and the split of all of this on divorce. Children and
 * homes are read from and written back through the cache service, and getPlayerChildInfoById runs
 * checkPlayerChildInfo on every read, so any lookup can advance a child's simulated hours. While
 * married, both partners use the home of the sex-0 partner (getChildRealHome); methods change that
 * home in place and then save it. Client messages go to the acting player and, through pushData,
 * to an online partner. On divorce, allotChild builds or skips a DivorceRecord, checkDivorceOp
 * settles it with setChildBelong and splitChildData, and removeEngagement ends the marriage.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.privelix.cache.service.ICacheService;
import com.privelix.cache.util.LockObjectUtil;
import com.privelix.empire.protocol.data.cache.UpdatePlayer;
import com.privelix.empire.protocol.data.wedding.AddHouseItemCache;
import com.privelix.empire.protocol.data.wedding.GetAllotChildInfoOk;
import com.privelix.empire.protocol.data.wedding.GetChildStatusOk;
import com.privelix.empire.protocol.data.wedding.GetDivorceResultOk;
import com.privelix.empire.protocol.data.wedding.GetHouseInfoOk;
import com.privelix.empire.protocol.data.wedding.GetHouseSummaryOk;
import com.privelix.empire.protocol.data.wedding.RemoveEngagementToCouple;
import com.privelix.empire.protocol.data.wedding.RemoveHouseItemCache;
import com.privelix.empire.protocol.data.wedding.UpdateHouseItemCache;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.bean.BabyUpgrade;
import com.privelix.empire.world.bean.DivorceRecord;
import com.privelix.empire.world.bean.HouseBuilding;
import com.privelix.empire.world.bean.HouseRankReward;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.MarryRecord;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.PlayerChildHomeInfo;
import com.privelix.empire.world.bean.PlayerChildInfo;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IChildService;
import com.privelix.empire.world.server.service.base.IItemService;
import com.privelix.empire.world.server.service.base.IMailService;
import com.privelix.empire.world.server.service.base.IMarryService;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.base.IPlayerRedDotService;
import com.privelix.empire.world.server.service.base.IPlayerService;
import com.privelix.empire.world.server.service.base.IRankService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.empire.world.wedding.BabyProduct;
import com.privelix.empire.world.wedding.BearConfig;
import com.privelix.empire.world.wedding.ChildFashion;
import com.privelix.empire.world.wedding.DivorceOp;
import com.privelix.empire.world.wedding.HBuilding;
import com.privelix.empire.world.wedding.HouseMap;
import com.privelix.empire.world.wedding.HouseRankVO;
import com.privelix.protocol.data.AbstractData;
import com.privelix.redis.service.base.IRedisService;
import com.privelix.utils.JsonUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

import redis.clients.jedis.Tuple;

/**
 * 婚姻系统（孩子）
 * 处理这里的时候需要注意，有一方离线的时候，在线的一端如果有作动作，因为是后台数据，
 * 所以需要将数据同时更新到缓存和数据库
 * 
 * 婚姻系统收集的孩子信息都是存储在夫妻一方上，另外一方通过关联获取
 *
 */
@Service("com.privelix.empire.world.server.service.base.impl.ChildService")
public class ChildService implements IChildService {
	// 日志
	private Log log = LogFactory.getLog(ChildService.class);
	/**
	 * Store for child and home beans, divorce records and the BabyUpgrade, HouseBuilding and
	 * HouseRankReward config tables; the wrappers below log any failure from it and swallow it.
	 */
	@Autowired
	@Qualifier("com.privelix.cache.service.impl.CacheService")
	private ICacheService cacheService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.BasePlayerService")
	private IPlayerService playerService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.ItemService")
	private IItemService itemService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.OperationParamService")
	private IOperationParamService operationParamService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.RankService")
	private IRankService rankService;
	/**
	 * Used only for the rank-info hash that updateChildRankInfo fills and deleteChildRankInfo
	 * clears, keyed by child id as a string.
	 */
	@Autowired
	@Qualifier("com.privelix.redis.service.impl.RedisService")
	private IRedisService redisService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.MarryService")
	private IMarryService marryService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.MailService")
	private IMailService mailService;
	
	// 按等级排名
	private static final byte RANK_TYPE_1 = 1;
	// 按累计排名
	private static final byte RANK_TYPE_2 = 2;

	/**
	 * A null player or a childId of 0 gives null. Otherwise the read goes through
	 * getPlayerChildInfoById, so the child's pending hourly checks are applied before it is
	 * returned.
	 */
	@Override
	public PlayerChildInfo getPlayerChildInfo(Player player) {
		PlayerChildInfo playerChildInfo = null;
		if (player != null) {
			int childId = player.getChildId();
			if (childId != 0) {
				playerChildInfo = getPlayerChildInfoById(childId);
			}
		}
		return playerChildInfo;
	}

	/**
	 * Catches a child up to the present. A hatching child (status 2) becomes a grown child (status
	 * 3) once getBearLeaveTime reaches 0. A grown child gets one simulated tick per whole hour
	 * since checkTime: care drops once per new calendar day, cry, hunger and wet-pant events roll
	 * during awake hours, the nanny may act, and exp rises. Level and default properties are then
	 * recomputed from the BabyUpgrade table, the rank is refreshed and the child is saved.
	 */
	@Override
	public void checkPlayerChildInfo(int playerId, PlayerChildInfo playerChildInfo) {
		if (playerChildInfo != null) {
			// 当前时间
			Date now = new Date();
			// The home comes from this player id, so a married player with sex other than 0 reads
			// the partner's home. Nanny time, stock and luxury used below all live there.
			PlayerChildHomeInfo childHomeInfo = getChildRealHome(playerId);
			Player player = playerService.getPlayerById(playerId);
			int coupleId = player.getCoupleId();
			int fatherId, motherId;
			// Sex 0 is the father side everywhere in this class. An unmarried player has coupleId
			// 0, so one of the two ids is 0 and childCareLog skips it.
			if (player.getSex() == 0) {
				fatherId = player.getId();
				motherId = coupleId;
			} else {
				fatherId = coupleId;
				motherId = player.getId();
			}
			// Hatching is over but the next check is still in the future: the check date is pulled
			// back to now so the early return below does not hold the status 2 to 3 change until
			// the old date.
			if (playerChildInfo.getStatus() == 2 && getBearLeaveTime(childHomeInfo, playerChildInfo) == 0) {
				if (playerChildInfo.getNextCheckDate().after(now)) {
					playerChildInfo.setNextCheckDate(now);
				}
			}
			// Nothing happens before the next check date; a null check date also returns here.
			if (playerChildInfo.getNextCheckDate() == null || playerChildInfo.getNextCheckDate().after(now)) {
				return;
			}
			// The catch-up runs under a lock object obtained for PlayerChildInfo and this child
			// id, so concurrent reads of the same child run the hourly loop one at a time.
			Object lock = LockObjectUtil.getLockObject(PlayerChildInfo.class, playerChildInfo.getId());
			synchronized (lock) {
				// Sorted by level ascending. The cumulative exp sum in the level loop depends on
				// that order.
				List<BabyUpgrade> babyUpgrades = getBabyUpgradeConfig();
				// updateCheck leads to the property refresh, re-ranking and save. updateCache also
				// pushes the player-level child summary to the client.
				boolean updateCheck = false, updateCache = false;
				// 0.首先，检查孵化时间是否已经足够，如果大于孵化时间，直接成长到100
				if (playerChildInfo.getStatus() == 2) {
					if (getBearLeaveTime(childHomeInfo, playerChildInfo) == 0) {
						playerChildInfo.setStatus(3);
						// checkTime is set from the check date, which may have been pulled forward
						// to now. The next check is then one hour after that moment.
						playerChildInfo.setCheckTime(playerChildInfo.getNextCheckDate().getTime());
						// 成长值设置为100
						playerChildInfo.setGrowthValue(100);
						// 爸爸的关爱值为100
						playerChildInfo.setFatherCareValue(100);
						// 妈妈的关爱值为100
						playerChildInfo.setMotherCareValue(100);
						// Both parents are logged as going from 0 to 100 care. An unmarried parent
						// id of 0 is skipped by childCareLog.
						childCareLog(fatherId, playerChildInfo.getId(), 180007,
								100, 0, 100);
						childCareLog(motherId, playerChildInfo.getId(), 180007,
								100, 0, 100);
						// 下一次检查时间
						playerChildInfo.setNextCheckDate(new Date(playerChildInfo.getCheckTime() + 3600000L));
						updateCheck = true;
						updateCache = true;
						childGrowthLog(player, playerChildInfo.getId(), 180000,
								100, 0, 100);
					}
				} else if (playerChildInfo.getStatus() == 3) {
					// 只有当状态为3的时候，才需要扣成长值及关爱值
					updateCheck = true;
					// 总共需要检查的次数
					int times = (int) ((System.currentTimeMillis() - playerChildInfo.getCheckTime()) / 3600000L);
					// times counts whole elapsed hours, truncated. Example: checkTime 10:00 and
					// now 12:59 gives 2 ticks, at 11:00 and 12:00; the remaining 59 minutes wait
					// for a later call. updateCheck is already true, so even with 0 ticks the
					// properties and rank are refreshed.
					if (times > 0) {
						BearConfig bearConfig = BearConfig.getInstance();
						// 备份检查的时间，用于判断是否需要扣关爱值，一天只扣一次
						Date preCheckDate = new Date(playerChildInfo.getCheckTime());
						// Ticks advance in steps of one hour from the stored checkTime, so they
						// keep the minute offset of the first check instead of landing on the
						// hour.
						long currentCheckTime = playerChildInfo.getCheckTime();
						Calendar cal = Calendar.getInstance();
						// 一小时检查一次
						while (times > 0) {
							currentCheckTime += 3600000L;
							Date currentCheckDate = new Date(currentCheckTime);
							cal.setTime(currentCheckDate);
							int hour = cal.get(Calendar.HOUR_OF_DAY);
							// The nanny test uses the tick's own time rather than now, so a late
							// catch-up still lets the nanny act on ticks that fell inside its
							// time.
							boolean isInNanny = childHomeInfo.isInNannyTime(currentCheckTime);
							// Each tick is compared with the previous one, so care drops once for
							// each calendar day boundary crossed. Example: ticks at 22:00, 23:00
							// and 00:00 lower care once, at the 00:00 tick. Index 0 is the
							// father's care and index 1 the mother's.
							if (DateUtil.isSameDayNew(preCheckDate, currentCheckDate) == false) {
								// 首先，在下一次检查的时间，如果需要扣除关爱值，一天只会扣除一次
								int changeNum = bearConfig.getDayReduceCare();
								int oldCareValue = playerChildInfo.getCareValue((byte)0);
								playerChildInfo.addCareValue((byte)0, -changeNum);
								int newCareValue = playerChildInfo.getCareValue((byte)0);
								childCareLog(fatherId, playerChildInfo.getId(), 180004, 
										changeNum, oldCareValue, newCareValue);
								oldCareValue = playerChildInfo.getCareValue((byte)1);
								playerChildInfo.addCareValue((byte)1, -changeNum);
								newCareValue = playerChildInfo.getCareValue((byte)1);
								childCareLog(motherId, playerChildInfo.getId(), 180004, 
										changeNum, oldCareValue, newCareValue);
							}
							// reduceGrowth adds up this tick's event penalties. On ticks outside
							// the awake window it stays 0, and the tick only adds exp.
							int reduceGrowth = 0;
							// 随机生成性别0或1，供保姆消耗道具时使用
							byte sex = (byte) ServiceUtils.getRandomNumIntTwo(0, 1);

							// Events roll only when the tick's hour is at least sleepEndHour and
							// below sleepStartHour. With 7 and 22, for example, ticks at hours 7
							// to 21 roll and all others skip.
							if (hour >= bearConfig.getSleepEndHour() && hour < bearConfig.getSleepStartHour()) {
								// 如果正在哭，需要在这个检查点去除哭的信息
								playerChildInfo.removeCryEvent();
								// 然后进行随机数运算，判断哭是否触发了
								int randNum = ServiceUtils.getRandomNum(1, 100);
								// Crying is cleared just before the roll, so it never carries over
								// between ticks. A roll at or below cryRate starts a new cry and
								// charges its penalty.
								if (randNum <= bearConfig.getCryRate()) {
									reduceGrowth += bearConfig.getCryReduceGrowth();
									playerChildInfo.triggerCryEvent();
								}
								// 然后进行随机数运算，判断是否饿了
								randNum = ServiceUtils.getRandomNum(1, 100);
								// Hunger is not cleared per tick. A child left hungry is charged
								// the hunger penalty again on every awake tick until the event is
								// removed, for example by nanny4Child.
								if (playerChildInfo.isInHungryStatus() || randNum <= bearConfig.getHungryRate()) {
									reduceGrowth += bearConfig.getHungryReduceGrowth();
									playerChildInfo.triggerHungryEvent();
								}
								// 然后进行随机数运算，判断是否尿床
								randNum = ServiceUtils.getRandomNum(1, 100);
								// Wet pants behave like hunger: the status persists, and each
								// awake tick charges the penalty again until the event is removed.
								if (playerChildInfo.isInWetPantStatus()
										|| randNum <= bearConfig.getWetPantRate()) {
									reduceGrowth += bearConfig.getWetPantReduceGrowth();
									playerChildInfo.triggerWetPantEvent();
								}
							}
							// The growth change is logged only when a penalty applied. The old and
							// new values come from the child, so they show the actual result of
							// changeGrowthValue.
							int oldGrowth = playerChildInfo.getGrowthValue();
							// 扣除成长值
							playerChildInfo.changeGrowthValue(-reduceGrowth);
							if (reduceGrowth != 0) {
								// 记录成长值变化日志
								childGrowthLog(player, playerChildInfo.getId(), 180001, 
										reduceGrowth, oldGrowth, playerChildInfo.getGrowthValue());
							}
							// The nanny runs after this tick's penalties, so within the same hour
							// it can clear events and give back growth.
							if (isInNanny) {
								// 然后立刻执行对应的保姆的动作
								nanny4Child(childHomeInfo, playerChildInfo, sex);
							}
							// Exp grows each tick by the current growth value plus a tenth of the
							// home's luxury, using integer division. Example: growth 80 and luxury
							// 355 add 80 + 35 = 115.
							playerChildInfo
									.setExp(playerChildInfo.getExp() + playerChildInfo.getGrowthValue()
											+ childHomeInfo.getSheerLuxury() / 10);
							times--;
							preCheckDate = currentCheckDate;
							playerChildInfo.setCheckTime(currentCheckTime);
						}
						// The next check lands one hour after the last processed tick, not one
						// hour after now.
						playerChildInfo.setCheckTime(currentCheckTime);
						playerChildInfo.setNextCheckDate(new Date(currentCheckTime + 3600000L));
						// Levels use running totals. With exp 100, 200 and 300 for levels 1, 2 and
						// 3, the thresholds are 100, 300 and 600, so exp 350 passes two and sets
						// level 3. This loop only raises the level. Passing the last threshold
						// gives maxLevel + 1, which the next check clamps.
						int totalExp = 0;
						int maxLevel = 1;
						// 处理等级
						for (BabyUpgrade babyUpgrade : babyUpgrades) {
							totalExp += babyUpgrade.getExp();
							if (playerChildInfo.getExp() >= totalExp) {
								playerChildInfo.setLevel(babyUpgrade.getLevel() + 1);
							}
							maxLevel = babyUpgrade.getLevel();
						}
						// 达到最大值则刷新缓存
						if (playerChildInfo.getLevel() > maxLevel) {
							playerChildInfo.setLevel(maxLevel);
							updateCache = true;
						}
						// 在更新的时候，需要同时刷新缓存和数据库
						updatePlayerChildHomeInfo(childHomeInfo);
					}
				}
				// The BabyUpgrade row for the current level supplies the child's default
				// properties. Every player property type is set, and any type missing from the
				// parsed string gets 0.
				if (updateCheck) {
					// 检查等级增加的属性
					for (BabyUpgrade babyUpgrade : babyUpgrades) {
						if (babyUpgrade.getLevel() != playerChildInfo.getLevel()) {
							continue;
						}
						Map<Integer, Integer> props = ServiceUtils.parseProperty(babyUpgrade.getProperty());
						for (byte type : operationParamService.getPlayerProperty()) {
							// 默认的属性值，都是由等级提升而来
							playerChildInfo.setDefaultProp(type, props.getOrDefault((int) type, 0));
						}
						break;
					}
					updateChildRankInfo(childHomeInfo, playerChildInfo);
				}
				// The child is saved whenever the catch-up passed the check date, even if neither
				// branch changed anything.
				updatePlayerChildInfo(playerChildInfo);
				if (updateCache) {
					// The world player comes from the id passed in; from getPlayerChildInfoById
					// that is the child's own playerId.
					WorldPlayer wPlayer = ServiceManager.getManager().getPlayerService().getWorldPlayerById(playerId);
					sendUpdatePlayerChildInfo(wPlayer);
				}
			}
		}
	}

	/**
	 * Lets the nanny handle the child's open events from the home's shared stock. Crying is
	 * cleared at no cost and gives back the cry penalty. Hunger uses the first food item in the
	 * fixed list that has stock, and wet pants use the one fixed item for them. Growth then rises
	 * by the cry penalty plus each used item's value. Stock changes go to the couple through
	 * pushData, and the child status goes only to the home owner.
	 */
	@Override
	public void nanny4Child(PlayerChildHomeInfo childHomeInfo, PlayerChildInfo childInfo, byte sex) {
		BearConfig bearConfig = BearConfig.getInstance();
		// The world player is looked up for the home's owner id and used at once, so that player
		// must be loadable.
		WorldPlayer wPlayer = ServiceManager.getManager().getPlayerService()
				.getWorldPlayerById(childHomeInfo.getPlayerId());
		Player player = wPlayer.getPlayer();
		boolean updateStatus = false;
		int changeGrowthValue = 0;
		if (childInfo.isInCryStatus()) {
			childInfo.removeCryEvent();
			updateStatus = true;
			changeGrowthValue += bearConfig.getCryReduceGrowth();
		}
		// 判断是否饿了
		Map<Integer, Integer> useItem = new HashMap<>();
		// Food items are tried in list order and only the first with at least one unit is used. If
		// none has stock the child stays hungry and is charged again on the next awake tick.
		if (childInfo.isInHungryStatus()) {
			// 按顺序查找可用的食物道具
			List<Integer> babyFoodItemIds = new ArrayList<>();
			babyFoodItemIds.add(52001);
			babyFoodItemIds.add(52002);
			babyFoodItemIds.add(52003);
			for (Integer itemId : babyFoodItemIds) {
				BabyProduct babyProduct = childHomeInfo.getBabyProductByItemId(itemId);
				Item item = itemService.getItemById(itemId);
				// 如果选中的道具有某个库存了
				if (item != null && babyProduct != null
						&& babyProduct.isEnough(1)) {
					babyProduct.useProduct(childHomeInfo, item, sex, 1);
					childInfo.removeHungryEvent();
					// The count left after use decides, below, whether the client removes the item
					// or shows its new count.
					useItem.put(itemId, babyProduct.getTotalCount());
					updateStatus = true;
					changeGrowthValue += item.getValue();
					break;
				}
			}
		}
		// 判断尿裤子
		if (childInfo.isInWetPantStatus()) {
			BabyProduct babyProduct = childHomeInfo.getBabyProductByItemId(52004);
			Item item = itemService.getItemById(52004);
			// 如果这个库存足够使用
			if (item != null && babyProduct != null && babyProduct.isEnough(1)) {
				babyProduct.useProduct(childHomeInfo, item, sex, 1);
				childInfo.removeWetPantEvent();
				useItem.put(item.getId(), babyProduct.getTotalCount());
				updateStatus = true;
				changeGrowthValue += item.getValue();
			}
		}
		// A remaining count of 0 or less sends a removal with playerItemId 0, because baby
		// products carry no player item id. Otherwise a lastNum update is sent. Both go through
		// pushData to the player and the online partner.
		if (useItem.isEmpty() == false) {
			// 库存用完的道具移除，否则更新剩余数量
			for (Map.Entry<Integer, Integer> entry : useItem.entrySet()) {
				if (entry.getValue() <= 0) {
					RemoveHouseItemCache ok = new RemoveHouseItemCache();
					ok.setPlayerItemId(new int[] { 0 });
					ok.setItemId(new int[] { entry.getKey() });
					pushData(wPlayer, ok);
				} else {
					Map<String, Object> info = new HashMap<>();
					info.put("lastNum", entry.getValue());
					sendUpdateItem(wPlayer, 0, entry.getKey(), info);
				}
			}
		}
		// Growth changes only if at least one event was handled. Calling pushChildStatus without
		// the all flag sends the new state to the home owner only.
		if (updateStatus) {
			int oldGrowthValue = childInfo.getGrowthValue();
			childInfo.changeGrowthValue(changeGrowthValue);
			childGrowthLog(player, childInfo.getId(), 180002, 
					changeGrowthValue, oldGrowthValue, childInfo.getGrowthValue());
			pushChildStatus(wPlayer, childInfo);
		}
	}

	/**
	 * Returns at most two children: this player's and the partner's, each read through
	 * getPlayerChildInfoById and so caught up first. The partner's child is appended when this
	 * player has sex 0 and put in front otherwise, so the sex-0 parent's child always comes first.
	 */
	@Override
	public List<PlayerChildInfo> getAllChildWithCouple(WorldPlayer wPlayer) {
		// 男方的孩子排在前面
		List<PlayerChildInfo> data = new ArrayList<>();
		PlayerChildInfo playerChildInfo1 = getPlayerChildInfo(wPlayer.getPlayer());
		if (playerChildInfo1 != null) {
			data.add(playerChildInfo1);
		}
		if (wPlayer.getPlayer().getCoupleId() != 0) {
			Player couple = playerService.getPlayerById(wPlayer.getPlayer().getCoupleId());
			PlayerChildInfo playerChildInfo2 = getPlayerChildInfo(couple);
			if (playerChildInfo2 != null) {
				if (wPlayer.getSex() == 0) {
					data.add(playerChildInfo2);
				} else {
					data.add(0, playerChildInfo2);
				}
			}
		}
		return data;
	}

	/**
	 * If the read or the catch-up throws, the error is logged and whatever was read is returned:
	 * the child in a possibly half-updated state, or null.
	 */
	@Override
	public PlayerChildInfo getPlayerChildInfoById(int childId) {
		PlayerChildInfo childInfo = null;
		try {
			childInfo = (PlayerChildInfo) cacheService.getBean(PlayerChildInfo.class, childId);
			if (childInfo != null) {
				checkPlayerChildInfo(childInfo.getPlayerId(), childInfo);
			}
			return childInfo;
		} catch (Throwable e) {
			log.error("获取孩子信息失败", e);
		}
		return childInfo;
	}

	/**
	 * Failures here and in the other cache wrappers below are only logged. Callers get no result
	 * and no exception.
	 */
	@Override
	public void addPlayerChildInfo(PlayerChildInfo playerChildInfo) {
		try {
			cacheService.add(playerChildInfo);
		} catch (Throwable e) {
			log.error("添加孩子信息失败", e);
		}
	}

	@Override
	public void updatePlayerChildInfo(PlayerChildInfo playerChildInfo) {
		try {
			cacheService.update(playerChildInfo);
		} catch (Throwable e) {
			log.error("", e);
		}
	}

	@Override
	public void deletePlayerChild(int childId) {
		try {
			cacheService.delete(PlayerChildInfo.class, childId);
		} catch (Throwable e) {
			log.error("", e);
		}
	}

	/**
	 * Never leaves a player without a home. A missing home is created empty under a per-player
	 * lock, and the cache is read again inside the lock so that two concurrent first calls add
	 * only one home. Null comes back only when the cache throws before a home is found or created.
	 */
	@Override
	public PlayerChildHomeInfo getPlayerChildHomeInfo(int playerId) {
		PlayerChildHomeInfo playerChildHomeInfo = null;
		try {
			playerChildHomeInfo = (PlayerChildHomeInfo) cacheService.getBeanByPlayerId(PlayerChildHomeInfo.class, playerId);
			if (playerChildHomeInfo == null) {
				Object lock = LockObjectUtil.getLockObject(PlayerChildHomeInfo.class, playerId);
				synchronized (lock) {
					// 注意需要再取一次
					playerChildHomeInfo = (PlayerChildHomeInfo) cacheService.getBeanByPlayerId(PlayerChildHomeInfo.class, playerId);
					if (playerChildHomeInfo == null) {
						playerChildHomeInfo = new PlayerChildHomeInfo();
						playerChildHomeInfo.setPlayerId(playerId);
						// 预先创建一个空的对象，防止出现空指针情况
						playerChildHomeInfo.setHouseMap(new HouseMap());
						cacheService.addBeanByPlayerOnly(playerChildHomeInfo, playerId);
					}
				}
			}
		} catch (Throwable e) {
			log.error("", e);
		}
		return playerChildHomeInfo;
	}

	@Override
	public void updatePlayerChildHomeInfo(PlayerChildHomeInfo playerChildHomeInfo) {
		try {
			cacheService.update(playerChildHomeInfo);
		} catch (Throwable e) {
			log.error("", e);
		}
	}

	/**
	 * A cache failure gives an empty list. The level and property loops in checkPlayerChildInfo
	 * then do nothing and the child keeps its level.
	 */
	@Override
	public List<BabyUpgrade> getBabyUpgradeConfig() {

		List<BabyUpgrade> upgrades;
		try {
			upgrades = cacheService.getAll(BabyUpgrade.class);
		} catch (Throwable e) {
			log.error("", e);
			upgrades = new ArrayList<>();
		}
		Collections.sort(upgrades, (o1, o2)->{
			return o1.getLevel() - o2.getLevel();
		});
		return upgrades;
	}

	/**
	 * Loads the Player first. The overload below dereferences it, so the id must resolve to a
	 * player.
	 */
	@Override
	public PlayerChildHomeInfo getChildRealHome(int playerId) {
		Player player = playerService.getPlayerById(playerId);
		return getChildRealHome(player);
	}

	/**
	 * A married player whose sex is not 0 gets the partner's home; everyone else gets their own.
	 * While married, both partners therefore share the sex-0 partner's home, and after divorce
	 * each is back on their own.
	 */
	@Override
	public PlayerChildHomeInfo getChildRealHome(Player player) {
		int targetPlayerId = player.getId();
		if (player.getCoupleId() != 0 && player.getSex() != 0) {
			// 获取正确的家园数据需要用到男人的ID
			targetPlayerId = player.getCoupleId();
		}
		return getPlayerChildHomeInfo(targetPlayerId);
	}

	/**
	 * Stock goes into the shared home but is booked under the giver's sex, which lets
	 * splitChildData give the mother's share back on divorce. A new product is announced with an
	 * add message, an existing one with its new total; both go through pushData.
	 */
	@Override
	public void addBabyProduct(WorldPlayer wPlayer, int itemId, int num) {
		PlayerChildHomeInfo childHomeInfo = getChildRealHome(wPlayer.getPlayer());
		// 因为此时是双方共用的，所以这个要以夫妻的相加
		BabyProduct babyProduct = getBabyProductByItemId(childHomeInfo, itemId);
		boolean addItem = false;
		if (babyProduct == null) {
			babyProduct = new BabyProduct();
			babyProduct.setItemId(itemId);
			childHomeInfo.getBabyProducts().add(babyProduct);
			addItem = true;
		}
		babyProduct.incrNum(wPlayer.getSex(), num);
		updatePlayerChildHomeInfo(childHomeInfo);
		if (addItem) {
			sendAddItem(wPlayer, babyProduct);
		} else {
			Map<String,Object> info = new HashMap<>();
			info.put("lastNum", babyProduct.getTotalCount());
			sendUpdateItem(wPlayer, 0, itemId, info);
		}
	}

	/**
	 * Builds a one-entry AddHouseItemCache from a BabyProduct, ChildFashion or HBuilding; any
	 * other type sends nothing. Each branch adds exactly one element to every list, so the
	 * parallel arrays stay aligned by index.
	 */
	@Override
	public void sendAddItem(WorldPlayer wPlayer, Object obj) {
		List<Integer> playerItemId = new ArrayList<>(), itemId = new ArrayList<>(), lastNum = new ArrayList<>(), lastTime = new ArrayList<>(), ownerId = new ArrayList<>()
				, childId = new ArrayList<>();
		List<Boolean> isUse = new ArrayList<>();
		if (obj instanceof BabyProduct) {
			BabyProduct babyProduct = (BabyProduct)obj;
			playerItemId.add(0);
			itemId.add(babyProduct.getItemId());
			lastNum.add(babyProduct.getTotalCount());
			lastTime.add(0);
			ownerId.add(0);
			isUse.add(false);
			childId.add(0);
		} else if (obj instanceof ChildFashion) {
			ChildFashion fashion = (ChildFashion)obj;
			playerItemId.add(fashion.getPlayerItemId());
			itemId.add(fashion.getItemId());
			lastNum.add(0);
			long leaveTime = fashion.getLeaveTime();
			// Leave time is in milliseconds. A negative value means no expiry and is sent as -1;
			// otherwise it is sent in whole seconds, so 90500 ms becomes 90.
			lastTime.add(leaveTime < 0 ? -1 : (int) (leaveTime / 1000));
			isUse.add(fashion.isUse());
			ownerId.add(fashion.getOwnerId());
			childId.add(0);
		} else if (obj instanceof HBuilding) {
			HBuilding hBuilding = (HBuilding)obj;
			playerItemId.add(0);
			itemId.add(hBuilding.getConfigId());
			lastNum.add(hBuilding.getFreeNum());
			lastTime.add(0);
			isUse.add(false);
			ownerId.add(0);
			childId.add(0);
		} else {
			return;
		}
		AddHouseItemCache ok = new AddHouseItemCache();
		ok.setPlayerItemId(ServiceUtils.getInts(playerItemId));
		ok.setItemId(ServiceUtils.getInts(itemId));
		ok.setLastNum(ServiceUtils.getInts(lastNum));
		ok.setLastTime(ServiceUtils.getInts(lastTime));
		ok.setIsUse(ServiceUtils.getBooleans(isUse.toArray()));
		ok.setOwnerId(ServiceUtils.getInts(ownerId));
		ok.setChildId(ServiceUtils.getInts(childId));
		pushData(wPlayer, ok);
	}
	
	/**
	 * Flattens the map into parallel key and value arrays in the map's iteration order. Values are
	 * sent as their toString, so true becomes "true" and 5 becomes "5"; every value must be
	 * non-null.
	 */
	@Override
	public void sendUpdateItem(WorldPlayer wPlayer, int playerItemId, int itemId, Map<String, Object> info) {
		// 将需要更新的字段传到前端
		int size = info.size(), i = 0;
		String[] key = new String[size];
		String[] value = new String[size];
		Set<String> keyset = info.keySet();
		for (String k : keyset) {
			key[i] = k;
			value[i] = info.get(k).toString();
			i++;
		}
		UpdateHouseItemCache ok = new UpdateHouseItemCache();
		ok.setPlayerItemId(playerItemId);
		ok.setItemId(itemId);
		ok.setKey(key);
		ok.setValue(value);
		pushData(wPlayer, ok);
	}

	/**
	 * Linear scan that returns the first product with this item id, or null.
	 */
	@Override
	public BabyProduct getBabyProductByItemId(PlayerChildHomeInfo playerChildHomeInfo, int itemId) {
		for (BabyProduct babyProduct : playerChildHomeInfo.getBabyProducts()) {
			if (babyProduct.getItemId() == itemId) {
				return babyProduct;
			}
		}
		return null;
	}

	/**
	 * Grants a child fashion into the shared home. A new item gets a playerItemId from the home,
	 * its properties are computed and it is announced. An existing one has its time extended, or
	 * restarted if it had expired. Then every grown child of the couple gains care on the giver's
	 * side, the home gains devotion, and the fashion totals are recomputed and saved.
	 */
	@Override
	public void addChildFashion(WorldPlayer wPlayer, final Item item, int num, int origin) {
		// Items that are not child fashions are ignored without any message.
		if (item == null || item.isChildFashion() == false) {
			return;
		}
		PlayerChildHomeInfo childHomeInfo = getChildRealHome(wPlayer.getPlayer());
		ChildFashion fashion = childHomeInfo.getChildFashionByItemId(wPlayer.getId(), item.getId());
		Date now = new Date();
		boolean addFashion = false;
		if (fashion == null) {
			addFashion = true;
			fashion = new ChildFashion();
			// The id comes from this home's own counter. When fashions move to another home,
			// mergeChildHomeData and splitChildData give them new ids from the receiving home.
			fashion.setPlayerItemId(childHomeInfo.incrFlag());
			fashion.setItemId(item.getId());
			fashion.setOwnerId(wPlayer.getId());
			fashion.setNum(num);
			fashion.setBuyDate(now);
			childHomeInfo.getFashions().add(fashion);
			calcChildFashionProp(fashion);
			sendAddItem(wPlayer, fashion);
		} else {
			// Example: a live item with num 7 given 3 more ends at 10. An item already at -1 stays
			// at -1, and any negative num makes it -1. An expired item starts over from now with
			// num alone.
			if (fashion.isOverTime()) {
				// 如果已经过期，直接重新计时
				fashion.setBuyDate(now);
				fashion.setNum(num);
			} else {
				if (fashion.getNum() == -1 || num < 0) {
					// 小于0表示时永久道具，直接设置为-1即可
					fashion.setNum(-1);
				} else {
					// 未过期则累加数量
					fashion.setNum(fashion.getNum() + num);
				}
			}
			Map<String, Object> info = new HashMap<>();
			long leaveTime = fashion.getLeaveTime();
			info.put("lastTime", leaveTime < 0 ? -1 : (int) (leaveTime / 1000));
			sendUpdateItem(wPlayer, fashion.getPlayerItemId(), fashion.getItemId(), info);
		}
		// Care and devotion amounts both come from the config for this item and count.
		BearConfig bearConfig = BearConfig.getInstance();
		// 增加关爱值
		int addCareValue = bearConfig.getFashionAddCare(item, num);
		List<PlayerChildInfo> childInfos = getAllChildWithCouple(wPlayer);
		Player player = wPlayer.getPlayer();
		for (PlayerChildInfo childInfo : childInfos) {
			// Only grown children (status 3) gain care. Hatching ones are skipped, and each grown
			// child is saved and pushed on its own.
			if (childInfo.getStatus() != 3) {
				continue;
			}
			// Care is added at the giver's sex index, following the 0 father and 1 mother
			// convention used in checkPlayerChildInfo.
			int oldCareValue = childInfo.getCareValue(player.getSex());
			childInfo.addCareValue(player.getSex(), addCareValue);
			int newCareValue = childInfo.getCareValue(player.getSex());
			childCareLog(player.getId(), childInfo.getId(), 180005, 
					addCareValue, oldCareValue, newCareValue);
			updatePlayerChildInfo(childInfo);
			pushChildStatus(wPlayer, childInfo);
		}
		// 增送道具增加爱心值
		int addDevote = bearConfig.getFashionAddDevote(item, num);
		byte addDevoteSex = wPlayer.getSex();
		if (origin == 11035) {
			// 如果是给对象增加的效果，则直接反置
			addDevoteSex = wPlayer.getSex() == 0 ? (byte) 1 : (byte) 0;
		}
		// Devotion is added at the chosen sex index; allotChild later copies the father and mother
		// devotion into the DivorceRecord.
		childHomeInfo.addDevote(addDevoteSex, addDevote);
		calcTotalFashionProp(childHomeInfo);
		updatePlayerChildHomeInfo(childHomeInfo);
		// Only a newly added fashion pushes the full status to both partners. An extension has
		// already sent its lastTime update.
		if (addFashion) {
			// 如果是新增服饰，则立马推送一次孩子属性及穿戴状态
			for (PlayerChildInfo childInfo : getAllChildWithCouple(wPlayer)) {
				if (childInfo.getStatus() != 3) {
					continue;
				}
				pushChildStatus(wPlayer, childInfo, true);
			}
		}
	}

	/**
	 * Equips, swaps or removes a fashion on one child's head, face or body slot, chosen by the
	 * subtype flags of the selected item. Choosing the item already in that slot takes it off;
	 * choosing another unequips the old one and equips the new one. A worn item can still be
	 * chosen after it expires, which is how checkOverTime takes expired items off.
	 */
	@Override
	public void changeFashion(WorldPlayer wPlayer, int childId, int playerItemId) {
		PlayerChildHomeInfo childHomeInfo = getChildRealHome(wPlayer.getPlayer());
		PlayerChildInfo childInfo = getPlayerChildInfoById(childId);
		// 这里判断一下选中的物品
		ChildFashion newFashion = childHomeInfo.getChildFashionByPlayerItemId(playerItemId);
		// Stops on an unknown playerItemId, or on an item that is expired and not worn.
		if (newFashion == null || (newFashion.isUse() == false && newFashion.isOverTime())) {
			// 如果选中的道具不存在 或 没有被穿戴且已经过期
			return;
		}
		Item newItem = itemService.getItemById(newFashion.getItemId());
		if (newItem == null) {
			return;
		}
		ChildFashion oldFashion = null;
		// The old fashion is whatever this child wears in the slot matching the new item. An item
		// with none of the three flags leaves it null and changes no slot.
		if (newItem.isChildFashionHead()) {
			oldFashion = childHomeInfo.getChildFashionByPlayerItemId(childInfo.getHeadId());
		} else if (newItem.isChildFashionFace()) {
			oldFashion = childHomeInfo.getChildFashionByPlayerItemId(childInfo.getFaceId());
		} else if (newItem.isChildFashionBody()) {
			oldFashion = childHomeInfo.getChildFashionByPlayerItemId(childInfo.getBodyId());
		}
		// The same playerItemId in the slot means a toggle: newFashion is cleared so only the
		// unequip branch below runs.
		if (oldFashion != null && newFashion != null && oldFashion.getPlayerItemId() == newFashion.getPlayerItemId()) {
			// 如果选中的道具和已经穿戴的道具是同一个
			newFashion = null;
		}
		// The client learns the selected child id and the worn flag for the item. The child's slot
		// now holds the selected playerItemId.
		if (newFashion != null) {
			newFashion.setUse(true);
			if (newItem.isChildFashionHead()) {
				childInfo.setHeadId(playerItemId);
			} else if (newItem.isChildFashionFace()) {
				childInfo.setFaceId(playerItemId);
			} else if (newItem.isChildFashionBody()) {
				childInfo.setBodyId(playerItemId);
			}
			Map<String, Object> info = new HashMap<>();
			info.put("childId", childId);
			info.put("isUse", true);
			sendUpdateItem(wPlayer, newFashion.getPlayerItemId(), newFashion.getItemId(), info);
		}
		if (oldFashion != null) {
			oldFashion.setUse(false);
			Map<String, Object> info = new HashMap<>();
			info.put("childId", 0);
			info.put("isUse", false);
			sendUpdateItem(wPlayer, oldFashion.getPlayerItemId(), oldFashion.getItemId(), info);
			// The slot is reset to 0 only for a toggle; in a swap the new id has already replaced
			// the old one.
			if (newFashion == null) {
				// 再次选择已穿戴的服饰即为脱下
				if (newItem.isChildFashionHead()) {
					childInfo.setHeadId(0);
				} else if (newItem.isChildFashionFace()) {
					childInfo.setFaceId(0);
				} else if (newItem.isChildFashionBody()) {
					childInfo.setBodyId(0);
				}
			}
		}
		updatePlayerChildHomeInfo(childHomeInfo);
		updatePlayerChildInfo(childInfo);
		sendUpdatePlayerChildInfo(wPlayer);
		// The child is read again for the final push, which also runs its catch-up. The push goes
		// to both partners.
		pushChildStatus(wPlayer, getPlayerChildInfoById(childId), true);
	}

	/**
	 * Removes every expired fashion from the shared home. A worn one is first taken off through
	 * changeFashion on the first of the couple's children that wears it in any slot. The list is
	 * then pruned, the totals are recomputed, and one removal message lists all removed items for
	 * both partners.
	 */
	@Override
	public void checkOverTime(WorldPlayer wPlayer) {
		PlayerChildHomeInfo childHomeInfo = getChildRealHome(wPlayer.getPlayer());
		List<PlayerChildInfo> childInfos = getAllChildWithCouple(wPlayer);
		List<ChildFashion> fashions = childHomeInfo.getFashions();
		List<ChildFashion> deleteFashions = new ArrayList<>();
		// Expired items are only collected during the loop and removed afterwards, so the list is
		// not changed while it is iterated.
		for (ChildFashion fashion : fashions) {
			if (fashion.isOverTime()) {
				if (fashion.isUse()) {
					for (PlayerChildInfo childInfo : childInfos) {
						if (childInfo.getHeadId() == fashion.getPlayerItemId()
								|| childInfo.getFaceId() == fashion.getPlayerItemId()
								|| childInfo.getBodyId() == fashion.getPlayerItemId()) {
							// 如果已经穿上了需要进行脱
							changeFashion(wPlayer, childInfo.getId(), fashion.getPlayerItemId());
							break;
						}
					}
				}
				deleteFashions.add(fashion);
			}
		}
		// Status is pushed to both partners only when something was removed, so a call with
		// nothing expired sends nothing.
		if (deleteFashions.isEmpty() == false) {
			fashions.removeAll(deleteFashions);
			// 过期服饰已经脱下，直接重新计算一次总属性即可
			calcTotalFashionProp(childHomeInfo);
			updatePlayerChildHomeInfo(childHomeInfo);
			// 发送一个需要删除物品的信息
			List<Integer> playerItemId = new ArrayList<>(), itemId = new ArrayList<>();
			for (ChildFashion fashion : deleteFashions) {
				playerItemId.add(fashion.getPlayerItemId());
				itemId.add(fashion.getItemId());
			}
			RemoveHouseItemCache ok = new RemoveHouseItemCache();
			ok.setPlayerItemId(ServiceUtils.getInts(playerItemId));
			ok.setItemId(ServiceUtils.getInts(itemId));
			pushData(wPlayer, ok);
			for (PlayerChildInfo childInfo : getAllChildWithCouple(wPlayer)) {
				if (childInfo.getStatus() != 3) {
					continue;
				}
				pushChildStatus(wPlayer, childInfo, true);
			}
		}
	}

	/**
	 * Recomputes the home's fashion totals. A fashion counts only for a child sex the couple has,
	 * and each item id counts at most as many times as there are children of that sex. Within each
	 * subtype, the fashion with the highest fighting gets 100% and every other counted fashion
	 * gets the configured ratio. The result is saved.
	 */
	@Override
	public void calcTotalFashionProp(PlayerChildHomeInfo childHomeInfo) {
		PlayerService basePlayerService = ServiceManager.getManager().getPlayerService();
		WorldPlayer wPlayer = basePlayerService.getWorldPlayerById(childHomeInfo.getPlayerId());
		List<PlayerChildInfo> childInfos = getAllChildWithCouple(wPlayer);
		Map<Byte, Integer> limitNum = new HashMap<>();
		// Counts children per sex. Example: one son and one daughter give one each, so one copy of
		// each boy item and one of each girl item can count.
		for (PlayerChildInfo childInfo : childInfos) {
			// 判断不同性别有多少个对应的孩子，每个服饰每种性别只算一件
			limitNum.merge(childInfo.getSex(), 1, (x, y) -> x + y);
		}
		BearConfig bearConfig = BearConfig.getInstance();
		List<ChildFashion> fashions = childHomeInfo.getFashions();
		// 第一步，首先获取每个品类下战力最高的服饰
		Map<Byte, Integer> map = new HashMap<>();
		Map<Byte, Integer> fightMap = new HashMap<>();
		Item item = null;
		Map<Integer, Integer> itemNumMap = new HashMap<>();
		// Pass one picks the best fashion per subtype, by fighting, among items whose sex has at
		// least one child.
		for (ChildFashion fashion : fashions) {
			item = itemService.getItemById(fashion.getItemId());
			if (item == null) {
				continue;
			}
			int itemSexNum = limitNum.getOrDefault(item.getSex(), 0);
			if (itemSexNum <= 0) {
				// 如果已经没有定义了该性别的孩子的话，直接跳过
				continue;
			}
			byte subType = item.getSubType();
			if (map.containsKey(subType)) {
				int f1 = fightMap.get(subType);
				int fighting = fashion.getFighting();
				// Strictly greater, so on equal fighting the fashion met first stays the best.
				if (fighting > f1) {
					map.put(subType, fashion.getPlayerItemId());
					fightMap.put(subType, fighting);
				}
			} else {
				map.put(subType, fashion.getPlayerItemId());
				fightMap.put(subType, fashion.getFighting());
			}
		}
		// 第二步，进行属性相加
		byte[] propertyType = operationParamService.getPlayerProperty();

		Map<Byte, Integer> prop = new HashMap<>();
		for (ChildFashion fashion : fashions) {
			item = itemService.getItemById(fashion.getItemId());
			if (item == null) {
				continue;
			}
			int itemSexNum = limitNum.getOrDefault(item.getSex(), 0);
			// Counts copies per item id against the child count for the item's sex. A sex with no
			// children has a limit of 0, so its items are skipped here as well.
			if (itemNumMap.getOrDefault(item.getId(), 0) >= itemSexNum) {
				continue;
			}
			itemNumMap.merge(item.getId(), 1, (x, y) -> x + y);
			byte subType = item.getSubType();

			// Example with ratio 60: a property of 25 gives ceil(15.0) = 15 and a property of 7
			// gives ceil(4.2) = 5. Rounding is done per fashion and per type before summing.
			int rate = 100;
			if (map.getOrDefault(subType, 0) != fashion.getPlayerItemId()) {
				rate = bearConfig.getFashionRatio();
			}
			for (byte type : propertyType) {
				// 先计算加成之后的值并向上取整，然后再进行相加
				int val = (int) Math.ceil(fashion.getProperty(type) * ((double) rate / 100));
				prop.merge(type, val, (x, y) -> x + y);
			}
		}
		// 将属性值赋值到属性对象中
		for (byte type : propertyType) {
			// Every type is cleared and then set, so a type that no fashion provides ends at 0
			// instead of keeping an old total.
			childHomeInfo.clearFashionProperty(type);
			childHomeInfo.setFashionProperty(type, prop.getOrDefault(type, 0));
		}
		updatePlayerChildHomeInfo(childHomeInfo);
	}

	/**
	 * Copies the item's properties onto the fashion and derives its fighting from them. Each value
	 * goes into the formula parameters under the key "{type}", so type 3 with value 40 becomes
	 * "{3}" -> 40.0, and the result is rounded up. The item id must resolve to an Item.
	 */
	@Override
	public void calcChildFashionProp(ChildFashion fashion) {
		Item item = itemService.getItemById(fashion.getItemId());
		byte[] propertyType = operationParamService.getPlayerProperty();
		Map<String, Double> param = new HashMap<>();
		for (byte type : propertyType) {
			fashion.clearProperty(type);
			fashion.setProperty(type, item.getProperty(type));
			param.put("{" + type + "}", (double) item.getProperty(type));
		}
		fashion.setFighting((int) Math.ceil(ServiceUtils.getFightResult(param)));
	}

	/**
	 * Looks the row up by its level field instead of its id; returns null on a cache failure.
	 */
	@Override
	public BabyUpgrade getBabyUpgradeByLevel(int level) {
		Map<String, Object> params = new HashMap<>();
		params.put("level", level);
		try {
			return (BabyUpgrade) cacheService.getBean(BabyUpgrade.class, params);
		} catch (Throwable e) {
			log.error("", e);
		}
		return null;
	}

	/**
	 * For each player property type, adds the home's fashion total and the child's level-based
	 * default, keyed by the type as a string. getChildFight feeds the same sums into the fight
	 * formula.
	 */
	@Override
	public Map<String, Integer> getChildProp(PlayerChildHomeInfo childHomeInfo, PlayerChildInfo playerChildInfo) {
		Map<String, Integer> data = new HashMap<>();
		byte[] types = operationParamService.getPlayerProperty();
		for (byte type : types) {
			int val = childHomeInfo.getFashionProperty(type) + playerChildInfo.getDefaultProp(type);
			data.put(String.valueOf(type), val);
		}
		return data;
	}

	@Override
	public HouseBuilding getHouseBuildingById(int id) {
		try {
			return (HouseBuilding) cacheService.getBean(HouseBuilding.class, id);
		} catch (Throwable e) {
			log.error("", e);
		}
		return null;
	}

	@Override
	public List<HouseBuilding> getAllHouseBuilding() {
		try {
			return cacheService.getAll(HouseBuilding.class);
		} catch (Throwable e) {
			log.error("", e);
		}
		return new ArrayList<>();
	}

	/**
	 * Luxury goes to the shared home, so both partners see the same value.
	 */
	@Override
	public void addHouseSheerLuxury(Player player, int num) {
		PlayerChildHomeInfo childHomeInfo = getChildRealHome(player);
		childHomeInfo.addSheerLuxury(num);
		updatePlayerChildHomeInfo(childHomeInfo);
	}

	/**
	 * Adds buildings to the shared home, booked under the giver's sex, raises luxury by item value
	 * times count, and sends the new luxury. If the building's free count now equals num, the
	 * client is sent an add; otherwise an update. Example: 0 free before and 2 given gives 2 == 2,
	 * so an add.
	 */
	@Override
	public void giveHouseBuilding(WorldPlayer wPlayer, Item item, int num) {
		if (item == null || item.isBabyHouseBuilding() == false) {
			return;
		}
		PlayerChildHomeInfo childHomeInfo = getChildRealHome(wPlayer.getPlayer());
		HouseBuilding houseBuilding = getHouseBuildingById(item.getId());
		if (houseBuilding == null) {
			log.error("公寓建筑表中没有对应的配置: " + item.getId());
			return;
		}
		HouseMap houseMap = childHomeInfo.getHouseMap();
		// The home map is expected to contain this building after the add, since it is read back
		// by item id just below.
		houseMap.addBuildingNum(wPlayer.getSex(), houseBuilding, num);
		childHomeInfo.addSheerLuxury(item.getValue() * num);
		updatePlayerChildHomeInfo(childHomeInfo);
		GetHouseSummaryOk ok = new GetHouseSummaryOk();
		ok.setSheerLuxury(childHomeInfo.getSheerLuxury());
		pushData(wPlayer, ok);
		HBuilding hBuilding = houseMap.getBuildings().get(item.getId());
		if (hBuilding.getFreeNum() == num) {
			sendAddItem(wPlayer, hBuilding);
		} else {
			Map<String, Object> info = new HashMap<>();
			info.put("lastNum", hBuilding.getFreeNum());
			sendUpdateItem(wPlayer, 0, hBuilding.getConfigId(), info);
		}
	}

	/**
	 * Remaining hatch time in milliseconds; 0 for no child or any status other than 2. Children
	 * made from config (source 2) return their stored time. Otherwise any overlap between the
	 * hatch window and the nanny window counts twice, capped at half the hatch time. Example:
	 * hatching 10:00 for 10 h and nanny 12:00 for 3 h overlap 3 h, so the end moves from 20:00 to
	 * 17:00; a 6 h overlap would be capped to 5 h.
	 */
	@Override
	public long getBearLeaveTime(PlayerChildHomeInfo childHomeInfo, PlayerChildInfo childInfo) {
		if (childInfo == null || childInfo.getStatus() != 2) {
			return 0;
		}
		if (childInfo.getSource() == 2) {
			// 当为配置生成的时候，直接返回数据库配置的时间即可，不支持更改
			return childInfo.getBearLeaveTime();
		}
		long bearStartTime = childInfo.getBearStartTime();
		long bearLastTime = childInfo.getBearLastTime();
		long nannyStartTime = childHomeInfo.getNannyStartTime();
		long nannyLastTime = childHomeInfo.getNannyLastTime();
		Date now = new Date();
		// 这里主要是计算两个有交叉的时候，减消耗时间的问题
		long leaveTime = 0l;
		// 在这种模式下，允许保姆和宝宝的孵化时间重合
		if (nannyStartTime != 0 && nannyStartTime < bearStartTime + bearLastTime
				&& nannyStartTime + nannyLastTime > bearStartTime) {
			// 计算重合部分的值
			long startTime = bearStartTime >= nannyStartTime ? bearStartTime : nannyStartTime;
			// The overlap runs from the later start to the earlier end. A nanny start of 0 counts
			// as no nanny window and takes the plain branch.
			long endTime = bearStartTime + bearLastTime >= nannyStartTime + nannyLastTime ? nannyStartTime + nannyLastTime
					: bearStartTime + bearLastTime;
			long diffTime = endTime - startTime;
			// 避免重合的时间超过了孵化的时间
			if (diffTime * 2 >= bearLastTime) {
				// Capping at half keeps the shortened hatch time at half the full length or more.
				diffTime = bearLastTime / 2;
			}
			leaveTime = bearStartTime + bearLastTime - diffTime - now.getTime();
		} else {
			leaveTime = bearStartTime + bearLastTime - now.getTime();
		}
		// Clamped at 0, so a finished hatch reads exactly 0, which checkPlayerChildInfo tests for.
		return Math.max(leaveTime, 0);
	}

	/**
	 * Joins the two homes when a couple forms. The side whose sex is not 0 is the origin and the
	 * sex-0 side the target. Stock, fashions and buildings move to the target under the origin's
	 * sex. Unhatched children of either side are deleted, and a grown child gets the new parent's
	 * care set to 100. Devotion resets on both homes, nanny time is summed, the origin home is
	 * emptied, and both homes and the children's ranks are saved.
	 */
	@Override
	public void mergeChildHomeData(WorldPlayer wPlayer, WorldPlayer couplePlayer) {
		WorldPlayer origin = wPlayer, target = couplePlayer;
		if (wPlayer.getSex() == 0) {
			origin = couplePlayer;
			target = wPlayer;
		}
		byte originSex = origin.getSex();
		PlayerChildHomeInfo originHome = getPlayerChildHomeInfo(origin.getId());
		PlayerChildHomeInfo targetHome = getPlayerChildHomeInfo(target.getId());
		// The origin's whole total is written into the origin-sex slot of the target product with
		// a set, not an add, and the origin list is then emptied.
		for (BabyProduct originProduct : originHome.getBabyProducts()) {
			int itemId = originProduct.getItemId();
			int count = originProduct.getTotalCount();
			BabyProduct targetProduct = getBabyProductByItemId(targetHome, itemId);
			if (targetProduct == null) {
				targetProduct = new BabyProduct();
				targetProduct.setItemId(itemId);
				targetHome.getBabyProducts().add(targetProduct);
			}
			originProduct.setCount(originSex, 0);
			targetProduct.setCount(originSex, count);
		}
		originHome.getBabyProducts().clear();
		PlayerChildInfo originChild = getPlayerChildInfo(origin.getPlayer());
		PlayerChildInfo targetChild = getPlayerChildInfo(target.getPlayer());
		// Only grown children survive. Others are deleted and their parent's child link is
		// cleared. The origin side's grown child gets father care 100, logged under the target
		// player's id.
		if (originChild != null) {
			if (originChild.getStatus() != 3) {
				deletePlayerChild(originChild.getId());
				originChild = null;
				origin.getPlayer().setHasChild(false);
				origin.getPlayer().setChildId(0);
			} else {
				originChild.setFatherCareValue(100);
				childCareLog(target.getId(), originChild.getId(), 180006, 
						100, 0, 100);
			}
		}
		if (targetChild != null) {
			if (targetChild.getStatus() != 3) {
				deletePlayerChild(targetChild.getId());
				targetChild = null;
				target.getPlayer().setHasChild(false);
				target.getPlayer().setChildId(0);
			} else {
				targetChild.setMotherCareValue(100);
				childCareLog(origin.getId(), targetChild.getId(), 180006, 
						100, 0, 100);
			}
		}
		for (ChildFashion fashion : originHome.getFashions()) {
			// Every moved fashion gets a new playerItemId from the target home's counter. Items
			// worn by the origin child have that child's matching slot rewritten to the new id.
			// The target child's ids stay valid because target fashions keep theirs.
			int newPlayerItemId = targetHome.incrFlag();
			// 如果有效的孩子存在，则直接替换ID重新获取
			// 取到老数值移除之后，得到新的流水id放到对面去
			if (originChild != null && fashion.isUse()) {
				Item item = itemService.getItemById(fashion.getItemId());
				if (item.isChildFashionHead()) {
					originChild.setHeadId(newPlayerItemId);
				} else if (item.isChildFashionFace()) {
					originChild.setFaceId(newPlayerItemId);
				} else if (item.isChildFashionBody()) {
					originChild.setBodyId(newPlayerItemId);
				}
			}
			fashion.setPlayerItemId(newPlayerItemId);
		}
		if (originChild != null) {
			updatePlayerChildInfo(originChild);
		}
		// The renumbered objects are moved as they are, and the origin list is then cleared.
		targetHome.getFashions().addAll(originHome.getFashions());
		originHome.getFashions().clear();
		HouseMap originMap = originHome.getHouseMap();
		HouseMap targetMap = targetHome.getHouseMap();
		// Buildings the target lacks are created with the origin's size. The origin total is set
		// into the origin-sex count, and luxury grows by item value times the origin's own count
		// for that sex. Every config id must resolve to an Item.
		for (HBuilding originBuilding : originMap.getBuildings().values()) {
			int itemId = originBuilding.getConfigId();
			Item item = itemService.getItemById(itemId);
			HBuilding targetBuilding = targetMap.getBuildings().get(itemId);
			if (targetBuilding == null) {
				targetBuilding = new HBuilding();
				targetBuilding.setConfigId(itemId);
				targetBuilding.setxLen(originBuilding.getxLen());
				targetBuilding.setyLen(originBuilding.getyLen());
				targetMap.getBuildings().put(itemId, targetBuilding);
			}
			targetBuilding.setNum(originSex, originBuilding.getTotalNum());
			targetHome.addSheerLuxury(item.getValue() * originBuilding.getNum(originSex));
		}
		// The origin home's map and luxury are emptied so that nothing is counted twice after the
		// move.
		originMap.setWindowId(0);
		originMap.setWallPapperId(0);

		originHome.setSheerLuxury(0);
		originMap.getBuildingMap().clear();
		originMap.getPositionKeySet().clear();
		originMap.getBuildings().clear();
		originMap.setWallPapperId(0);
		originHome.setFatherDevote(0);
		// 母亲爱心值
		originHome.setMotherDevote(0);
		targetHome.setFatherDevote(0);
		targetHome.setMotherDevote(0);
		// The origin's own nanny flag is carried into the target under the origin's sex. The
		// target's overall nanny status takes the origin's value only when it is not 1.
		if (originHome.getSelfNannyStatus(origin.getSex()) == 1) {
			targetHome.selfHireNanny(origin.getSex());
		} else {
			targetHome.selfRemoveNanny(origin.getSex());
		}
		if (targetHome.getNannyStatus() != 1) {
			targetHome.setNannyStatus(originHome.getNannyStatus());
		}
		// 剩余的保姆时间需要叠加
		long leaveNannyTime = originHome.getLeaveNannyTime() + targetHome.getLeaveNannyTime();
		// Remaining times add up and restart now: 2 h left plus 3 h left gives a 5 h window
		// starting at this call.
		if (leaveNannyTime > 0) {
			targetHome.setNannyStartTime(System.currentTimeMillis());
			targetHome.setNannyLastTime(leaveNannyTime);
		}
		originHome.setNannyLastTime(0);

		// With its fashions gone, the origin's totals come out 0 for every type.
		calcTotalFashionProp(originHome);
		calcTotalFashionProp(targetHome);
		// 合并之后，应该是一次性清空，不允许进行重置了
		originHome.setResetFashion(0);
		targetHome.setResetFashion(0);

		updatePlayerChildHomeInfo(originHome);
		updatePlayerChildHomeInfo(targetHome);
		// 刷新所有的孩子排行
		List<PlayerChildInfo> childInfos = getAllChildWithCouple(wPlayer);
		// All of the couple's children are re-ranked against the merged target home.
		for (PlayerChildInfo childInfo : childInfos) {
			updateChildRankInfo(targetHome, childInfo);
		}
	}

	/**
	 * Builds the whole house view for one player from the shared home: name, luxury, nanny state,
	 * placed buildings, decorations, avatar data for the player and for the partner when one can
	 * be looked up, and every grown child of the couple. All times are sent in seconds.
	 */
	@Override
	public GetHouseInfoOk getHouseInfo(WorldPlayer wPlayer) {
		PlayerChildHomeInfo childHomeInfo = getChildRealHome(wPlayer.getPlayer());
		GetHouseInfoOk ok = new GetHouseInfoOk();
		ok.setPlayerId(wPlayer.getId());
		// The localized name template has {0} replaced with the requesting player's name.
		String houseName = GameMessageService.getGameMessage(wPlayer.getLanguage(), "USER_HOUSE_NAME");
		ok.setHouseName(houseName.replace("{0}", wPlayer.getName()));
		ok.setSheerLuxury(childHomeInfo.getSheerLuxury());
		ok.setNannyStatus(childHomeInfo.getNannyStatus());
		// 注意，返回的时间是秒数
		ok.setNannyLastTime((int) (childHomeInfo.getLeaveNannyTime() / 1000));
		HouseMap houseMap = childHomeInfo.getHouseMap();
		List<Integer> configId = new ArrayList<>(), x = new ArrayList<>(), y = new ArrayList<>(),flipStatus = new ArrayList<>();
		// Each building-map key holds two numbers as key / 100 and key % 100, filling the x and y
		// lists; 1205 gives 12 and 5, which holds only while the second part stays below 100. The
		// ParamInfo key is the config id and its value the flip status.
		for (Map.Entry<Integer, ServiceUtils.ParamInfo> entry : houseMap.getBuildingMap().entrySet()) {
			ServiceUtils.ParamInfo paramInfo = entry.getValue();
			configId.add(paramInfo.getKey());
			x.add(entry.getKey() / 100);
			y.add(entry.getKey() % 100);
			flipStatus.add(paramInfo.getValue());
		}
		ok.setConfigId(ServiceUtils.getInts(configId));
		ok.setX(ServiceUtils.getInts(x));
		ok.setY(ServiceUtils.getInts(y));
		ok.setFlipStatus(ServiceUtils.getInts(flipStatus));
		// Wallpaper comes first, then window, and a 0 id is left out, so the array has 0 to 2
		// entries.
		List<Integer> decorations = new ArrayList<>();
		if (houseMap.getWallPapperId() != 0) {
			decorations.add(houseMap.getWallPapperId());
		}
		if (houseMap.getWindowId() != 0) {
			decorations.add(houseMap.getWindowId());
		}
		ok.setDecoration(ServiceUtils.getInts(decorations));
		// The requester is always first in the player arrays and the partner, if found, is second.
		List<WorldPlayer> players = new ArrayList<>();

		players.add(wPlayer);
		if (wPlayer.getPlayer().getCoupleId() != 0) {
			WorldPlayer couple = ServiceManager.getManager().getPlayerService()
					.getWorldPlayerById(wPlayer.getPlayer().getCoupleId());
			if (couple != null) {
				players.add(couple);
			}
		}
		List<Integer> userId = new ArrayList<>(), sex = new ArrayList<>(), headId = new ArrayList<>(),
				faceId = new ArrayList<>(), bodyId = new ArrayList<>(), wingId = new ArrayList<>(),
				headColor = new ArrayList<>(), bodyColor = new ArrayList<>();
		List<String> userName = new ArrayList<>();
		for (WorldPlayer player : players) {
			userId.add(player.getId());
			userName.add(player.getName());
			sex.add((int) player.getSex());
			headId.add(player.getHeadId());
			faceId.add(player.getFaceId());
			bodyId.add(player.getBodyId(false, true));
			wingId.add(player.getWingId());
			headColor.add(player.getHeadColour());
			bodyColor.add(player.getBodyColour());
		}
		ok.setUserId(ServiceUtils.getInts(userId));
		ok.setUserName(ServiceUtils.getStrings(userName.toArray()));
		ok.setSex(ServiceUtils.getInts(sex));
		ok.setHeadId(ServiceUtils.getInts(headId));
		ok.setFaceId(ServiceUtils.getInts(faceId));
		ok.setBodyId(ServiceUtils.getInts(bodyId));
		ok.setWingId(ServiceUtils.getInts(wingId));
		ok.setHeadColor(ServiceUtils.getInts(headColor));
		ok.setBodyColor(ServiceUtils.getInts(bodyColor));

		// Every list gets one entry per grown child, so all child arrays stay aligned by index.
		List<PlayerChildInfo> childInfos = getAllChildWithCouple(wPlayer);
		List<Integer> childId = new ArrayList<>(), childEventStatus = new ArrayList<>(), childSex = new ArrayList<>(),
				childLevel = new ArrayList<>(), childHeadId = new ArrayList<>(), childFaceId = new ArrayList<>(),
				childBodyId = new ArrayList<>(), growthValue = new ArrayList<>(), careValue = new ArrayList<>(),
				playCar = new ArrayList<>(), nextCheckTime = new ArrayList<>(), childFight = new ArrayList<>(), touch = new ArrayList<>();
		List<String> childName = new ArrayList<>(), childProp = new ArrayList<>();
		for (PlayerChildInfo childInfo : childInfos) {
			if (childInfo.getStatus() == 3) {
				childId.add(childInfo.getId());
				childName.add(childInfo.getName());
				childEventStatus.add(childInfo.getEventStatus());
				childSex.add((int) childInfo.getSex());
				childLevel.add(childInfo.getLevel());
				childHeadId.add(childHomeInfo.getChildHeadId(childInfo));
				childFaceId.add(childHomeInfo.getChildFaceId(childInfo));
				childBodyId.add(childHomeInfo.getChildBodyId(childInfo));
				growthValue.add(childInfo.getGrowthValue());
				// 这里要区分性别给值
				careValue.add(childInfo.getCareValue(wPlayer.getSex()));
				playCar.add(childInfo.isPlayCarToday(wPlayer.getSex()) ? 1 : 0);
				// Seconds until the next hourly tick. The children were just caught up, so this is
				// normally in the future.
				nextCheckTime
						.add((int) ((childInfo.getNextCheckDate().getTime() - System.currentTimeMillis()) / 1000));
				childFight.add(getChildFight(childHomeInfo, childInfo));
				childProp.add((JSONObject.fromObject(getChildProp(childHomeInfo, childInfo)).toString()));
				touch.add(childInfo.isTouchToday(wPlayer.getSex()) ? 1 : 0);
			} else if (childInfo.getStatus() == 2) {
				// 孵化中的只允许一个，所以这里无论如何重复都会覆盖
				ok.setBearChildId(childInfo.getId());
				// Remaining hatch time in seconds for the hatching child. The bear fields stay
				// unset when no child is hatching.
				ok.setBearLastTime((int) (getBearLeaveTime(childHomeInfo, childInfo) / 1000));
			}
		}

		ok.setChildId(ServiceUtils.getInts(childId));
		ok.setChildName(ServiceUtils.getStrings(childName.toArray()));
		ok.setChildStatus(ServiceUtils.getInts(childEventStatus));
		ok.setChildSex(ServiceUtils.getInts(childSex));
		ok.setChildLevel(ServiceUtils.getInts(childLevel));
		ok.setChildHeadId(ServiceUtils.getInts(childHeadId));
		ok.setChildFaceId(ServiceUtils.getInts(childFaceId));
		ok.setChildBodyId(ServiceUtils.getInts(childBodyId));
		ok.setGrowthValue(ServiceUtils.getInts(growthValue));
		ok.setCareValue(ServiceUtils.getInts(careValue));
		ok.setPlayCar(ServiceUtils.getInts(playCar));
		ok.setNextCheckTime(ServiceUtils.getInts(nextCheckTime));
		ok.setChildFight(ServiceUtils.getInts(childFight));
		ok.setChildProp(ServiceUtils.getStrings(childProp.toArray()));
		// 1 when the player's child buff started on the current calendar day.
		ok.setCareBuffToday(DateUtil.isSameDayNew(wPlayer.getPlayer().getChildBuffStartDate(), new Date()) ? 1 : 0);
		ok.setTouch(ServiceUtils.getInts(touch));

		return ok;
	}

	/**
	 * Writes the child's exp into both rank lists under the child id as a string, and stores a
	 * JSON snapshot of its display data in the rank-info hash under the same key.
	 * sendHouseRankReward parses that key back into a child id.
	 */
	@Override
	public void updateChildRankInfo(PlayerChildHomeInfo childHomeInfo, PlayerChildInfo childInfo) {
		rankService.addRank(RankService.RANK_HOUSE_CHILD, childInfo.getExp(), String.valueOf(childInfo.getId()));
		rankService.addRank(RankService.RANK_HOUSE_CHILD_ALL, childInfo.getExp(), String.valueOf(childInfo.getId()));
		HouseRankVO rankVO = new HouseRankVO();
		rankVO.setChildId(childInfo.getId());
		rankVO.setChildName(childInfo.getName());
		rankVO.setLevel(childInfo.getLevel());
		rankVO.setExp(childInfo.getExp());
		rankVO.setHeadId(childHomeInfo.getChildHeadId(childInfo));
		rankVO.setFaceId(childHomeInfo.getChildFaceId(childInfo));
		rankVO.setSex(childInfo.getSex());
		// 添加玩家id,夫妻锁在排行榜页面需要查看到对象
		rankVO.setPlayerId(childInfo.getPlayerId());
		// 这里的服务器id需要记录,用于前端进行服务器跳转;
		rankVO.setServerId(Server.config.getServerId());
		// Only JSON serialization errors are caught here; errors from the rank or Redis calls
		// above reach the caller.
		try {
			redisService.addHash(RankService.RANK_HOUSE_CHILD_INFO, String.valueOf(childInfo.getId()),
					JsonUtil.getJsonString(rankVO));
		} catch (JsonProcessingException e) {
			log.error("", e);
		}
	}

	/**
	 * Removes the child from both rank lists and the rank-info hash, the same three entries
	 * updateChildRankInfo writes.
	 */
	@Override
	public void deleteChildRankInfo(int childId) {
		rankService.deleteRank(RankService.RANK_HOUSE_CHILD, String.valueOf(childId));
		rankService.deleteRank(RankService.RANK_HOUSE_CHILD_ALL, String.valueOf(childId));
		redisService.delHash(RankService.RANK_HOUSE_CHILD_INFO, new String[] { String.valueOf(childId) });
	}

	@Override
	public void addDivorceRecord(DivorceRecord record) {
		try {
			cacheService.add(record);
		} catch (Throwable e) {
			log.error("", e);
		}
	}

	@Override
	public void sendUpdatePlayerChildInfo(WorldPlayer wPlayer) {
		// careToday is "1" when the child buff started today. The three keys and values are sent
		// in matching order through pushData.
		int careToday = DateUtil.isSameDayNew(new Date(), wPlayer.getPlayer().getChildBuffStartDate()) ? 1 : 0;
		UpdatePlayer updatePlayerInfo = new UpdatePlayer();
		updatePlayerInfo.setKey(new String[] { "childMes","careBuffProp","careToday" });
		updatePlayerInfo.setValue(new String[] { getChildMes(wPlayer),wPlayer.getPlayer().getChildPropertyJson(),String.valueOf(careToday) });
		pushData(wPlayer, updatePlayerInfo);
	}

	@Override
	public void pushData(int playerId, final AbstractData data) {
		WorldPlayer wPlayer = ServiceManager.getManager().getPlayerService().getWorldPlayerById(playerId);
		pushData(wPlayer, data);
	}

	/**
	 * Sends to the player if online and to the partner if online. A null player sends nothing, not
	 * even to the partner.
	 */
	@Override
	public void pushData(WorldPlayer wPlayer, final AbstractData data) {
		if (wPlayer == null) {
			return;
		}
		if (wPlayer.isOnline()) {
			wPlayer.sendData(data);
		}
		int coupleId = wPlayer.getPlayer().getCoupleId();
		if (coupleId != 0) {
			WorldPlayer couple = ServiceManager.getManager().getPlayerService().getWorldPlayerById(coupleId);
			if (couple != null && couple.isOnline()) {
				couple.sendData(data);
			}
		}
	}

	@Override
	public void pushChildStatus(WorldPlayer wPlayer, PlayerChildInfo childInfo) {
		pushChildStatus(wPlayer, childInfo,false);
	}

	/**
	 * Sends the child's state to wPlayer without an online check, with care and the car flag for
	 * wPlayer's sex. With all set, the same message object is rewritten with the partner's sex
	 * values and the touch flag and sent to the partner if online. The touch field is filled only
	 * in the partner's copy.
	 */
	@Override
	public void pushChildStatus(WorldPlayer wPlayer, PlayerChildInfo childInfo,boolean all) {
		// The home is resolved from wPlayer, so fashion slots and fight are computed against the
		// shared home.
		PlayerChildHomeInfo childHomeInfo = getChildRealHome(wPlayer.getPlayer());
		if (childInfo == null) {
			return;
		}
		GetChildStatusOk ok = new GetChildStatusOk();
		ok.setChildId(childInfo.getId());
		ok.setChildName(childInfo.getName());
		ok.setChildStatus(childInfo.getEventStatus());
		ok.setChildSex(childInfo.getSex());
		ok.setChildLevel(childInfo.getLevel());
		ok.setChildHeadId(childHomeInfo.getChildHeadId(childInfo));
		ok.setChildFaceId(childHomeInfo.getChildFaceId(childInfo));
		ok.setChildBodyId(childHomeInfo.getChildBodyId(childInfo));
		ok.setGrowthValue(childInfo.getGrowthValue());
		ok.setCareValue(childInfo.getCareValue(wPlayer.getSex()));
		ok.setPlayCar(childInfo.isPlayCarToday(wPlayer.getSex()) ? 1 : 0);
		ok.setNextCheckTime((int) ((childInfo.getNextCheckDate().getTime() - System.currentTimeMillis()) / 1000));
		ok.setChildFight(getChildFight(childHomeInfo, childInfo));
		ok.setChildProp(JSONObject.fromObject(getChildProp(childHomeInfo, childInfo)).toString());
		wPlayer.sendData(ok);
		int coupleId = wPlayer.getPlayer().getCoupleId();
		if (all && coupleId != 0) {
			WorldPlayer couple = ServiceManager.getManager().getPlayerService().getWorldPlayerById(coupleId);
			if (couple != null && couple.isOnline()) {
				byte coupleSex = wPlayer.getSex() == 0 ? (byte)1 : (byte)0;
				ok.setPlayCar(childInfo.isPlayCarToday(coupleSex) ? 1 : 0);
				ok.setCareValue(childInfo.getCareValue(coupleSex));
				ok.setTouch(childInfo.isTouchToday(coupleSex) ? 1 : 0);
				couple.sendData(ok);
			}
		}
	}
	/**
	 * Undoes the shared home on divorce. The woman's stock, the fashions she owns and the
	 * buildings booked under her move to her own home, renumbered or rebuilt there; the man keeps
	 * the rest. Unhatched children are deleted, grown children lose their worn fashions, devotion
	 * and nanny time reset on both homes, and each home keeps only its own side's nanny flag.
	 */
	@Override
	public void splitChildData(WorldPlayer wPlayer, WorldPlayer couplePlayer) {
		// Here the player with sex 1 is taken as the woman and the other as the man.
		WorldPlayer man = wPlayer, woman = couplePlayer;
		if (wPlayer.getSex() == 1) {
			man = couplePlayer;
			woman = wPlayer;
		}
		// 分宝宝道具
		PlayerChildHomeInfo manHome = getPlayerChildHomeInfo(man.getId());
		PlayerChildHomeInfo womanHome = getPlayerChildHomeInfo(woman.getId());
		// Her previous stock list is discarded and rebuilt only from her counts in the man's home.
		womanHome.getBabyProducts().clear();
		// 记录男方需要删除的道具
		List<BabyProduct> fatherDeleteProduct = new ArrayList<>();
		// Example: a product with 3 under the father and 2 under the mother gives her a product
		// with 2, and he keeps 3. With 0 and 2 she gets 2 and his entry is queued for deletion.
		for (BabyProduct product : manHome.getBabyProducts()) {
			// 如果有母亲数据
			int itemId = product.getItemId();
			// 因为这里WorldPlayer已经提前进行了对换，所以直接传进去取的就是妈妈的数据
			int count = product.getCount(woman.getSex());
			if (count > 0) {
				BabyProduct womanProduct = new BabyProduct();
				womanProduct.setItemId(itemId);
				womanProduct.setMotherCount(count);
				womanHome.getBabyProducts().add(womanProduct);
			}
			product.setMotherCount(0);
			if (product.getTotalCount() <= 0) {
				fatherDeleteProduct.add(product);
			}
		}
		// Empty entries are removed after the loop, not during it.
		manHome.getBabyProducts().removeAll(fatherDeleteProduct);

		// The children are read from the man's side, so his child comes first. Each unhatched
		// child is deleted and the parent it belongs to loses the child link.
		List<PlayerChildInfo> childInfos = getAllChildWithCouple(man);
		for (PlayerChildInfo childInfo : childInfos) {
			if (childInfo.getStatus() != 3) {
				// 将宝宝移除，如果是孵化中或未成年的
				Player childPlayer = null;
				if (childInfo.getPlayerId() == man.getId()) {
					childPlayer = man.getPlayer();
				} else {
					childPlayer = woman.getPlayer();
				}
				// 销毁对应的信息
				childPlayer.setChildId(0);
				childPlayer.setHasChild(false);
				deletePlayerChild(childInfo.getId());
				continue;
			}
			// 把穿戴的服饰全部去掉
			childInfo.setHeadId(0);
			// A grown child is kept with all three slots emptied, since every fashion is unworn
			// below.
			childInfo.setFaceId(0);
			childInfo.setBodyId(0);
		}

		List<ChildFashion> womanFashions = new ArrayList<>();
		for (ChildFashion fashion : manHome.getFashions()) {
			// All fashions are unworn. Those owned by the woman get a new playerItemId from her
			// home and move there.
			fashion.setUse(false);
			// 女方拥有的服饰分给女方
			if (fashion.getOwnerId() == woman.getId()) {
				fashion.setPlayerItemId(womanHome.incrFlag());
				womanFashions.add(fashion);
			}
		}
		// Her fashion list is replaced only when at least one item moves; otherwise it is left as
		// it was.
		if (womanFashions.size() > 0) {
			manHome.getFashions().removeAll(womanFashions);
			womanHome.getFashions().clear();
			womanHome.getFashions().addAll(womanFashions);
		}
		// Totals are recomputed for both homes now that the fashions are divided.
		calcTotalFashionProp(manHome);
		calcTotalFashionProp(womanHome);
		// 拆分家园建筑
		HouseMap manHouseMap = manHome.getHouseMap();
		HouseMap womanHouseMap = womanHome.getHouseMap();
		// Her luxury starts at 0 and is rebuilt only from the buildings she takes below.
		womanHome.setSheerLuxury(0);
		// 该记录的是女方占有的所有的hBuilding的数量统计
		Map<Integer, Integer> womanBuildingMap = new HashMap<>();
		// 记录由于女方分了建筑导致整条数据为空而需要删除的数据
		List<Integer> fatherDelteBuildings = new ArrayList<>();
		for (Map.Entry<Integer, HBuilding> entry : manHouseMap.getBuildings().entrySet()) {
			HBuilding building = entry.getValue();
			// Example: a motherNum of 2 for an item worth 50 moves 100 luxury from his home to
			// hers. A building whose total drops to 0 is queued for deletion.
			if (building.getMotherNum() > 0) {
				// 如果有母亲数据存在,直接构成对面需要的数据进行存储
				int itemId = building.getConfigId();
				Item item = itemService.getItemById(itemId);
				if (item == null) {
					continue;
				}
				womanBuildingMap.put(itemId, building.getMotherNum());
				HBuilding hBuilding = new HBuilding();
				hBuilding.setConfigId(itemId);
				hBuilding.setMotherNum(building.getMotherNum());
				hBuilding.setxLen(building.getxLen());
				hBuilding.setyLen(building.getyLen());
				womanHouseMap.getBuildings().put(itemId, hBuilding);
				// 华丽度按女方的数量从男方转到女方
				int sheerLuxury = item.getValue() * building.getMotherNum();
				building.setMotherNum(0);
				manHome.addSheerLuxury(-sheerLuxury);
				womanHome.addSheerLuxury(sheerLuxury);
				if (building.getTotalNum() <= 0) {
					fatherDelteBuildings.add(entry.getKey());
				}
			}
		}
		// 因为窗户属性和壁纸属性在存储上和其他的是分离状态，所以需要这边做下判断和处理
		if (womanBuildingMap.size() > 0) {
			// Runs only when she took at least one building. Any placed window or wallpaper clears
			// that slot on his map even if she did not take it, while other placed buildings are
			// removed only for item ids she took.
			List<Integer> removeKeys = new ArrayList<>();
			for (Map.Entry<Integer, ServiceUtils.ParamInfo> entry : manHouseMap.getBuildingMap().entrySet()) {
				ServiceUtils.ParamInfo paramInfo = entry.getValue();
				int itemId = paramInfo.getKey();
				Item item = itemService.getItemById(itemId);
				if (item == null) {
					continue;
				}
				if (item.isWindow()) {
					manHouseMap.setWindowId(0);
				} else if (item.isWallPaper()) {
					manHouseMap.setWallPapperId(0);
				} else {
					// 非窗户和壁纸，先记录下来，循环结束后再删除
					int womanNum = womanBuildingMap.getOrDefault(itemId, 0);
					// Every placed copy of a taken item is removed from his map, not only her
					// share. Keys are collected first so the map is not changed while it is
					// iterated.
					if (womanNum > 0) {
						removeKeys.add(entry.getKey());
					}
				}
			}
			// 移除男方地图上已摆放的相关建筑
			for (Integer key : removeKeys) {
				manHouseMap.removeBuilding(key);
			}
			// 移除由于分了整条数据为空而需要删除的数据
			for (Integer itemId : fatherDelteBuildings) {
				// Entries emptied by her share are removed only inside this block, which is
				// reached whenever such entries exist.
				manHouseMap.getBuildings().remove(itemId);
			}
		}
		manHome.setFatherDevote(0);
		manHome.setMotherDevote(0);
		womanHome.setFatherDevote(0);
		womanHome.setMotherDevote(0);
		// 家园的保姆时间清零
		manHome.setNannyLastTime(0l);
		womanHome.setNannyLastTime(0l);
		// The man's home keeps only his side-0 nanny flag as its status and the woman's only her
		// side-1 flag; each home then drops the other side's flag.
		manHome.setNannyStatus(manHome.getSelfNannyStatus((byte)0));
		womanHome.setNannyStatus(womanHome.getSelfNannyStatus((byte)1));
		manHome.selfRemoveNanny((byte)1);
		womanHome.selfRemoveNanny((byte)0);
		updatePlayerChildHomeInfo(manHome);
		updatePlayerChildHomeInfo(womanHome);
	}
	
	/**
	 * Starts the child allocation of a divorce. Unhatched children are deleted first. With no
	 * grown child left, the homes are split and the marriage ends at once. Otherwise a
	 * DivorceRecord is built whose per-player DivorceOp entries hold each side's choice. It is
	 * saved, and both players are checked at once so that an already settled record (status 2) is
	 * finished.
	 */
	@Override
	public void allotChild(WorldPlayer wPlayer, WorldPlayer couplePlayer, int childId) {
		WorldPlayer man = wPlayer, woman = couplePlayer;
		if (wPlayer.getSex() == 1) {
			man = couplePlayer;
			woman = wPlayer;
		}
		// The home comes from the man, so the devotion copied into the record is the shared
		// home's.
		PlayerChildHomeInfo childHomeInfo = getChildRealHome(man.getPlayer());
		List<PlayerChildInfo> childInfos = getAllChildWithCouple(wPlayer);
		// 是否有孵化中的，有则删之，因为这里明确了要离婚，所以正在孵化中的就全部清除掉
		List<PlayerChildInfo> deleteChild = new ArrayList<>();
		// Deleted children are removed from the working list after the loop.
		for (PlayerChildInfo childInfo : childInfos) {
			if (childInfo.getStatus() != 3) {
				deletePlayerChild(childInfo.getId());
				deleteChild.add(childInfo);
			}
		}
		childInfos.removeAll(deleteChild);
		// userMap holds the players who have not yet been given a child; owners are removed as
		// their children are found.
		Map<Integer, WorldPlayer> userMap = new HashMap<>();
		userMap.put(man.getId(), man);
		userMap.put(woman.getId(), woman);
		if (childInfos.size() > 0) {
			// 存储离婚记录
			DivorceRecord record = new DivorceRecord();
			record.setManId(man.getId());
			record.setWomanId(woman.getId());
			record.setStatus(1);
			record.setCreateTime(new Date());
			record.setFatherDevote(childHomeInfo.getFatherDevote());
			record.setMotherDevote(childHomeInfo.getMotherDevote());
			record.setSponsor(wPlayer.getId());
			List<PlayerChildInfo> hasOwnerChild = new ArrayList<>();
			// A child that already has an owner is treated as decided: its owner gets a finished
			// choice for it and leaves userMap. The record's child ids include every grown child,
			// owned or not.
			for (PlayerChildInfo childInfo : childInfos) {
				if (childInfo.getOwner() != 0) {
					hasOwnerChild.add(childInfo);
					WorldPlayer owner = userMap.remove(childInfo.getOwner());
					DivorceOp op = new DivorceOp();
					op.setStatus(1);
					op.setActionType(3);
					op.setSelectChildId(childInfo.getId());
					op.setChildId(childInfo.getId());
					record.putPlayerOp(owner.getId(), op);
				}
				record.getChildIds().add(childInfo.getId());
			}
			childInfos.removeAll(hasOwnerChild);
			// 如果已经分配了，那么就直接进行分家处理了
			if (childInfos.size() == 0) {
				// 直接默认为完成结束
				record.setStatus(2);
			}
			// 当只剩余一人的时候，这时候无论是主动和被动方，重新进行选中即可
			else if (userMap.size() == 1) {
				// One player still without a child and at least one child left: that player takes
				// the first remaining child, and the child's owner and the player's link are saved
				// now.
				PlayerChildInfo childInfo = childInfos.get(0);
				for(WorldPlayer owner : userMap.values()) {
					DivorceOp op = new DivorceOp();
					op.setStatus(1);
					op.setActionType(3);
					op.setSelectChildId(childInfo.getId());
					op.setChildId(childInfo.getId());
					record.putPlayerOp(owner.getId(), op);
					owner.getPlayer().setHasChild(true);
					owner.getPlayer().setChildId(childInfo.getId());
					childInfo.setOwner(owner.getId());
					updatePlayerChildInfo(childInfo);
					playerService.update(owner.getPlayer());
					break;
				}
				record.setStatus(2);
			} 
			// 只有一个小孩且主动方没有指定孩子，孩子归对方
			else if (childInfos.size() == 1 && childId == 0) {
				// The sponsor's DivorceOp has no child and the partner's DivorceOp gets the only
				// child.
				PlayerChildInfo childInfo = childInfos.get(0);
				DivorceOp op = new DivorceOp();
				op.setStatus(1);
				op.setActionType(2);
				record.putPlayerOp(wPlayer.getId(), op);
				op = new DivorceOp();
				op.setStatus(1);
				op.setActionType(3);
				op.setSelectChildId(childInfo.getId());
				op.setChildId(childInfo.getId());
				record.putPlayerOp(couplePlayer.getId(), op);
				record.setStatus(2);
			}
			// 除此之外，其他的都是正常状态，需要让对方进行选择分配孩子的事宜
			else {
				// The sponsor's choice is stored as childId, which may be 0. The partner gets an
				// empty DivorceOp that checkDivorceOp later fills, either from the partner's own
				// choice or automatically.
				DivorceOp op = new DivorceOp();
				op.setStatus(1);
				op.setActionType(1);
				op.setSelectChildId(childId);
				record.putPlayerOp(wPlayer.getId(), op);

				op = new DivorceOp();
				record.putPlayerOp(couplePlayer.getId(), op);
			}
			addDivorceRecord(record);
			// Both sides are checked now, so a settled record is finished and the waiting side, if
			// online, receives the choices.
			checkDivorceOp(wPlayer);
			checkDivorceOp(couplePlayer);
		}
		// 没有孩子的情况下，不需要填充孩子之间的属性，也不需要存储离婚记录
		else {
			// 先拆家园数据
			splitChildData(wPlayer, couplePlayer);
			// 可以直接离婚
			removeEngagement(wPlayer);
			// 通知对方
			RemoveEngagementToCouple toCouple = new RemoveEngagementToCouple();
			// The partner is told directly by sendData, with no online check.
			toCouple.setCoupleName(wPlayer.getPlayer().getName());
			toCouple.setMarryMark(2);
			couplePlayer.sendData(toCouple);
		}
	}

	@Override
	public List<DivorceRecord> getDivorceRecord(Map<String, Object> info) {
		try {
			return cacheService.getBeanList(DivorceRecord.class, info);
		} catch (Throwable e) {
			log.error("", e);
		}
		return new ArrayList<>();
	}

	@Override
	public void updateDivorceRecord(DivorceRecord record) {
		try {
			cacheService.update(record);
		} catch (Throwable e) {
			log.error("", e);
		}
	}

	/**
	 * Moves forward the divorce records of this player, found through manId for sex 0 and womanId
	 * otherwise. For a pending record (status 1), each undecided DivorceOp either gets the choices
	 * pushed, if it is this online player's, or is decided automatically once that player has been
	 * away 7 days or the record is 5 days old. A settled record (status 2) becomes 3. Each
	 * finished record splits the homes, sends the result and ends the marriage.
	 */
	@Override
	public void checkDivorceOp(WorldPlayer wPlayer) {
		Map<String, Object> queryInfo = new HashMap<>();
		if (wPlayer.getSex() == 0) {
			queryInfo.put("manId", wPlayer.getId());
		} else {
			queryInfo.put("womanId", wPlayer.getId());
		}
		PlayerService playerService = ServiceManager.getManager().getPlayerService();
		List<DivorceRecord> records = getDivorceRecord(queryInfo);
		for (DivorceRecord record : records) {
			boolean sendResult = false;
			if (record.getStatus() == 1) {
				for (Map.Entry<Integer, DivorceOp> entry : record.getPlayerOpMap().entrySet()) {
					DivorceOp op = entry.getValue();
					int playerId = entry.getKey();
					// 只处理还没有做选择的
					if (op.getStatus() != 0) {
						continue;
					}
					// 自己且在线，推送可分配的孩子信息
					if (playerId == wPlayer.getId() && wPlayer.isOnline()) {
						// The other side's DivorceOp supplies the child that side picked, so this
						// player sees it while choosing.
						int otherPlayerId = (record.getManId() == wPlayer.getId() ? record.getWomanId()
								: record.getManId());
						DivorceOp otherOp = record.getPlayerOpMap().get(otherPlayerId);
						List<PlayerChildInfo> childInfos = getAllChildWithCouple(wPlayer);
						PlayerChildHomeInfo childHomeInfo = getChildRealHome(wPlayer.getPlayer());
						List<Integer> childId = new ArrayList<>(), headId = new ArrayList<>(),
								faceId = new ArrayList<>(), level = new ArrayList<>(), ownerId = new ArrayList<>(),
								childFight = new ArrayList<>();
						List<Byte> sex = new ArrayList<>();
						List<String> childName = new ArrayList<>(), childProp = new ArrayList<>();
						for (PlayerChildInfo childInfo : childInfos) {
							childId.add(childInfo.getId());
							sex.add(childInfo.getSex());
							childName.add(childInfo.getName());
							headId.add(childHomeInfo.getChildHeadId(childInfo));
							faceId.add(childHomeInfo.getChildFaceId(childInfo));
							level.add(childInfo.getLevel());
							ownerId.add(childInfo.getOwner());
							childFight.add(getChildFight(childHomeInfo, childInfo));
							childProp.add(JSONObject.fromObject(getChildProp(childHomeInfo, childInfo)).toString());
						}
						GetAllotChildInfoOk ok = new GetAllotChildInfoOk();
						ok.setFatherDevote(childHomeInfo.getFatherDevote());
						ok.setMotherDevote(childHomeInfo.getMotherDevote());
						ok.setOtherSelectChildId(otherOp.getSelectChildId());
						ok.setOwnerId(ServiceUtils.getInts(ownerId));
						ok.setChildId(ServiceUtils.getInts(childId));
						ok.setSex(ServiceUtils.getBytes(sex));
						ok.setChildName(ServiceUtils.getStrings(childName.toArray()));
						ok.setHeadId(ServiceUtils.getInts(headId));
						ok.setFaceId(ServiceUtils.getInts(faceId));
						ok.setLevel(ServiceUtils.getInts(level));
						ok.setChildFight(ServiceUtils.getInts(childFight));
						ok.setChildProp(ServiceUtils.getStrings(childProp.toArray()));
						wPlayer.sendData(ok);
						continue;
					}
					// 被动方，查看判断是否需要判定分配孩子
					WorldPlayer other = playerService.getWorldPlayerById(playerId);
					// 如果没有超过7天未登录并且分离协议产生还没有到5天的
					if (System.currentTimeMillis() - other.getLastLoginTime() < 604800000L
							&& System.currentTimeMillis() - record.getCreateTime().getTime() < 432000000L) {
						// Automatic allocation waits while the player logged in within the last 7
						// days (604800000 ms) and the record is under 5 days old (432000000 ms).
						// Either limit passing triggers it.
						continue;
					}
					List<Integer> childs = new ArrayList<>();
					childs.addAll(record.getChildIds());
					DivorceOp myOp = record.getPlayerOpMap().get(wPlayer.getId());
					// The checking player keeps their selected child. Integer.valueOf makes
					// List.remove match by value; a plain int would remove by index.
					myOp.setChildId(myOp.getSelectChildId());
					// 移除选择主动方选择的孩子
					childs.remove(Integer.valueOf(myOp.getSelectChildId()));
					// Example: children [11, 12] with 12 selected leaves [11], so the undecided
					// side gets 11. With nothing left, that side's child id stays as it was.
					if (childs.size() > 0) {
						// 这时候重新设置一个孩子ID给被动方
						op.setSelectChildId(childs.get(0));
						op.setChildId(childs.get(0));
					}
					op.setStatus(1);
					op.setActionType(3);
					// 最终结果，直接等于3
					record.setStatus(3);
					// 设置孩子归属
					setChildBelong(record);
					// The record is finished (status 3) and ownership is written through
					// setChildBelong before the split below.
					sendResult = true;
				}
			} else if (record.getStatus() == 2) {
				record.setStatus(3);
				sendResult = true;
			}
			// The record is saved on every call, whether or not it changed.
			updateDivorceRecord(record);
			if (sendResult) {
				// The partner is found through coupleId, which is still set here because
				// removeEngagement runs last.
				WorldPlayer couplePlayer = playerService.getWorldPlayerById(wPlayer.getPlayer().getCoupleId());
				splitChildData(wPlayer, couplePlayer);
				// 发送结果给相关的所有参与玩家
				sendDivorceResult(record);
				// The marriage is ended from the sponsor's side of the record.
				removeEngagement(record.getSponsor() == wPlayer.getId() ? wPlayer : couplePlayer);
			}
		}
	}

	/**
	 * Ends the marriage only when exactly one MarryRecord exists, its mark is 2 and the partner
	 * can be found. It clears both couple ids and the 2 bit of showMes, removes titles, saves both
	 * players, refreshes marriage views and red dots, deletes the record, logs, mails both and
	 * pushes player info. Each player who still has a child then becomes that child's playerId,
	 * and the child's rank is refreshed.
	 */
	private void removeEngagement(WorldPlayer wPlayer) {
		List<MarryRecord> mrList = ServiceManager.getManager().getMarryService().getMarryRecord(wPlayer);
		
		if (mrList.size() != 0) {
			// 只处理唯一一条婚姻记录的情况
			if (mrList.size() < 2) {
				MarryRecord mr = mrList.get(0);
				// 只处理婚姻标记为2的记录
				if (mr.getMarryMark() != 2) {
					return;
				}
				WorldPlayer couplePlayer = marryService.getCouplePlayer(wPlayer, mr);
				if (couplePlayer == null) {
					return;
				}
				PlayerService basePlayerService = ServiceManager.getManager().getPlayerService();
				// 只有这样才会删除伴侣
				if (mr.getMarryMark() == 2) {
					// 将婚礼邀请表中与两个离婚玩家相关的都应该一并删除
					marryService.handleWeddingHall(wPlayer, couplePlayer, mr);
					marryService.recoverFullDress(wPlayer, couplePlayer, mr);
					wPlayer.getPlayer().setCoupleId(0);
					wPlayer.getPlayer().setDivorceNow(false);
					int showMes = wPlayer.getPlayer().getShowMes();
					// Subtracting 2 clears that bit only when it is set: showMes 7 becomes 5,
					// while 5 stays 5.
					if ((wPlayer.getPlayer().getShowMes() & 2) == 2)
						wPlayer.getPlayer().setShowMes(showMes - 2);
					couplePlayer.getPlayer().setCoupleId(0);
					couplePlayer.getPlayer().setDivorceNow(false);
					showMes = couplePlayer.getPlayer().getShowMes();
					if ((couplePlayer.getPlayer().getShowMes() & 2) == 2)
						couplePlayer.getPlayer().setShowMes(showMes - 2);

					// 去掉称谓
					ServiceManager.getManager().getTitleService().removeMateTitle(couplePlayer);
					ServiceManager.getManager().getTitleService().removeMateTitle(wPlayer);

					// Both players are saved after their couple ids and flags are cleared and
					// before views and mails are refreshed.
					basePlayerService.savePlayerData(wPlayer.getPlayer());
					basePlayerService.savePlayerData(couplePlayer.getPlayer());
					// 刷新标记
					marryService.refreshDatingServiceInfo(wPlayer);
					marryService.refreshDatingServiceInfo(couplePlayer);
					marryService.sendUpdateMate(wPlayer, "");
					marryService.sendUpdateMate(couplePlayer, "");
					rankService.deleteRank(RankService.RANK_SOCIAL_LOVE, String.valueOf(mr.getManId()));
					IPlayerRedDotService playerRedDotService = ServiceManager.getManager().getPlayerRedDotService();
					playerRedDotService.addRedDot(wPlayer.getId(), PlayerRedDotService.REDDOTTYPE_89, (short) 0);
					playerRedDotService.addRedDot(wPlayer.getId(), PlayerRedDotService.REDDOTTYPE_94, (short) 0);
					playerRedDotService.addRedDot(couplePlayer.getId(), PlayerRedDotService.REDDOTTYPE_89, (short) 0);
					playerRedDotService.addRedDot(couplePlayer.getId(), PlayerRedDotService.REDDOTTYPE_94, (short) 0);
				}
				marryService.deleteMarryRecord(mr);
				GameLogService.divorce(mr.getManId(), mr.getManId(), mr.getMarryMark());
				// 发送邮件
				marryService.sendMailToCouple(wPlayer, couplePlayer, mr.getMarryMark());
				basePlayerService.sendPlayerInfo(wPlayer);
				basePlayerService.sendPlayerInfo(couplePlayer);
				// 清除婚姻战力活动排行
				ServiceManager.getManager().getActivitiesInfoService()
						.delMarriageFightActivitiesRank(wPlayer.getPlayer().getId());
				ServiceManager.getManager().getActivitiesInfoService()
						.delMarriageFightActivitiesRank(couplePlayer.getPlayer().getId());
				// 孩子的归属问题
				if (wPlayer.getPlayer().isHasChild()) {
					// coupleId is already 0, so this home is the player's own home rather than the
					// former shared one.
					PlayerChildHomeInfo childHomeInfo = getPlayerChildHomeInfo(wPlayer.getId());
					PlayerChildInfo childInfo = getPlayerChildInfoById(wPlayer.getPlayer().getChildId());
					// 更换孩子的归属
					childInfo.setPlayerId(wPlayer.getId());
					// The child follows the player who holds its id after setChildBelong, so its
					// home and rank now resolve through that player.
					updatePlayerChildInfo(childInfo);
					playerService.update(wPlayer.getPlayer());
					// 更新对应的排行榜信息
					updateChildRankInfo(childHomeInfo, childInfo);
				}
				if (couplePlayer.getPlayer().isHasChild()) {
					PlayerChildHomeInfo childHomeInfo = getPlayerChildHomeInfo(couplePlayer.getId());
					PlayerChildInfo childInfo = getPlayerChildInfoById(couplePlayer.getPlayer().getChildId());
					// 更换孩子的归属
					childInfo.setPlayerId(couplePlayer.getId());
					updatePlayerChildInfo(childInfo);
					playerService.update(couplePlayer.getPlayer());
					// 更新对应的排行榜信息
					updateChildRankInfo(childHomeInfo, childInfo);
				}
			}
		}
	}

	/**
	 * Builds one row per DivorceOp in the record and sends the same message to whichever of the
	 * two players is online. The name is picked by comparing the key with the man's id. A
	 * DivorceOp whose child id does not resolve gets empty and zero fields, so the arrays stay
	 * aligned.
	 */
	private void sendDivorceResult(DivorceRecord record) {
		PlayerService basePlayerService = ServiceManager.getManager().getPlayerService();
		WorldPlayer man = basePlayerService.getWorldPlayerById(record.getManId());
		WorldPlayer woman = basePlayerService.getWorldPlayerById(record.getWomanId());
		List<Integer> playerId = new ArrayList<>(), childId = new ArrayList<>(), headId = new ArrayList<>(),
				faceId = new ArrayList<>(), level = new ArrayList<>(), childFight = new ArrayList<>();
		List<Byte> childSex = new ArrayList<>();
		List<String> playerName = new ArrayList<>(), childName = new ArrayList<>(), childProp = new ArrayList<>();
		// Fashion slots and fight are read from the man's home, since this is called before the
		// marriage ends.
		PlayerChildHomeInfo childHomeInfo = getChildRealHome(man.getPlayer());
		for (Map.Entry<Integer, DivorceOp> entry : record.getPlayerOpMap().entrySet()) {
			DivorceOp op = entry.getValue();
			playerId.add(entry.getKey());
			playerName.add(entry.getKey() == man.getId() ? man.getName() : woman.getName());
			childId.add(op.getChildId());
			PlayerChildInfo childInfo = getPlayerChildInfoById(op.getChildId());
			if (childInfo == null) {
				childName.add("");
				childSex.add((byte) 0);
				headId.add(0);
				faceId.add(0);
				level.add(0);
				childFight.add(0);
				childProp.add("");
				continue;
			}
			childName.add(childInfo.getName());
			childSex.add(childInfo.getSex());
			headId.add(childHomeInfo.getChildHeadId(childInfo));
			faceId.add(childHomeInfo.getChildFaceId(childInfo));
			level.add(childInfo.getLevel());
			childFight.add(getChildFight(childHomeInfo, childInfo));
			childProp.add(JSONObject.fromObject(getChildProp(childHomeInfo, childInfo)).toString());
		}
		GetDivorceResultOk ok = new GetDivorceResultOk();
		ok.setPlayerId(ServiceUtils.getInts(playerId));
		ok.setPlayerName(ServiceUtils.getStrings(playerName.toArray()));
		ok.setChildId(ServiceUtils.getInts(childId));
		ok.setChildName(ServiceUtils.getStrings(childName.toArray()));
		ok.setChildSex(ServiceUtils.getBytes(childSex));
		ok.setHeadId(ServiceUtils.getInts(headId));
		ok.setFaceId(ServiceUtils.getInts(faceId));
		ok.setLevel(ServiceUtils.getInts(level));
		ok.setChildFight(ServiceUtils.getInts(childFight));
		ok.setChildProp(ServiceUtils.getStrings(childProp.toArray()));
		if (man.isOnline()) {
			man.sendData(ok);
		}
		if (woman.isOnline()) {
			woman.sendData(ok);
		}
	}

	/**
	 * Adds each type's fashion total and the child's level default, puts them into the fight
	 * formula under "{type}" keys, and rounds up. Example: 40 plus 10 for type 3 gives "{3}" ->
	 * 50.0.
	 */
	@Override
	public int getChildFight(PlayerChildHomeInfo childHomeInfo, PlayerChildInfo childInfo) {
		byte[] propertyType = operationParamService.getPlayerProperty();
		Map<String, Double> param = new HashMap<>();
		for (byte type : propertyType) {
			int val = childHomeInfo.getFashionProperty(type);
			val += childInfo.getDefaultProp(type);
			param.put("{" + type + "}", (double) val);
		}
		return (int) Math.ceil(ServiceUtils.getFightResult(param));
	}

	/**
	 * JSON array of the couple's grown children with id, sex, slots, name and level; hatching
	 * children are left out.
	 */
	@Override
	public String getChildMes(WorldPlayer wPlayer) {
		List<PlayerChildInfo> childInfos = getAllChildWithCouple(wPlayer);
		PlayerChildHomeInfo childHomeInfo = getChildRealHome(wPlayer.getPlayer());
		JSONArray data = new JSONArray();
		for (PlayerChildInfo childInfo : childInfos) {
			if (childInfo.getStatus() == 3) {
				JSONObject json = new JSONObject();
				json.put("id", childInfo.getId());
				json.put("sex", childInfo.getSex());
				json.put("headId", childHomeInfo.getChildHeadId(childInfo));
				json.put("faceId", childHomeInfo.getChildFaceId(childInfo));
				json.put("bodyId", childHomeInfo.getChildBodyId(childInfo));
				json.put("name", childInfo.getName());
				json.put("level", childInfo.getLevel());
				data.add(json);
			}
		}
		return data.toString();
	}

	/**
	 * For each of the two rank lists, expands the reward config into a rank-to-reward map, reads
	 * the first maxRank positions and mails each position's reward to the child's owner and that
	 * owner's partner. The position counter advances for every entry read, so a missing child or
	 * one on another server still uses up its rank.
	 */
	@Override
	public void sendHouseRankReward() {
		List<Byte> rankTypes = new ArrayList<>();
		rankTypes.add(RANK_TYPE_1);
		rankTypes.add(RANK_TYPE_2);
		List<HouseRankReward> houseRankRewards = getHouseRankReward();
		PlayerService basePlayerService = ServiceManager.getManager().getPlayerService();
		for (Byte b : rankTypes) {
			byte rankType = b;
			Map<Integer, String> rewardMap = new HashMap<>();
			int maxRank = 0;
			// A rank scope of 4 to 10 maps ranks 4 through 10 to the same reward string. A later
			// row with overlapping ranks overwrites the earlier one.
			for (HouseRankReward rankReward : houseRankRewards) {
				if (rankReward.getRankType() == rankType) {
					maxRank = Math.max(rankReward.getRankScope().getValue(), maxRank);
					for (int i = rankReward.getRankScope().getKey(); i <= rankReward.getRankScope().getValue(); i++) {
						rewardMap.put(i, rankReward.getRewardStr());
					}
				}
			}
			String rankKey = RankService.RANK_HOUSE_CHILD;
			if (rankType == RANK_TYPE_2) {
				rankKey = RankService.RANK_HOUSE_CHILD_ALL;
			}
			String mailTitle = "HOUSE_RANK_REWARD_TITLE_" + rankType;
			String mailContent = "HOUSE_RANK_REWARD_CONTENT_" + rankType;
			// Asks for positions 0 through maxRank - 1, the highest rank any config row covers for
			// this list.
			Set<Tuple> rankSet = rankService.getRank(rankKey, 0, maxRank - 1);
			int rank = 0;
			for (Tuple tuple : rankSet) {
				rank++;
				// Elements are child ids stored as strings by updateChildRankInfo.
				int childId = Integer.parseInt(tuple.getElement());
				PlayerChildInfo childInfo = getPlayerChildInfoById(childId);
				if (childInfo == null) {
					continue;
				}
				int playerId = childInfo.getPlayerId();
				// 判断是否在本服
				boolean inServer = basePlayerService.isInServer(playerId);
				if (!inServer) {
					continue;
				}
				Player player = playerService.getPlayerById(playerId);
				if (player == null) {
					log.error("公寓" + rankType + "-排名存在非法玩家id:" + playerId);
					continue;
				}
				// 如果存在对象，也要发这个
				List<Player> allPlayers = new ArrayList<>();
				allPlayers.add(player);
				if (player.getCoupleId() != 0) {
					Player couple = playerService.getPlayerById(player.getCoupleId());
					if (couple != null) {
						allPlayers.add(couple);
					}
				}
				// A rank with no configured reward is logged and skipped for both players.
				String reward = rewardMap.get(rank);
				if (StringUtils.isEmpty(reward)) {
					log.error("公寓" + rankType + "-排名奖励不存在.rank:" + rank);
					continue;
				}
				for (Player user : allPlayers) {
					log.info("house_rank_reward_" + rankKey + ",playerId:" + user.getId() + "\trank:" + rank
							+ "\treward:" + reward);
					String language = user.getLanguage();
					String title = GameMessageService.getGameMessage(language, mailTitle);
					String content = GameMessageService.getGameMessage(language, mailContent);
					// The mail content has {0} replaced with the rank number. Title and content
					// come from message keys ending in the rank type, 1 or 2.
					content = content.replace("{0}", String.valueOf(rank));
					mailService.sendMail(user.getId(), content, title, reward, 11034);
				}
			}
		}
	}

	private List<HouseRankReward> getHouseRankReward() {
		try {
			return cacheService.getAll(HouseRankReward.class);
		} catch (Throwable e) {
			log.error("", e);
		}
		return new ArrayList<>();
	}

	/**
	 * For each side that has a DivorceOp, sets that player's childId to the op's child, with 0
	 * meaning none and so clearing hasChild. It then marks the child's owner and saves the child
	 * and the player.
	 */
	@Override
	public void setChildBelong(DivorceRecord record) {
		DivorceOp manOp = record.getPlayerOpMap().get(record.getManId());
		if (manOp != null) {
			Player man = playerService.getPlayerById(record.getManId());
			man.setChildId(manOp.getChildId());
			if (manOp.getChildId() == 0) {
				man.setHasChild(false);
			} else {
				man.setHasChild(true);
			}
			// A child id of 0 or an unknown one gives null, so only the player record is saved.
			PlayerChildInfo childInfo = getPlayerChildInfoById(manOp.getChildId());
			if (childInfo != null) {
				childInfo.setOwner(man.getId());
				updatePlayerChildInfo(childInfo);
			}
			playerService.update(man);
		}
		DivorceOp womanOp = record.getPlayerOpMap().get(record.getWomanId());
		if (womanOp != null) {
			Player woman = playerService.getPlayerById(record.getWomanId());
			woman.setChildId(womanOp.getChildId());
			if (womanOp.getChildId() == 0) {
				woman.setHasChild(false);
			} else {
				woman.setHasChild(true);
			}
			PlayerChildInfo childInfo = getPlayerChildInfoById(womanOp.getChildId());
			if (childInfo != null) {
				childInfo.setOwner(woman.getId());
				updatePlayerChildInfo(childInfo);
			}
			playerService.update(woman);
		}
	}

	@Override
	public void checkPlayerChildBuff(WorldPlayer wPlayer) {
		Player player = wPlayer.getPlayer();
		// Only a buff date that has already passed is cleared. The fight is then recalculated and
		// the child summary resent; a null or future date does nothing.
		if (player.getChildBuffLastDate() != null && player.getChildBuffLastDate().before(new Date())) {
			player.setChildBuffLastDate(null);
			playerService.update(player);
			wPlayer.updateFight();
			sendUpdatePlayerChildInfo(wPlayer);
		}
	}

	@Override
	public void childGrowthLog(Player player, int childId, int changeOrigin, int changeNum, int oldNum, int newNum) {
		int coupleId = player.getCoupleId();
		int fatherId, motherId;
		// The father and mother ids come from the player's sex; an unmarried player leaves the
		// other id at 0.
		if (player.getSex() == 0) {
			fatherId = player.getId();
			motherId = coupleId;
		} else {
			fatherId = coupleId;
			motherId = player.getId();
		}
		GameLogService.childGrowthLog(fatherId, motherId, childId, changeOrigin, changeNum, oldNum, newNum);
	}
	
	@Override
	public void childCareLog(int playerId, int childId, int changeOrigin, int changeNum, int oldNum, int newNum) {
		// Id 0 means no parent on that side, such as the missing partner of an unmarried player,
		// so nothing is logged.
		if (playerId == 0) {
			return;
		}
		GameLogService.childCareLog(playerId, childId, changeOrigin, changeNum, oldNum, newNum);
	}
}
