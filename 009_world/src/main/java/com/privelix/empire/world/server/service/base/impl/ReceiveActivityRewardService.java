/*
 * Processes a player's request to claim an activity reward. receiveRewardItems loads the activity
 * definition and sends the request to a handler chosen by its numeric activity type. Each handler
 * checks the player's per-activity record (a status list, per-key counters in day_num, and a
 * count) before charging items. Most handlers end in SendReward, which parses the item formula at
 * the reward index, grants the items, marks the slot, updates red dots, replies and saves the log
 * record. eggSmash, dailyDiscount and backReward grant items and reply themselves, while
 * rejections reply through sendFailReceive. checkFirstPay is a separate entry that only raises a
 * red dot.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.protocol.data.activity.ReceiveActivityReward;
import com.privelix.empire.protocol.data.activity.ReceiveActivityRewardOK;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.bean.ActivitiesLogInfo;
import com.privelix.empire.world.bean.ActivityInfo;
import com.privelix.empire.world.bean.BackReward;
import com.privelix.empire.world.bean.DailyDiscountConfig;
import com.privelix.empire.world.bean.EggSmash;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.PlayerActivityInfo;
import com.privelix.empire.world.bean.PlayerItem;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.item.RewardInfo;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IActivitiesInfoService;
import com.privelix.empire.world.server.service.base.IActivitiesLogInfoService;
import com.privelix.empire.world.server.service.base.IAwakeService;
import com.privelix.empire.world.server.service.base.IItemService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.IPlayerRedDotService;
import com.privelix.empire.world.server.service.base.IReceiveActivityRewardService;
import com.privelix.empire.world.server.service.factory.ServiceManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sf.json.JSONArray;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("com.privelix.empire.world.server.service.base.impl.ReceiveActivityRewardService")
public class ReceiveActivityRewardService implements IReceiveActivityRewardService {

	Logger log = Logger.getLogger(ReceiveActivityRewardService.class);

	/**
	 * Spring fills each field by bean name. cacheService reads config tables (EggSmash,
	 * BackReward), and newShop and getDayItem also use it to write the player's log record
	 * directly.
	 */
	@Autowired
	@Qualifier("com.privelix.cache.service.impl.CacheService")
	private ICacheService cacheService;

	/**
	 * receiveRewardItems declares a local of the same name taken from ServiceManager, so this
	 * injected field is shadowed there; every other method here uses the field.
	 */
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.ActivitiesInfoService")
	private IActivitiesInfoService activitiesInfoService;

	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.ActivitiesLogInfoService")
	private IActivitiesLogInfoService activitiesLogInfoService;

	/**
	 * Holds per-player red dot flags. Handlers add or remove the dot of the activity type after
	 * each claim, so the client badge follows the status list.
	 */
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.PlayerRedDotService")
	private IPlayerRedDotService playerRedDotService;

	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.PlayerItemService")
	private IPlayerItemService playerItemService;

	/**
	 * 检测首充奖励 并红点提示
	 * 
	 * @param player
	 */
	@Override
	public void checkFirstPay(WorldPlayer player) {
		// A player with an empty first-set collection is skipped before any log record is loaded.
		Player tempPlayer = player.getPlayer();
		if (tempPlayer.getFirstSet().size() <= 0)
			return;
		ActivitiesLogInfo logInfo = activitiesLogInfoService.getActivityLogInfoById(tempPlayer.getId());
		// firstPayId stays 0 when no activity has type 3015. The lookup below then uses key 0 and
		// normally finds nothing, which returns early.
		int firstPayId = 0;
		// 首充activityID
		List<ActivityInfo> list = activitiesInfoService.getAllActivityInfo();
		for (ActivityInfo tempActivityInfo : list) {
			if (tempActivityInfo.getActivityType() == 3015) {
				firstPayId = tempActivityInfo.getId();
				break;
			}
		}
		PlayerActivityInfo playerActivityInfo = logInfo.getActivityInfomation().get(firstPayId);
		if (playerActivityInfo == null) {
			return;
		}
		// One slot still at 0 is enough. The dot of type 142 gets value 2 and an update is pushed,
		// and the break limits this to a single push.
		List<Integer> status = playerActivityInfo.getStatus();
		for (Integer integer : status) {
			if (integer == 0) {
				playerRedDotService.addRedDot(player.getId(), PlayerRedDotService.REDDOTTYPE_142, (short) 2);
				playerRedDotService.sendUpdateRedDot(player);
				break;
			}
		}
	}

	@Override
	public void receiveRewardItems(WorldPlayer wPlayer, ReceiveActivityReward activityReward) {
		// The request carries the activity id, the reward index (rewardId) and, for exchanges, a
		// multiplier num. All three come straight from the client.
		int activityId = activityReward.getActivityId();
		IActivitiesInfoService activitiesInfoService = ServiceManager.getManager().getActivitiesInfoService();
		ActivityInfo activitiesInfo = activitiesInfoService.getActivityInfoById(activityId);

		Map<Integer, ActivityInfo> activitiesInfoMap = activitiesInfoService.getPlayerChannelActivityInfoMap(wPlayer);

		// Rejects an unknown activity. It also rejects a type 1 activity when the player's channel
		// activity map holds key 3015.
		if (activitiesInfo == null
				|| (activitiesInfo.getActivityType() == 1 && activitiesInfoMap.containsKey(3015))) {
			sendFailReceive(wPlayer, activityId);
			return;
		}
		int playerId = wPlayer.getId();
		int activityType = activitiesInfo.getActivityType();
		int rewardId = activityReward.getRewardId();
		// Types are tested in order, and each specialised handler does its own checks and reply,
		// then returns here. Only types not listed fall through to the generic claim at the end.
		if (activityType == 7) {
			limitLoading(wPlayer, activityReward, activitiesInfo, playerId, activityType, rewardId);
			return;
		}
		if (activityType == 24 || activityType == 2004) {
			getGiftItem(wPlayer, activityReward, activitiesInfo, playerId, activityType, rewardId);
			return;
		}
		if (activityType == 300) {
			getDayItem(wPlayer, activityReward, activitiesInfo, playerId, activityType, rewardId);
			return;
		}
		if (activityType == 27) {
			revertEnergy(wPlayer, activityReward, activitiesInfo, playerId, activityType, rewardId);
			return;
		}
		// 商城打折购买
		if (activityType == 3010 ||
				activityType == 2002 ||
				activityType == 3033) {
			discountPurchase(wPlayer, activityReward, activitiesInfo, playerId, activityType, rewardId);
			return;
		}
		// 物品打折购买
		if (activityType == 3009 ||
				activityType == 2003) {
			newShop(wPlayer, activityReward, activitiesInfo, playerId, activityType, rewardId);
			return;
		}
		// 物品兑换
		if (activityType == 3011 ||
				activityType == 2011 ||
				activityType == 3038) {
			exchangeItem(wPlayer, activityReward, activitiesInfo, playerId, activityType, rewardId);
			return;
		}
		// 返利活动
		if (activityType == 3024) {
			backReward(wPlayer, activityReward, activitiesInfo, playerId, activityType);
			return;
		}
		// 物品定价购买
		if (activityType == 2005) {
			discountPurchaseByCostType(wPlayer, activityReward, activitiesInfo, playerId, activityType, rewardId);
			return;
		}
		// 每日限购
		if (activityType == 5000) {
			dailyDiscount(wPlayer, activityReward, activitiesInfo);
			return;
		}
		if(activityType == 5006) {
			eggSmash(wPlayer, activityReward, activitiesInfo);
			return;
		}
		
		// Type 5016 refreshes the back-login check first and then still falls through to the
		// generic claim below.
		if (activityType == 5016){
			activitiesInfoService.checkUserBackLoginTime(wPlayer);
		}
		
		// This generic path needs the slot at rewardId to be 0. A slot holding 1 (claimed) or -1
		// (set by types 24 and 27) is rejected with a failure reply.
		ActivitiesLogInfo logInfo = activitiesLogInfoService.getActivityLogInfoById(playerId);
		List<Integer> status = logInfo.getActivityInfomation().get(activityId).getStatus();

		if (status.get(rewardId) != 0) {
			sendFailReceive(wPlayer, activityType);
			return;
		}
		// SendReward does the granting, marks the slot as 1, and saves the record.
		SendReward(wPlayer, activityId, playerId, rewardId, activitiesInfo, logInfo, status, activityReward);
	}

	/**
	 * The player picks one of six slots (rewardIndex 0 to 5) that must still be 0. The counter in
	 * day_num keyed by the activity id holds the smashes left and must be positive.
	 */
	private void eggSmash(WorldPlayer wPlayer, ReceiveActivityReward activityReward, ActivityInfo activitiesInfo) {
		int playerId = wPlayer.getId();
		ActivitiesLogInfo activityLogInfo = activitiesLogInfoService.getActivityLogInfoById(playerId);
		Map<Integer, PlayerActivityInfo> activityInfomation = activityLogInfo.getActivityInfomation();
		int activityId = activityReward.getActivityId();
		PlayerActivityInfo playerActivityInfo = activityInfomation.get(activityId);
		int activityType = activitiesInfo.getActivityType();
		if(playerActivityInfo == null) {
			sendFailReceive(wPlayer, activityType);
			return;
		}
		int rewardIndex = activityReward.getRewardId();
		if(rewardIndex < 0 || rewardIndex >= 6) {
			sendFailReceive(wPlayer, activityType);
			return;
		}
		List<Integer> status = playerActivityInfo.getStatus();
		Integer rewardStatus = status.get(rewardIndex);
		if(rewardStatus != 0) {
			sendFailReceive(wPlayer, activityType);
			return;
		}
		ConcurrentHashMap<Integer, Integer> day_num = playerActivityInfo.getDay_num();
		if(MapUtils.getInteger(day_num, activityId, 0) <= 0) {
			sendFailReceive(wPlayer, activityType);
			return;
		}
		int currentTimes = 0;
		int leftTimes = 0;
		// Slots at 1 count as smashed and slots at 0 as still open. Any other value counts for
		// neither.
		for(int i=0; i< status.size(); i++) {
			Integer slotStatus = status.get(i);
			if(slotStatus == 1) {
				currentTimes++;
			} else if(slotStatus == 0) {
				leftTimes++;
			}
		}
		// Every third smash draws from diamond weights. With two slots already at 1, (2+1)%3 is 0,
		// so the draw is rare. With zero or one smashed it uses common weights.
		boolean isRare = (currentTimes + 1) % 3 == 0;
		try {
			int totalWeight = 0;
			List<EggSmash> all = cacheService.getAll(EggSmash.class);
			for (EggSmash eggSmash : all) {
				if(isRare) {
					totalWeight += eggSmash.getDiamondRate();
				} else {
					totalWeight += eggSmash.getCommonRate();
				}
			}
			// Weighted pick. rnd is reduced by each row's weight in list order, and the first row
			// that brings it to 0 or below wins. Example: weights 5, 3, 2 and rnd 6 give 6-5=1,
			// which continues, then 1-3=-2, which picks the second row.
			int rnd = ServiceUtils.getRandomNum(0, totalWeight);
			List<Integer> itemId = new ArrayList<Integer>();
			List<Integer> num = new ArrayList<Integer>();
			// 从全部礼包类
			for (EggSmash eggSmash : all) {
				if(isRare) {
					rnd -= eggSmash.getDiamondRate();
				} else {
					rnd -= eggSmash.getCommonRate();
				}
				if(rnd > 0) {
					continue;
				}
				// Every entry in the chosen row's reward map is granted with origin code 126002
				// and recorded for the reply.
				Map<Integer, Integer> reward = eggSmash.getReward();
				for(Map.Entry<Integer, Integer> entry : reward.entrySet()) {
					itemId.add(entry.getKey());
					num.add(entry.getValue());
					playerItemService.givePlayerItem(wPlayer, entry.getKey(), entry.getValue(), 126002);
				}
				break;
			}
			// The reply goes out before the status change, the counter decrement and the save
			// below.
			ReceiveActivityRewardOK rewardOk = new ReceiveActivityRewardOK();
			rewardOk.setRewardItems(ServiceUtils.getInts(itemId));
			rewardOk.setRewardCount(ServiceUtils.getInts(num));
			rewardOk.setActivityType(activityType);
			wPlayer.sendData(rewardOk);
			// When the smashed slot was the only one still open, all slots reset to 0 so a fresh
			// round of six starts. Otherwise only this slot becomes 1.
			if(leftTimes == 1) {
				//最后一次，重置
				for(int i=0; i<status.size(); i++) {
					status.set(i, 0);
				}
			} else {
				status.set(rewardIndex, 1);
			}
			// Spends one smash and saves the record. The red dot is removed once no smashes
			// remain.
			day_num.put(activityId, MapUtils.getInteger(day_num, activityId, 0) - 1);
			activitiesLogInfoService.updateActivityLogInfo(activityLogInfo);
			if(MapUtils.getInteger(day_num, activityId, 0) <= 0) {
				playerRedDotService.removeRedDotForActivity(wPlayer, activityType);
			}
		} catch (Throwable e) {
			// Any throwable from the draw or grant is logged and swallowed, and no failure reply
			// is sent from here.
			log.error(e, e);
		}
	}

	/**
	 * rewardId carries a config id rather than an index here. It is matched against the player's
	 * own daily discount list, so ids not offered to this player are rejected.
	 */
	private void dailyDiscount(WorldPlayer wPlayer, ReceiveActivityReward activityReward, ActivityInfo activitiesInfo) {
		int activityId = activityReward.getActivityId();
		int playerId = wPlayer.getId();
		ActivitiesLogInfo activityLogInfo = activitiesLogInfoService.getActivityLogInfoById(playerId);
		Map<Integer, PlayerActivityInfo> activityInfomation = activityLogInfo.getActivityInfomation();
		PlayerActivityInfo playerActivityInfo = activityInfomation.get(activityId);
		int activityType = activitiesInfo.getActivityType();
		if(playerActivityInfo == null) {
			sendFailReceive(wPlayer, activityType);
			return;
		}
		int configId = activityReward.getRewardId();
		List<DailyDiscountConfig> dailyDiscountConfig = activitiesInfoService.getDailyDiscountConfig(wPlayer);
		DailyDiscountConfig config = null;
		for (DailyDiscountConfig candidate : dailyDiscountConfig) {
			if(candidate.getId() == configId) {
				config = candidate;
				break;
			}
		}
		if(config == null) {
			sendFailReceive(wPlayer, activityType);
			return;
		}
		// The player's VIP level must be at least the config's required level.
		if(wPlayer.getVIPLevel() < config.getNeedVipLv()) {
			sendFailReceive(wPlayer, activityType);
			return;
		}
		// In this activity day_num is keyed by config id and counts purchases already made. A buy
		// is allowed while that count is below numLimit, so a limit of 3 allows buys at counts 0,
		// 1 and 2.
		ConcurrentHashMap<Integer, Integer> day_num = playerActivityInfo.getDay_num();
		Integer buyTimes = MapUtils.getInteger(day_num, configId, 0);
		if(buyTimes >= config.getNumLimit()) {
			sendFailReceive(wPlayer, activityType);
			return;
		}
		// Every cost is checked before any is spent, so a shortfall on the second cost item leaves
		// the first untouched.
		String price = config.getPrice();
		Map<Integer, Integer> costMap = ServiceUtils.parseProperty(price);
		for (Map.Entry<Integer, Integer> entry : costMap.entrySet()) {
			Integer itemId = entry.getKey();
			Integer num = entry.getValue();
			boolean enoughByItemId = playerItemService.enoughByItemId(wPlayer, itemId, num);
			if(!enoughByItemId) {
				sendFailReceive(wPlayer, activityType);
				return;
			}
		}
		for (Map.Entry<Integer, Integer> entry : costMap.entrySet()) {
			Integer itemId = entry.getKey();
			Integer num = entry.getValue();
			playerItemService.usePlayerItemByItemId(wPlayer, itemId, num, 126003);
		}
		// Rewards are parsed with the same property format as the price, and each item is granted
		// with origin code 126003.
		String reward = config.getReward();
		Map<Integer, Integer> rewardMap = ServiceUtils.parseProperty(reward);
		List<Integer> rewardItems = new ArrayList<Integer>();
		List<Integer> rewardCount = new ArrayList<Integer>();
		for(Map.Entry<Integer, Integer> entry : rewardMap.entrySet()) {
			Integer itemId = entry.getKey();
			Integer num = entry.getValue();
			rewardItems.add(itemId);
			rewardCount.add(num);
			playerItemService.givePlayerItem(wPlayer, itemId, num, 126003);
		}
		// The purchase count is raised by one and saved after the items change hands. The reply
		// lists item and count pairs in the map's iteration order.
		day_num.put(configId, buyTimes + 1);
		activitiesLogInfoService.updateActivityLogInfo(activityLogInfo);
		ReceiveActivityRewardOK rewardOk = new ReceiveActivityRewardOK();
		rewardOk.setRewardItems(ServiceUtils.getInts(rewardItems.toArray()));
		rewardOk.setRewardCount(ServiceUtils.getInts(rewardCount.toArray()));
		rewardOk.setActivityType(activityType);
		wPlayer.sendData(rewardOk);
	}

	/**
	 * 新增物品商店
	 * 
	 * @param player
	 * @param activityReward
	 * @param activitiesInfo
	 * @param playerId
	 * @param activityType
	 * @param rewardId
	 */
	private void newShop(WorldPlayer player, ReceiveActivityReward activityReward, ActivityInfo activitiesInfo, int playerId,
			int activityType, int rewardId) {
		// A one-shop purchase. The player's remaining buys live in info.count and not in day_num.
		int activityId = activityReward.getActivityId();
		ActivitiesLogInfo logInfo = activitiesLogInfoService.getActivityLogInfoById(playerId);
		PlayerActivityInfo info = logInfo.getActivityInfomation().get(activityId);
		if (info == null) {
			sendFailReceive(player, activityType);
			return;
		}
		Date now = new Date();
		// Purchases only count between the activity's start and end times, both read as Date.
		if (now.before(activitiesInfo.getStartTime()) || now.after(activitiesInfo.getEndTime())) {
			sendFailReceive(player, activityType);
			return;
		}
		int count = info.getCount();
		if (count <= 0) {
			sendFailReceive(player, activityType);
			return;
		}
		int price = -1;
		try {
			// The price is read from the first entry of the finishCondition JSON array, taking the
			// text after its first comma and then after the colon. An entry like "x:1,y:50" gives
			// 50.
			price = Integer.parseInt(JSONArray.fromObject(activitiesInfo.getFinishCondition()).getString(0).split(",")[1].split(":")[1]);
		} catch (Exception e) {
			log.error("com.privelix.empire.world.server.service.base.impl.ReceiveActivityRewardService.getGiftItem:玩家购买活动礼包失败！");
			log.error("", e);
		}
		// A parse failure leaves -1, which becomes a fixed price of 10.
		if (price == -1) {
			price = 10;
		}
		// Type 2003 pays with the item service's huobi id. Type 3009 pays with item id 1.
		int costItemId = activityType == 2003 ? ServiceManager.getManager().getItemService().getHuobiId() : 1;
		if (!playerItemService.enoughByItemId(player, costItemId, price)) {
			sendFailReceive(player, activityType);
			return;
		}
		// The count is decremented and written through the cache before payment, and a cache error
		// is only logged.
		info.setCount(count - 1);
		try {
			cacheService.update(logInfo);
		} catch (Throwable e) {
			log.error("", e);
		}
		// SendReward always gets index 0 here, so the first formula entry is granted and status
		// slot 0 is marked.
		if (activityType == 3009) {
			playerItemService.usePlayerItemByItemId(player, 1, price, 12019);
			SendReward(player, activityId, playerId, 0, activitiesInfo, logInfo, info.getStatus(), activityReward);
		} else if (activityType == 2003) {
			int huobiId = ServiceManager.getManager().getItemService().getHuobiId();
			playerItemService.usePlayerItemByItemId(player, huobiId, price, 12028);
			SendReward(player, activityId, playerId, 0, activitiesInfo, logInfo, info.getStatus(), activityReward);
		}
	}

	/**
	 * 新增商城
	 * 
	 * @param player
	 * @param activityReward
	 * @param activitiesInfo
	 * @param playerId
	 * @param activityType
	 * @param rewardIndex
	 */
	private void discountPurchase(WorldPlayer player, ReceiveActivityReward activityReward, ActivityInfo activitiesInfo,
			int playerId, int activityType, int rewardIndex) {
		// Shared by types 3010, 3033 and 2002, which differ only in the currency item. The price
		// and the remaining buys are per reward index.
		Date now = new Date();
		if (now.before(activitiesInfo.getStartTime()) || now.after(activitiesInfo.getEndTime())) {
			sendFailReceive(player, activityType);
			return;
		}
		int activityId = activityReward.getActivityId();
		ActivitiesLogInfo logInfo = activitiesLogInfoService.getActivityLogInfoById(playerId);
		PlayerActivityInfo info = logInfo.getActivityInfomation().get(activityId);
		if (info == null) {
			sendFailReceive(player, activityType);
			return;
		}
		// day_num here is keyed by reward index and holds the buys left. A missing key or a value
		// of 0 or below rejects.
		Map<Integer, Integer> countLimit4Index = info.getDay_num();
		Integer countLeft = countLimit4Index.get(rewardIndex);
		if (countLeft == null || countLeft <= 0) {
			sendFailReceive(player, activityType);
			return;
		}
		int huobiId = ServiceManager.getManager().getItemService().getHuobiId();
		// -1 marks a type with no currency mapping and is rejected below. 3010 and 3033 pay with
		// item 1, and 2002 pays with the huobi id.
		int cousumeItemId = -1;
		if (activityType == 3010
				|| activityType == 3033) {
			cousumeItemId = 1;
		} else if (activityType == 2002) {
			cousumeItemId = huobiId;
		}
		if (cousumeItemId == -1) {
			sendFailReceive(player, activityType);
			return;
		}
		// finishCondition MAP，条件中有现价和原价，需要拿到现价的值付出现价
		int price = 0;
		// Takes the Nth "price:<digits>" that follows a comma, pipe or whitespace, where N is
		// rewardIndex. The leading separator stops it matching inside "oprice:". For "a:1,
		// oprice:100, price:80 ... oprice:50, price:30", index 1 gives 30.
		Pattern pattern = Pattern.compile("[,|\\s]+price:(\\d+)");
		Matcher matcher = pattern.matcher(activitiesInfo.getFinishCondition());
		int tempIndex = 0;
		while (matcher.find()) {
			if (tempIndex == rewardIndex) {
				price = Integer.valueOf(matcher.group(1));
				break;
			}
			tempIndex++;
		}
		// With no Nth match, price stays 0 and the request is rejected.
		if (price <= 0) {
			sendFailReceive(player, activityType);
			return;
		}
		if (!playerItemService.enoughByItemId(player, cousumeItemId, price)) {
			sendFailReceive(player, activityType);
			return;
		}
		// The counter drops before payment, and the slot is marked in SendReward.
		countLimit4Index.put(rewardIndex, countLeft - 1);
		playerItemService.usePlayerItemByItemId(player, cousumeItemId, price, 11017);
		SendReward(player, activityId, playerId, rewardIndex, activitiesInfo, logInfo, info.getStatus(), activityReward);
	}

	/**
	 * 新增商城价格对应的各种消耗类型
	 * 
	 * @param player
	 * @param activityReward
	 * @param activitiesInfo
	 */
	private void discountPurchaseByCostType(WorldPlayer player, ReceiveActivityReward activityReward,
			ActivityInfo activitiesInfo, int playerId, int activityType, int rewardIndex) {
		// The time window is checked by the activity's own isInActivity rather than by comparing
		// start and end here.
		Date now = new Date();
		if (!activitiesInfo.isInActivity(now)) {
			sendFailReceive(player, activityType);
			return;
		}
		int activityId = activityReward.getActivityId();
		ActivitiesLogInfo logInfo = activitiesLogInfoService.getActivityLogInfoById(playerId);
		PlayerActivityInfo info = logInfo.getActivityInfomation().get(activityId);
		if (info == null) {
			sendFailReceive(player, activityType);
			return;
		}
		// Same per-index remaining-buys map as discountPurchase.
		Map<Integer, Integer> countLimit4Index = info.getDay_num();
		Integer countLeft = countLimit4Index.get(rewardIndex);
		if (countLeft == null || countLeft <= 0) {
			sendFailReceive(player, activityType);
			return;
		}
		int cousumeItemId = -1;
		// finishCondition MAP，条件中有原价和现价，对应的消耗物品类型和现价，需要拿到现价和消耗类型
		String finishConditionStr = activitiesInfo.getFinishCondition();
		// Whitespace is stripped so the strict pattern below can match entries laid out across
		// spaces or lines.
		finishConditionStr = finishConditionStr.replaceAll("\\s", "");
		// Each entry must have num, oprice, price and cost in exactly this order. Group 3 is the
		// price paid and group 4 is the item id spent.
		Pattern pattern = Pattern.compile("num:(\\d+),oprice:(\\d+),price:(\\d+),cost:(\\d+)");
		Matcher matcher = pattern.matcher(finishConditionStr);
		int index = 0;
		int price = 0;
		while (matcher.find()) {
			// The post-increment compares the old index, so rewardIndex 0 takes the first match
			// and 1 takes the second.
			if (index++ == rewardIndex) {
				cousumeItemId = Integer.parseInt(matcher.group(4));
				price = Integer.parseInt(matcher.group(3));
				break;
			}
		}
		// Rejects when the index has no match or the price is zero or less.
		if (cousumeItemId == -1 || price <= 0) {
			sendFailReceive(player, activityType);
			return;
		}

		if (!playerItemService.enoughByItemId(player, cousumeItemId, price)) {
			sendFailReceive(player, activityType);
			return;
		}
		// Decrements the remaining buys, then charges cost×1 at the parsed price with origin code
		// 11017.
		countLimit4Index.put(rewardIndex, countLeft - 1);
		playerItemService.usePlayerItemByItemId(player, cousumeItemId, price, 11017);
		SendReward(player, activityId, playerId, rewardIndex, activitiesInfo, logInfo, info.getStatus(), activityReward);
	}

	/**
	 * 物品兑换
	 * 
	 * @param player
	 * @param activityReward
	 * @param activitiesInfo
	 */
	private void exchangeItem(WorldPlayer player, ReceiveActivityReward activityReward, ActivityInfo activitiesInfo,
			int playerId, int activityType, int rewardIndex) {
		// num is the exchange multiplier. A value of zero or less returns without any reply.
		int num = activityReward.getNum();
		if (num <= 0) {
			return;
		}
		Date now = new Date();
		if (now.before(activitiesInfo.getStartTime()) || now.after(activitiesInfo.getEndTime())) {
			sendFailReceive(player, activityType);
			return;
		}
		int activityId = activityReward.getActivityId();
		ActivitiesLogInfo logInfo = activitiesLogInfoService.getActivityLogInfoById(playerId);
		PlayerActivityInfo info = logInfo.getActivityInfomation().get(activityId);
		if (info == null) {
			sendFailReceive(player, activityType);
			return;
		}
		Map<Integer, Integer> countLimit4Index = info.getDay_num();
		Integer countLeft = countLimit4Index.get(rewardIndex);
		// num cannot exceed the remaining exchanges. With 3 left, num 4 is rejected while num 3 is
		// allowed.
		if (countLeft == null || countLeft <= 0 || num > countLeft) {
			sendFailReceive(player, activityType);
			return;
		}

		// Captures everything after the Nth "reward:" up to the next quote. After quotes and
		// backslashes are removed, it is parsed as the list of items to hand in.
		Pattern pattern = Pattern.compile("reward:([^\"]+)");
		Matcher matcher = pattern.matcher(activitiesInfo.getFinishCondition());
		int tempIndex = 0;
		List<RewardInfo> consumeList = new ArrayList<RewardInfo>(4);
		while (matcher.find()) {
			if (tempIndex == rewardIndex) {
				String consumeStr = matcher.group(1);
				consumeList = ServiceUtils.getRewardInfo(consumeStr.replace("\"", "").replace("\\", ""));
				break;
			}
			tempIndex++;
		}
		if (consumeList.isEmpty()) {
			sendFailReceive(player, activityType);
			return;
		}
		// Only items with use type 0 are counted here against count×num, for example 2 per
		// exchange × 3 needs 6. Other use types are checked in the next loop.
		for (RewardInfo rewardInfo : consumeList) {
			int needNum = rewardInfo.getCount() * num;
			int currentNum = playerItemService.getPlayerItemNum(player, rewardInfo.getItem().getId());
			if(rewardInfo.getItem().getUseType() == 0 && currentNum < needNum) {
				sendFailReceive(player, activityType);
				return;
			}
		}
		// Use type 1 items are paid by deleting the single player item record found by item id.
		// All other use types are spent as count×num.
		for (RewardInfo rewardInfo : consumeList) {
			if(rewardInfo.getItem().getUseType() == 1) {
				PlayerItem playerItem = playerItemService.getPlayerItemByItemId(playerId, rewardInfo.getItem().getId());
				if(playerItem == null) {
					sendFailReceive(player, activityType);
					return;
				}
				playerItemService.deletePlayerItem(player, playerItem.getPlayerItemId(), 12019);
			} else {
				playerItemService.usePlayerItemByItemId(player, rewardInfo.getItem().getId(), rewardInfo.getCount() * num,
						12019);
			}
		}
		// The remainder is clamped at 0 before it is stored.
		int lastNum = countLeft - num;
		countLimit4Index.put(rewardIndex, lastNum < 0 ? 0 : lastNum);
		SendReward(player, activityId, playerId, rewardIndex, activitiesInfo, logInfo, info.getStatus(), activityReward);
		// After granting, the activity check runs again with arguments 0 and 2 for type 3038.
		activitiesInfoService.activityInfoCheckMain(0, 2, player, new Object[] {}, 3038);
	}

	/**
	 * 返利活动
	 * 
	 * @param player
	 * @param activityReward
	 * @param activitiesInfo
	 */
	private void backReward(WorldPlayer player, ReceiveActivityReward activityReward, ActivityInfo activitiesInfo,
			int playerId, int activityType) {
		// Claimed once per activity. The total reward is built from every BackReward row whose id
		// is in the player's reward set.
		Date now = new Date();
		if (now.before(activitiesInfo.getStartTime()) || now.after(activitiesInfo.getEndTime())) {
			sendFailReceive(player, activityType);
			return;
		}
		int activityId = activityReward.getActivityId();
		ActivitiesLogInfo logInfo = activitiesLogInfoService.getActivityLogInfoById(playerId);
		PlayerActivityInfo info = logInfo.getActivityInfomation().get(activityId);
		if (info == null) {
			sendFailReceive(player, activityType);
			return;
		}
		// The status list must still contain a 0. It is then replaced by [1] and saved before
		// rewards are computed, so the claim stays recorded even if the reward map ends up empty.
		List<Integer> status = info.getStatus();
		// An already claimed activity returns without any reply.
		if (!status.contains(0))
			return;
		status.clear();
		status.add(1);
		info.setStatus(status);
		activitiesLogInfoService.updateActivityLogInfo(logInfo);
		List<BackReward> all = new ArrayList<BackReward>();
		try {
			// On a cache error the empty list stays in place, the reward map stays empty, and the
			// player gets a failure reply.
			all = cacheService.getAll(BackReward.class);
		} catch (Throwable e1) {
			e1.printStackTrace();
		}
		Map<Integer, Integer> rewardMap = new HashMap<Integer, Integer>();
		// Rewards are summed per item id across all matching rows. Two rows giving item 5 ×10 and
		// ×20 yield item 5 ×30.
		for (int id : info.getRewardSet()) {
			for (BackReward backReward : all) {
				try {
					if (backReward.getId() == id) {
						List<RewardInfo> rewardInfo = ServiceUtils.getRewardInfo(backReward.getReward());
						for (RewardInfo ri : rewardInfo) {
							if (rewardMap.containsKey(ri.getItem().getId())) {
								rewardMap.put(ri.getItem().getId(), rewardMap.get(ri.getItem().getId()) + ri.getCount());
							} else {
								rewardMap.put(ri.getItem().getId(), ri.getCount());
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		if (rewardMap.isEmpty()) {
			sendFailReceive(player, activityType);
			return;
		}
		List<Integer> rewardItems = new ArrayList<Integer>();
		List<Integer> rewardCount = new ArrayList<Integer>();
		IItemService itemService = ServiceManager.getManager().getItemService();
		for (Map.Entry<Integer, Integer> entry : rewardMap.entrySet()) {
			// Every back reward item is granted with origin code 100002.
			int originType = 100002;
			Item item = itemService.getItemById(entry.getKey());
			// Unknown items and items for the other sex are skipped without a reply entry. Sex 2
			// fits any player.
			if (item != null) {
				// 检查性别和 需求性别是否满足
				if (item.getSex() == 2 || item.getSex() == player.getPlayer().getSex().byteValue()) {
					rewardItems.add(item.getId());
					rewardCount.add(entry.getValue());
					playerItemService.givePlayerItem(player, item.getId(), entry.getValue(), originType);
				}
			}
		}
		ReceiveActivityRewardOK rewardOk = new ReceiveActivityRewardOK();
		rewardOk.setRewardItems(ServiceUtils.getInts(rewardItems.toArray()));
		rewardOk.setRewardCount(ServiceUtils.getInts(rewardCount.toArray()));
		rewardOk.setActivityType(activityType);
		player.sendData(rewardOk);
		// The red dot for type 3024 is removed after the reply.
		ServiceManager.getManager().getPlayerRedDotService().removeRedDotForActivity(player, 3024);
	}

	private void getDayItem(WorldPlayer player, ReceiveActivityReward activityReward, ActivityInfo activitiesInfo,
			int playerId, int activityType, int rewardId) {
		// Looks up the record by the activity's own id, not the request's, but SendReward receives
		// the same id, so both agree.
		ActivitiesLogInfo logInfo = activitiesLogInfoService.getActivityLogInfoById(player.getId());
		Map<Integer, PlayerActivityInfo> activityInfomation = logInfo.getActivityInfomation();
		PlayerActivityInfo playerActivityInfo = activityInfomation.get(activitiesInfo.getId());
		if (playerActivityInfo == null) {
			// A missing record or an already claimed slot returns silently, with no failure reply.
			return;
		}
		List<Integer> status = playerActivityInfo.getStatus();
		if (status.get(rewardId) != 0) {
			return;
		}
		// The slot is marked 1 and cached before the red dot check and SendReward. SendReward sets
		// it to 1 again and saves.
		status.set(rewardId, 1);
		try {
			cacheService.update(logInfo);
		} catch (Throwable e) {
			log.error("", e);
		}
		// The red dot stays while any slot is still 0 and is removed once all are claimed.
		boolean flag = false;
		for (int i = 0; i < status.size(); i++) {
			if (status.get(i) == 0) {
				flag = true;
			}
		}
		if (flag) {
			playerRedDotService.addActivityRedDot(player, activityType);
		} else {
			playerRedDotService.removeRedDotForActivity(player, activityType);
		}
		SendReward(player, activitiesInfo.getId(), playerId, rewardId, activitiesInfo, logInfo, status, activityReward);
	}

	private void limitLoading(WorldPlayer player, ReceiveActivityReward activityReward, ActivityInfo activitiesInfo,
			int playerId, int activityType, int rewardId) {
		int activityId = activityReward.getActivityId();

		// flag is true when the login time predates this morning, and time is the seconds since
		// the last login. Both go to the type 7 activity check, which runs before the status list
		// below is read.
		boolean flag = player.getLoginTime() < DateUtil.getMorning(new Date()).getTime();
		int time = (int) ((System.currentTimeMillis() - player.getLastLoginTime()) / 1000);
		ServiceManager.getManager().getActivitiesInfoService().activityInfoCheckSub(player, 7, time, flag);

		ActivitiesLogInfo logInfo = activitiesLogInfoService.getActivityLogInfoById(playerId);
		List<Integer> status = logInfo.getActivityInfomation().get(activityId).getStatus();
		if (status.get(rewardId) != 0) {
			sendFailReceive(player, activityType);
			return;
		}
		// tips is a JSON array with one MM-dd string per reward index. The reward can only be
		// claimed on the day whose formatted date equals its tip.
		JSONArray tips = JSONArray.fromObject(activitiesInfo.getTips());
		String tip = tips.getString(activityReward.getRewardId());
		String now = new SimpleDateFormat("MM-dd").format(new Date());
		if (!tip.equals(now)) {
			playerRedDotService.removeRedDotForActivity(player, activitiesInfo.getActivityType());
			sendFailReceive(player, activityType);
			return;
		}
		// The stored count plus the seconds since login must reach num minutes. With num 30, 1800
		// seconds are needed, so a count of 600 plus 1200 seconds online passes.
		int count = logInfo.getActivityInfomation().get(activityId).getCount();
		JSONArray array = JSONArray.fromObject(activitiesInfo.getFinishCondition());
		int num = Integer.parseInt(array.getString(rewardId).split(",")[0].replace("num:", ""));
		if (count + (System.currentTimeMillis() - player.getLoginTime()) / 1000 - (num * 60) < 0) {
			// On a too-early claim the red dot is dropped only when no slot is still 0.
			if (status.indexOf(0) == -1) {
				playerRedDotService.removeRedDotForActivity(player, activitiesInfo.getActivityType());
			}
			sendFailReceive(player, activityType);
			return;
		}
		playerRedDotService.removeRedDotForActivity(player, activitiesInfo.getActivityType());
		SendReward(player, activityId, playerId, rewardId, activitiesInfo, logInfo, status, activityReward);
	}

	private void getGiftItem(WorldPlayer player, ReceiveActivityReward activityReward, ActivityInfo activitiesInfo,
			int playerId, int activityType, int rewardId) {

		int activityId = activityReward.getActivityId();
		ActivitiesLogInfo logInfo = activitiesLogInfoService.getActivityLogInfoById(playerId);
		PlayerActivityInfo info = logInfo.getActivityInfomation().get(activityId);
		if (info == null) {
			sendFailReceive(player, activityType);
			return;
		}
		Date now = new Date();
		if (now.before(activitiesInfo.getStartTime()) || now.after(activitiesInfo.getEndTime())) {
			sendFailReceive(player, activityType);
			return;
		}
		// The number of days since the start selects today's formula entry, capped at the last
		// one. With 3 formulas on day 5 the index is 2, while day_num is still read and written
		// under key 5.
		JSONArray formulas = JSONArray.fromObject(activitiesInfo.getItemFormula());
		int size = formulas.size();
		int rightDay = getRightDay(0, activitiesInfo.getStartTime());
		int index = rightDay > size - 1 ? size - 1 : rightDay;
		Map<Integer, Integer> map = info.getDay_num();

		// The value is unboxed directly, so day_num must already hold an entry for today's day
		// number.
		int count = map.get(rightDay);
		if (count <= 0) {
			sendFailReceive(player, activityType);
			return;
		}
		List<Integer> status = info.getStatus();

		// Same price parsing as newShop, but from today's finishCondition entry. A failure falls
		// back to 10.
		int price = -1;
		try {
			price = Integer.parseInt(
					JSONArray.fromObject(activitiesInfo.getFinishCondition()).getString(index).split(",")[1].split(":")[1]);
		} catch (Exception e) {
			log.error("com.privelix.empire.world.server.service.base.impl.ReceiveActivityRewardService.getGiftItem:玩家购买活动礼包失败！");
			log.error("", e);
		}
		if (price == -1) {
			price = 10;
		}
		// Type 2004 pays with the huobi id and type 24 with item 1.
		int costItemId = activityType == 2004 ? ServiceManager.getManager().getItemService().getHuobiId() : 1;
		if (!playerItemService.enoughByItemId(player, costItemId, price)) {
			sendFailReceive(player, activityType);
			return;
		}
		// Today's counter drops before payment. SendReward then reads the same day counter as its
		// count for the red dot and slot rules of type 24.
		count = count - 1;
		map.put(rightDay, count);
		if (activityType == 24) {
			playerItemService.usePlayerItemByItemId(player, 1, price, 12019);
			SendReward(player, activityId, playerId, index, activitiesInfo, logInfo, status, activityReward);
		} else if (activityType == 2004) {
			int huobiId = ServiceManager.getManager().getItemService().getHuobiId();
			playerItemService.usePlayerItemByItemId(player, huobiId, price, 12019);
			SendReward(player, activityId, playerId, index, activitiesInfo, logInfo, status, activityReward);
		}
	}

	@Override
	public int getRightDay(int i, Date startTime) {
		// Counts whole days from startTime to today by moving startTime forward one day per call
		// until DateUtil.isSameDay matches. A start two days ago returns 2 when called with 0.
		if (DateUtil.isSameDay(new Date(), startTime)) {
			return i;
		}
		i++;
		// 24×3600×1000 is 86,400,000, which fits in an int before it is added to the long time.
		return getRightDay(i, new Date(startTime.getTime() + 24 * 3600 * 1000));
	}

	private void revertEnergy(WorldPlayer player, ReceiveActivityReward activityReward, ActivityInfo activitiesInfo,
			int playerId, int activityType, int rewardId) {
		try {
			int activityId = activityReward.getActivityId();
			ActivitiesLogInfo logInfo = activitiesLogInfoService.getActivityLogInfoById(playerId);
			// nowTime is the start of today, used to tell whether the last claim happened today.
			long nowTime = DateUtil.getMorning(new Date()).getTime();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// With no stored claim time, the server launch date counts as the last claim.
			// Otherwise lastLoadTime is parsed in the same format SendReward writes for type 27.
			Date lastReceive = Server.config.getLaunchServerDate();
			PlayerActivityInfo info = logInfo.getActivityInfomation().get(activityId);
			if (info != null && !StringUtils.isBlank(info.getLastLoadTime())) {
				lastReceive = sdf.parse(info.getLastLoadTime());
			}
			List<Integer> status = info.getStatus();
			List<Integer> nums = info.getNums();
			List<Integer> rebates = info.getRebates();

			int currHour = new Date().getHours();
			boolean flag = false;
			// nums and rebates are parallel lists of start and end hours. A claim is allowed when
			// the current hour lies in some window [nums[i], rebates[i]) and the last claim came
			// before today or before that window's start. For window 12–14 at 13h, a claim at 9h
			// today passes but one at 12h fails.
			for (int i = 0; i < nums.size(); i++) {
				if (currHour >= nums.get(i) && currHour < rebates.get(i)) {
					if (lastReceive.getTime() < nowTime || lastReceive.getHours() < nums.get(i)) {
						flag = true;
					}
				}
			}
			if (!flag) {
				sendFailReceive(player, activitiesInfo.getActivityType());
				return;
			}
			SendReward(player, activityId, playerId, rewardId, activitiesInfo, logInfo, status, activityReward);
		} catch (Exception e) {
			log.error("", e);
		}
	}

	private void SendReward(WorldPlayer player, int activityId, int playerId, int rewardId, ActivityInfo activitiesInfo,
			ActivitiesLogInfo logInfo, List<Integer> status, ReceiveActivityReward activityReward) {

		// For the exchange types, every reward count is multiplied by the request's num.
		int activityType = activitiesInfo.getActivityType();
		int rewardMultiple = 1;
		if (activityType == 3011 || activityType == 2011 || activityType == 3038) {
			rewardMultiple = activityReward.getNum();
		}
		List<Integer> rewardItems = new ArrayList<Integer>();
		List<Integer> rewardCount = new ArrayList<Integer>();
		// The formula at rewardId is taken from the itemFormula JSON array with quotes stripped,
		// then parsed for the player's sex.
		JSONArray fromObject = JSONArray.fromObject(activitiesInfo.getItemFormula());
		String formulas = fromObject.getString(rewardId).replace("\"", "");
		PlayerActivityInfo info = logInfo.getActivityInfomation().get(activityId);
		// count defaults to info.count. For types 24 and 2004 it becomes today's day_num value,
		// which the type 24 rules below depend on.
		int count = info.getCount();
		if (activityType == 24 || activityType == 2004) {
			int day = ServiceManager.getManager().getReceiveActivityRewardService().getRightDay(0,
					activitiesInfo.getStartTime());
			count = logInfo.getActivityInfomation().get(activityId).getDay_num().get(day);
		}
		try {
			IAwakeService awakeService = ServiceManager.getManager().getAwakeService();
			List<RewardInfo> rewardList = ServiceUtils.getRewardInfo(formulas, player.getPlayer().getSex().intValue());
			Map<Integer, Integer> petMailMap = new HashMap<Integer, Integer>();
			Map<Integer, Integer> prayMailMap = new HashMap<Integer, Integer>();
			for (RewardInfo reward : rewardList) {
				int itemCount;
				Item item = reward.getItem();
				if (item == null) {
					continue;
				}
				// 检查性别和 需求性别是否满足
				if (item.getSex() == 2 || item.getSex() == player.getPlayer().getSex().byteValue()) {
					// The item fits the player's sex, since a sex of 2 fits anyone. Its count is
					// the formula count times the multiplier.
					itemCount = reward.getCount() * rewardMultiple;
					// 宠物检查是否可添加
					if (item.isPet()) {
						// Pets beyond capacity go to mail. If 5 are granted and only 3 fit, 3 are
						// added now and 2 are mailed.
						int canAddNum = ServiceManager.getManager().getPlayerPetService().canAddPetNum(player, item, itemCount);
						if (canAddNum < itemCount) {
							petMailMap.put(item.getId(), itemCount - canAddNum);
							itemCount = canAddNum;
						}
					} else if (item.isNotEntity()) {
						// Items flagged not-entity are capped by pray capacity and the overflow is
						// mailed, the same way as pets.
						int canAddNum = ServiceManager.getManager().getPrayService().canAddPrayNum(player, item.getId(), itemCount);
						if (canAddNum < itemCount) {
							prayMailMap.put(item.getId(), itemCount - canAddNum);
							itemCount = canAddNum;
						}
					}
					// The reply records the count after capping but before the type 27 awake
					// bonus, so the two can differ.
					rewardItems.add(item.getId());
					rewardCount.add(itemCount);
					// Origin code 11017 is used, except 11020 for the type 3015 activity.
					int originType = 11017;
					if (activitiesInfo.getActivityType() == 3015) {
						originType = 11020;
					}
					if (activityType == 27) {
						// For type 27 the awake service recalculates the count with argument 6.
						itemCount = awakeService.addPercentCount(item.getId(), playerId, 6, itemCount);
					}

					// Zero-count items are still passed when their use type is not 0. A failure
					// adding one item is logged and the loop goes on to the rest.
					if (itemCount > 0 || item.getUseType() != 0) {
						try {
							playerItemService.checkCanAddFishion(player, item.getId(), itemCount, originType);
						} catch (Exception e) {
							log.error("", e);
							log.info("领取奖励出错,playerId:" + player.getId() + ",activityId:" + activityId + ",activityType:"
									+ activityType + ",rewardId:" + rewardId + ",itemId:" + item.getId());
						}

					}
				}
			}
			// 超出上限的宠物通过邮件发送
			if (!petMailMap.isEmpty()) {
				// Mails collected pet overflow in one batch after all items are processed, with
				// origin code 11017.
				ServiceManager.getManager().getPlayerPetService().sendPetMaxMail(player, petMailMap, 11017);
			}
			// 超出上限的祈祷物品通过邮件发送
			if (!prayMailMap.isEmpty()) {
				ServiceManager.getManager().getPrayService().sendPrayMaxMail(player, prayMailMap, 11017);
			}
			// The slot is marked claimed only after all items are handled. Types 24 and 27
			// overwrite it again below.
			status.set(rewardId, 1);
			// Type 24 clears its dot when today's counter was 1, type 1 always clears its own, and
			// other types clear theirs once no slot is 0.
			if (activityType == 24 && count == 1) {
				playerRedDotService.removeRedDotForActivity(player, activityType);
			} else if (activityType == 1) {
				playerRedDotService.removeRedDotForActivity(player, activityType);
			} else if (activityType == 3015) {
				// For type 3015 the dot of type 1 is removed only when every slot equals 1.
				// Otherwise red dot 142 is set to value 1.
				boolean remove = true;
				for (Integer statusItem : status) {
					// 只要有一个未领取，就不移除红点
					if (statusItem != 1) {
						remove = false;
						break;
					}
				}
				if (remove) {
					playerRedDotService.removeRedDotForActivity(player, 1);
				} else {
					playerRedDotService.addRedDot(player.getId(), PlayerRedDotService.REDDOTTYPE_142, (short) 1);
				}
			} else if (activityType != 24 && status.indexOf(0) == -1) {
				playerRedDotService.removeRedDotForActivity(player, activityType);
			}
			// The success reply lists the granted item ids and counts in formula order.
			ReceiveActivityRewardOK rewardOk = new ReceiveActivityRewardOK();
			rewardOk.setRewardItems(ServiceUtils.getInts(rewardItems.toArray()));
			rewardOk.setRewardCount(ServiceUtils.getInts(rewardCount.toArray()));
			rewardOk.setActivityType(activityType);
			player.sendData(rewardOk);
			info.setStatus(status);

			// The stored claim time takes a different format per type: epoch millis for 7, MM-dd
			// for 8, 3029 and 5010, and a full timestamp for 27, which revertEnergy parses back.
			if (activityType == 7) {
				info.setLastLoadTime(String.valueOf(new Date().getTime()));
			} else if (activityType == 8 ||
					activityType == 3029 ||
					activityType == 5010) {
				info.setLastLoadTime(new SimpleDateFormat("MM-dd").format(new Date()));
			} else if (activityType == 24) {
				// For type 24 the slot becomes -1 while buys remain and 1 on the last one, with
				// count keeping count-1.
				info.setCount(count - 1);
				if (count - 1 <= 0) {
					status.set(rewardId, 1);
				} else {
					status.set(rewardId, -1);
				}
				info.setStatus(status);
			} else if (activityType == 27) {
				// Type 27 slots return to -1 so the window and time checks in revertEnergy, not
				// the slot, govern later claims.
				status.set(rewardId, -1);
				info.setLastLoadTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			}
			if (activityType == 18) {
				// Type 18 passes both list values packed together. For nums 3 and rebates 7 it
				// passes 3×1000+7 = 3007.
				logInfo.receiveReward(activityType, info.getNums().get(rewardId) * 1000 + info.getRebates().get(rewardId));
			} else {
				logInfo.receiveReward(activityType, info.getNums().get(rewardId));
			}
			// The record is saved after both lists and the time are updated, then the game log
			// gets the formula text and reward index.
			activitiesLogInfoService.updateActivityLogInfo(logInfo);
			if (activityReward != null) {
				GameLogService.activityFinish(player.getId(), activityType, formulas, activityReward.getRewardId());
			} else {
				GameLogService.activityFinish(player.getId(), activityType, formulas, 0);
			}
		} catch (Exception e) {
			log.error("", e);
		}
	}

	private void sendFailReceive(WorldPlayer player, int type) {
		// Builds the failure reply, which carries the given type and a single -1 in both the item
		// and count arrays.
		ReceiveActivityRewardOK receiveActivityRewardOK = new ReceiveActivityRewardOK();
		receiveActivityRewardOK.setActivityType(type);
		receiveActivityRewardOK.setRewardCount(new int[] { -1 });
		receiveActivityRewardOK.setRewardItems(new int[] { -1 });
		player.sendData(receiveActivityRewardOK);
	}

}
