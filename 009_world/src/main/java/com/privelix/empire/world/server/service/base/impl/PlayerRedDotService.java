/*
 * Keeps each player's red-dot (notification badge) state in the cache and pushes it to the client
 * as an UpdateRedDot message. The PlayerRedDot bean for a player is fetched or created under a
 * per-player lock. Callers change it through addRedDot, removeRedDot or its pending activity list,
 * and it is written back with update. addRedDot and removeRedDot then resend the full state to the
 * player when the player is online. Building the message sorts the pending activity types into
 * welfare, festival, spoke-man and general buckets using activity templates, then adds sign-in,
 * online-reward and trio rank match dots that are computed at send time. The item event handlers
 * toggle the 126 dot against a configured item count, and initData loads stored RedDotSendInfo
 * records into the manager's red-dot thread.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.cache.util.LockObjectUtil;
import com.privelix.empire.protocol.data.player.UpdateRedDot;
import com.privelix.empire.world.annotation.Event;
import com.privelix.empire.world.bean.ActivitiesInfoTemplate;
import com.privelix.empire.world.bean.ActivityInfo;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.PlayerItem;
import com.privelix.empire.world.bean.PlayerRedDot;
import com.privelix.empire.world.bean.PlayerSignInfo;
import com.privelix.empire.world.bean.RedDotSendInfo;
import com.privelix.empire.world.bean.SignReward;
import com.privelix.empire.world.bean.TrioRankMatchInfo;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IActivitiesInfoService;
import com.privelix.empire.world.server.service.base.IPlayerRedDotService;
import com.privelix.empire.world.server.service.factory.ServiceManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.commons.lang.time.DateUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("com.privelix.empire.world.server.service.base.impl.PlayerRedDotService")
public class PlayerRedDotService implements IPlayerRedDotService {

	private Logger log = Logger.getLogger(PlayerRedDotService.class);
	// 签到小红点
	public static int REDDOTTYPE_8 = 8;
	// 签到小红点
	public static int REDDOTTYPE_21 = 21;
	// 签到小红点
	public static int REDDOTTYPE_34 = 34;
	// 礼物箱小红点
	public static int REDDOTTYPE_67 = 67;
	// 签到小红点
	public static int REDDOTTYPE_69 = 69;
	// 签到小红点
	public static int REDDOTTYPE_89 = 89;
	// 签到小红点
	public static int REDDOTTYPE_94 = 94;
	// 活动
	public static int REDDOTTYPE_121 = 121;
	// 福利公告小红点
	public static int REDDOTTYPE_115 = 115;
	// 特权卡，文明计
	public static int REDDOTTYPE_116 = 116;
	public static int REDDOTTYPE_118 = 118;
	public static int REDDOTTYPE_119 = 119;
	// 福利公告小红点
	public static int REDDOTTYPE_106 = 106;
	// 签到小红点
	public static int REDDOTTYPE_93 = 93;
	// 签到小红点
	public static int REDDOTTYPE_142 = 142;
	// 通天塔
	public static int REDDOTTYPE_126 = 126;
	// 精英兵营
	public static int REDDOTTYPE_166 = 166;
	// 请安
	public static int REDDOTTYPE_79 = 79;
	/**
	 * Added to the welfare list in sendUpdateRedDot whenever the online-reward service reports a
	 * reward as enabled for the player.
	 */
	public static int REDDOTTYPE_165 = 165;
	public static int REDDOTTYPE_167 = 167;
	// 道术
	public static int REDDOTTYPE_125 = 125;
	// 银杏
	public static int REDDOTTYPE_181 = 181;
	public static int REDDOTTYPE_190 = 190;
	// 转票功能
	public static int REDDOTTYPE_200 = 200;
	public static int REDDOTTYPE_201 = 201;
	public static int REDDOTTYPE_202 = 202;
	// 赠送体力
	public static int REDDOTTYPE_218 = 218;
	// 城主试炼
	public static int REDDOTTYPE_222 = 222;
	// 提升盟国排名小红点
	public static int REDDOTTYPE_43 = 43;
	// 提升盟国排名小红点
	public static int REDDOTTYPE_144 = 144;
	// 赠送体力
	public static int REDDOTTYPE_237 = 237;
	public static int REDDOTTYPE_246 = 246;
	// 三国排位赛积分奖励小红点
	public static int REDDOTTYPE_154 = 154;
	// 元宝扭蛋
	public static int REDDOTTYPE_247 = 247;

	/**
	 * Backing store for PlayerRedDot and RedDotSendInfo beans; the message builder reads
	 * ActivityInfo through the manager's cache service instead.
	 */
	@Autowired
	@Qualifier("com.privelix.cache.service.impl.CacheService")
	private ICacheService cacheService;

	/**
	 * Used by the three item event handlers to recheck exchange red dots after every item change.
	 */
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.ActivitiesInfoService")
	private IActivitiesInfoService activitiesInfoService;

	/**
	 * Fetch-or-create keyed by player id: on a cache miss an empty bean is registered through
	 * addBeanByPlayerOnly. The lookup and the create run under a lock object keyed by this class
	 * and the player id, so two threads cannot both create a bean for the same player.
	 */
	@Override
	public PlayerRedDot getPlyaerRedDot(WorldPlayer player) {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("playerId", player.getId());
		PlayerRedDot playerRedDot = null;
		synchronized (LockObjectUtil.getLockObject(PlayerRedDotService.class, player.getId())) {
			try {
				playerRedDot = cacheService.getBean(PlayerRedDot.class, param);
				if (playerRedDot == null) {
					playerRedDot = new PlayerRedDot();
					playerRedDot.setPlayerId(player.getId());
					// The value handed back by the cache service replaces the local object, so
					// callers work with what the cache returns.
					playerRedDot = cacheService.addBeanByPlayerOnly(playerRedDot, player.getId());
				}
			} catch (Throwable e) {
				// Failures are only logged. The caller gets null only if getBean itself throws; if
				// the add fails, the unregistered new bean is returned.
				log.error("", e);
			}
		}
		return playerRedDot;
	}

	/**
	 * Same fetch-or-create as the WorldPlayer overload, using the same lock key, for callers that
	 * have only an id (addRedDot, removeRedDot).
	 */
	@Override
	public PlayerRedDot getPlyaerRedDot(int playerId) {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("playerId", playerId);
		PlayerRedDot playerRedDot = null;
		synchronized (LockObjectUtil.getLockObject(PlayerRedDotService.class, playerId)) {
			try {
				playerRedDot = cacheService.getBean(PlayerRedDot.class, param);
				if (playerRedDot == null) {
					playerRedDot = new PlayerRedDot();
					playerRedDot.setPlayerId(playerId);
					playerRedDot = cacheService.addBeanByPlayerOnly(playerRedDot, playerId);
				}
			} catch (Throwable e) {
				log.error("", e);
			}
		}
		return playerRedDot;
	}

	/**
	 * Save errors are logged and swallowed, so callers never learn that a write failed.
	 */
	@Override
	public void update(PlayerRedDot playerRedDot) {
		try {
			cacheService.update(playerRedDot);
		} catch (Throwable e) {
			log.error("", e);
		}
	}

	/**
	 * Flattens the state map into two parallel arrays in the map's iteration order, so index i of
	 * both refers to the same dot. For example, state {8→1, 121→0} gives types [8,121] and values
	 * [1,0]. The pending activity list goes along as the third argument.
	 */
	@Override
	public void sendUpdateRedDot(WorldPlayer player) {
		PlayerRedDot playerRedDot = getPlyaerRedDot(player);
		Map<Integer, Short> redDotState = playerRedDot.getRedDotState();
		List<Integer> redDotType = new ArrayList<Integer>();
		List<Short> redDotValue = new ArrayList<Short>();
		for (Entry<Integer, Short> entry : redDotState.entrySet()) {
			redDotType.add(entry.getKey());
			redDotValue.add(entry.getValue());
		}
		List<Integer> activityRedDot = playerRedDot.getActivityRedDot();
		sendUpdateRedDot(player, ServiceUtils.getInts(redDotType.toArray()),
				ServiceUtils.getShorts(redDotValue.toArray()), ServiceUtils.getInts(activityRedDot.toArray()));
	}

	/**
	 * Wraps one dot into one-element arrays; a null activityRedDot is allowed and is handled by
	 * the main overload.
	 */
	@Override
	public void sendUpdateRedDot(WorldPlayer player, int redDotType, short redDotValue, int[] activityRedDot) {
		sendUpdateRedDot(player, new int[] { redDotType }, new short[] { redDotValue }, activityRedDot);
	}

	/**
	 * redDotValue must be at least as long as redDotType, because the welfare pass indexes both
	 * with the same i.
	 */
	@Override
	public void sendUpdateRedDot(WorldPlayer player, int[] redDotType, short[] redDotValue, int[] activityType) {
		try {
			UpdateRedDot updateRedDot = new UpdateRedDot();
			// A null list becomes {0}, so the bucket loop still runs once and finds something only
			// if an ActivityInfo of type 0 exists.
			if (activityType == null) {
				activityType = new int[] { 0 };
			}
			updateRedDot.setRedDotType(redDotType);
			updateRedDot.setRedDotValue(redDotValue);
			// 小红点中的福利模块
			List<Integer> tempWelfareType = new ArrayList<Integer>();
			// 小红点中的活动模块
			List<Integer> tempActivityType = new ArrayList<Integer>();
			// 年兽活动
			List<Integer> nainActivityType = new ArrayList<Integer>();
			// 百业活动
			List<Integer> spokeManActivityType = new ArrayList<Integer>();
			// 获取所有
			ServiceManager manager = ServiceManager.getManager();
			ICacheService cacheService = manager.getCacheService();
			List<ActivityInfo> all = cacheService.getAll(ActivityInfo.class);

			// 读出所有类型的内容
			for (int tempid : activityType) {
				// Linear scan: the first ActivityInfo with a matching type wins. Types with no
				// ActivityInfo, or no template for its title, land in no bucket.
				ActivityInfo ainfo = null;
				for (ActivityInfo info : all) {
					if (info.getActivityType() == tempid) {
						ainfo = info;
						break;
					}
				}
				if (ainfo != null) {
					ActivitiesInfoTemplate n = manager.getActivitiesInfoTemplateService().getActivitiesInfoTemplateByTitle(ainfo.getTitle());
					if (null != n) {
						// 1.福利公告，2.节日活动,3.基础活动，4.百业活动
						if (n.getType() == 1) {
							// 福利公告单独列出来
							tempWelfareType.add(tempid);
						} else if (n.getType() == 2) {
							// 年兽活动单独处理,只加入已开始的活动
							if (!ainfo.getStartTime().after(new Date())) {
								// The check is start time not after now, so an activity starting
								// exactly now counts. A festival activity that has not started yet
								// is left out of every bucket.
								nainActivityType.add(tempid);
							}
						} else if (n.getType() == 4) {
							// 百业活动单独处理
							spokeManActivityType.add(tempid);
						} else {
							// 其他的全部归到活动中去
							tempActivityType.add(tempid);
						}
					}
				}
			}
			// 把内容在加进去。
			for (int i = 0; i < redDotType.length; i++) {
				// Dots 115 and 126 with a value above 0 are also listed under welfare, while
				// staying in the main type/value arrays; a value of 0 adds nothing here.
				int tempint = redDotType[i];
				// 115:福利公告, 126:通天塔
				if (tempint == REDDOTTYPE_115 || tempint == REDDOTTYPE_126) {
					if (redDotValue[i] > 0) {
						tempWelfareType.add(tempint);
					}
				}
			}
			// 每日签到 请安
			PlayerSignInfo signInfo = manager.getTaskService().getPlayerSignInfo(player.getId());
			Calendar cal = Calendar.getInstance();
			// vipLevel stays -1 when there is no sign reward, which skips the VIP sign-in check
			// below.
			SignReward signReward = manager.getTaskService().getSignReward1(player.getId());
			int vipLevel = -1;
			if (signReward != null) {
				vipLevel = signReward.getVipLevel();
			}
			int vip = player.getVIPLevel();
			// 请安
			if (signInfo.getSignTime() == null || !DateUtils.isSameDay(cal.getTime(), signInfo.getSignTime())) {
				// Set when the player has never signed in or last signed in on a different
				// calendar day than now.
				tempWelfareType.add(REDDOTTYPE_79);
			}
			if (vipLevel != -1) {
				// Example: reward VIP level 3, player VIP 5, last VIP sign yesterday → 79 is
				// added. It can then appear twice in the welfare list, once for each sign-in kind.
				if (vip >= vipLevel && (signInfo.getVipSignTime() == null || !DateUtils.isSameDay(signInfo.getVipSignTime(), cal.getTime()))) {
					tempWelfareType.add(REDDOTTYPE_79);
				}
			}
			// 在线有礼
			if (manager.getOnlineRewardService().isRewardEnable(player)) {
				tempWelfareType.add(REDDOTTYPE_165);
			}
			//  三国排位赛-积分奖励小红点
			TrioRankMatchInfo trioRankMatchInfo = ServiceManager.getManager()
					.getTrioRankMatchService().getPlayerTrioRankMatchInfo(player);
			// Example: 3 entries in integralRewardMap and 2 battles today → 154 is appended with
			// value 1; at 3 battles it is not.
			if (trioRankMatchInfo.getShowReddot()){
				//当日参与次数小于积分奖励数量
				if (trioRankMatchInfo.getTodayBattleCount() < TrioRankMatchService.integralRewardMap.size()){

					// Both arrays grow by one from their own current lengths and the old entries
					// are copied, so 154 and its value 1 sit at the same last index only if the
					// two arrays were equal in length going in.
					int[] newRedDotType = new int[updateRedDot.getRedDotType().length + 1];
					short  [] newDotVal = new short[updateRedDot.getRedDotValue().length + 1];

					System.arraycopy(updateRedDot.getRedDotType(),0,newRedDotType,0,
                            updateRedDot.getRedDotType().length);
					System.arraycopy(updateRedDot.getRedDotValue(),0,newDotVal,0,
                            updateRedDot.getRedDotValue().length);

					newRedDotType[updateRedDot.getRedDotType().length] = REDDOTTYPE_154;
					newDotVal[updateRedDot.getRedDotValue().length] = 1;
					updateRedDot.setRedDotType(newRedDotType);
					updateRedDot.setRedDotValue(newDotVal);
				}
			}
			// 把list转成int[]
			updateRedDot.setActivityType(ServiceUtils.getInts(tempActivityType.toArray()));
			updateRedDot.setWelfareType(ServiceUtils.getInts(tempWelfareType.toArray()));
			updateRedDot.setNianActivityType(ServiceUtils.getInts(nainActivityType.toArray()));
			updateRedDot.setSpokeManActivityType(ServiceUtils.getInts(spokeManActivityType.toArray()));

			// Sent only after every bucket is filled. Any Throwable from this method or from the
			// services it calls drops the whole message and is only logged.
			player.sendData(updateRedDot);
		} catch (Throwable e) {
			log.error("", e);
		}
	}

	/**
	 * Callers in this class pass 0 to switch a dot off. The full state is pushed before the save,
	 * and the push happens only if the player is online.
	 */
	@Override
	public void addRedDot(int playerId, int redDotType, short redDotValue) {
		PlayerRedDot playerRedDot = getPlyaerRedDot(playerId);
		playerRedDot.addRedDot(redDotType, redDotValue);
		WorldPlayer player = ServiceManager.getManager().getPlayerService().getOnlinePlayer(playerId);
		if (null != player) {
			sendUpdateRedDot(player);
		}
		update(playerRedDot);
	}

	@Override
	public void removeRedDot(int playerId, int redDotType) {
		PlayerRedDot playerRedDot = getPlyaerRedDot(playerId);
		// Nothing is saved or sent unless removeRedDot reports true, so removing a type that is
		// not set is silent.
		if (playerRedDot.removeRedDot(redDotType)) {
			update(playerRedDot);
			WorldPlayer player = ServiceManager.getManager().getPlayerService().getOnlinePlayer(playerId);
			if (null != player) {
				sendUpdateRedDot(player);
			}
		}
	}

	/**
	 * Adding the same activity type twice returns early with no message or save. The
	 * contains-then-add runs under a lock on the bean so concurrent adds cannot both insert it.
	 * After that, 121 is set to 1 and the state is sent to this player without an online check.
	 */
	@Override
	public void addActivityRedDot(WorldPlayer player, int activityType) {
		PlayerRedDot playerRedDot = getPlyaerRedDot(player);
		List<Integer> activityRedDot = null;
		// This locks the bean itself, which is a different monitor from the class/id lock used in
		// getPlyaerRedDot.
		synchronized (playerRedDot) {
			activityRedDot = playerRedDot.getActivityRedDot();
			if (activityRedDot.contains(activityType)) {
				return;
			}
			activityRedDot.add(activityType);
		}
		playerRedDot.addRedDot(REDDOTTYPE_121, (short) 1);
		Map<Integer, Short> redDotState = playerRedDot.getRedDotState();
		List<Integer> redDotType = new ArrayList<Integer>();
		List<Short> redDotValue = new ArrayList<Short>();
		for (Entry<Integer, Short> entry : redDotState.entrySet()) {
			redDotType.add(entry.getKey());
			redDotValue.add(entry.getValue());
		}
		sendUpdateRedDot(player);
		update(playerRedDot);
	}

	@Override
	// 玩家查看完活动
	public void removeRedDotForActivity(WorldPlayer player, int activityType) {
		try {
			PlayerRedDot playerRedDot = getPlyaerRedDot(player);
			List<Integer> activityRedDot = null;
			synchronized (playerRedDot) {
				activityRedDot = playerRedDot.getActivityRedDot();
				// 每日登录，随军出征
				if (activityType == 1 || activityType == 3015) {
					addRedDot(player.getId(), REDDOTTYPE_142, (short) 0);
				}
				// indexOf gives -1 for a type that is not pending; apart from the 142 step above,
				// nothing is then sent or saved.
				if (activityRedDot.indexOf(activityType) <= -1) {
					return;
				}
				// The type is removed by the index found, because calling remove with the int
				// directly would treat the type as a list position.
				activityRedDot.remove(activityRedDot.indexOf(activityType));
			}
			if (activityRedDot.size() < 1) {
				playerRedDot.addRedDot(REDDOTTYPE_121, (short) 0);
			}
			Map<Integer, Short> redDotState = playerRedDot.getRedDotState();
			List<Integer> redDotType = new ArrayList<Integer>();
			List<Short> redDotValue = new ArrayList<Short>();
			for (Entry<Integer, Short> entry : redDotState.entrySet()) {
				redDotType.add(entry.getKey());
				redDotValue.add(entry.getValue());
			}
			sendUpdateRedDot(player);
			update(playerRedDot);
		} catch (Exception ex) {
			// Only Exception is caught here and logged at info level; an Error propagates to the
			// caller.
			log.info(ex, ex);
		}
	}

	@Override
	public void removeRedDotForActivity(WorldPlayer player, List<Integer> activityTypes) {
		// A null or empty list does nothing. Otherwise each type is handled separately, so each
		// one that is removed sends its own message and does its own save.
		if (activityTypes == null || activityTypes.size() == 0) {
			return;
		}
		for (Integer activityType : activityTypes) {
			removeRedDotForActivity(player, activityType);
		}
	}

	@Override
	public void removeRedDotForActivityFromAllPlayers(List<Integer> activityTypes) {
		// Covers only players online at call time; stored pending lists of offline players keep
		// these activity types.
		List<WorldPlayer> olinePlayers = ServiceManager.getManager().getPlayerService().getOnlinePlayer();
		for (WorldPlayer worldPlayer : olinePlayers) {
			removeRedDotForActivity(worldPlayer, activityTypes);
		}
	}

	@Override
	public void delRedDotSendInfo(RedDotSendInfo info) {
		// Unlike the update methods, exceptions from delete are not caught here.
		cacheService.delete(info);
	}

	@Override
	public void updateRedDotSendInfo(RedDotSendInfo info) {
		try {
			cacheService.update(info);
		} catch (Throwable e) {
			log.error("", e);
		}
	}

	@Override
	public void initData() {
		try {
			// Records load only while the queue is empty, so a second call while records are still
			// queued adds nothing.
			if (ServiceManager.getManager().getPlayerRedDotThread().isEmpty()) {
				List<RedDotSendInfo> list = cacheService.getAll(RedDotSendInfo.class);
				int size = list.size();
				for (int i = 0; i < size; i++) {
					ServiceManager.getManager().getPlayerRedDotThread().add(list.get(i));
				}
			}
		} catch (Throwable e) {
			log.error("", e);
		}
	}

	/** ========================================事件定义区================================================================ */
	// 添加物品事件
	@Event(eventId = 4)
	public void giveItem(WorldPlayer player, Item item) {
		// For item 116, the player's held count is compared with the getLoveItem() threshold. For
		// example, with threshold 10 and a count of 10 after the gain, dot 126 is set to 1. Item
		// 19 triggers a badge upgrade check instead. The exchange recheck runs for every item.
		if (item.getId() == 116) {
			PlayerItem playerItem = ServiceManager.getManager().getPlayerItemService().getPlayerItemByItemId(player.getId(), 116);
			if (playerItem != null && playerItem.getNum() >= ServiceManager.getManager().getOperationParamService().getLoveItem()) {
				addRedDot(player.getId(), REDDOTTYPE_126, (short) 1);
			}
		} else if (item.getId() == 19) {
			ServiceManager.getManager().getBadgeService().checkBadgeUpgradeStatus(player);
		}
		activitiesInfoService.checkExchangeReddot(player);
	}

	// 使用物品事件
	@Event(eventId = 5)
	public void useItem(WorldPlayer player, Item item) {
		// The reverse of giveItem for item 116. For example, with threshold 10 and a count of 9
		// after use, dot 126 is removed; at 10 or more it stays.
		if (item.getId() == 116) {
			PlayerItem playerItem = ServiceManager.getManager().getPlayerItemService().getPlayerItemByItemId(player.getId(), 116);
			if (playerItem != null && playerItem.getNum() < ServiceManager.getManager().getOperationParamService().getLoveItem()) {
				removeRedDot(player.getId(), REDDOTTYPE_126);
			}
		}
		activitiesInfoService.checkExchangeReddot(player);
	}

	// 检查爱心事件
	@Event(eventId = 6)
	public void checkLoveItem(WorldPlayer player) {
		// Same check as giveItem's 116 branch without an item argument; it can only turn dot 126
		// on, never off.
		PlayerItem playerItem = ServiceManager.getManager().getPlayerItemService().getPlayerItemByItemId(player.getId(), 116);
		if (playerItem != null && playerItem.getNum() >= ServiceManager.getManager().getOperationParamService().getLoveItem()) {
			addRedDot(player.getId(), REDDOTTYPE_126, (short) 1);
		}
		activitiesInfoService.checkExchangeReddot(player);
	}
}
