/*
 * Runs one paid draw of the diamond lottery for the requesting player. It requires activity 5001
 * in the player's channel activity map and a per-player record for that activity, and it caps
 * draws by the VIP restriction row for the player's VIP level. It then checks the cost, picks a
 * weighted entry from every cached DiamondLottery, takes the cost, grants the rewards, increments
 * and saves the draw count and replies with DiamondLotteryOk.
 */
package com.privelix.empire.world.server.handler.activity;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.protocol.data.activity.DiamondLotteryOk;
import com.privelix.empire.world.bean.ActivitiesLogInfo;
import com.privelix.empire.world.bean.ActivityInfo;
import com.privelix.empire.world.bean.DiamondLottery;
import com.privelix.empire.world.bean.PlayerActivityInfo;
import com.privelix.empire.world.bean.VipRestriction;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IActivitiesInfoService;
import com.privelix.empire.world.server.service.base.IActivitiesLogInfoService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.IVipRestrictionService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 钻石抽奖
 */
public class DiamondLotteryHandler implements IDataHandler {

	Logger log = Logger.getLogger(DiamondLotteryHandler.class);

	/**
	 * 
	 * @see com.privelix.protocol.handler.IDataHandler#handle(com.privelix.protocol.data.AbstractData)
	 */
	@Override
	public void handle(AbstractData data) throws Exception {
		// 获取服务
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer wPlayer = (WorldPlayer) session.getPlayer(data
				.getSessionId());
		// No player bound to this session means there is nothing to do, and no error is returned.
		if (wPlayer == null) {
			return;
		}
		try {

			// 获取活动当前信息
			ServiceManager manager = ServiceManager.getManager();
			IActivitiesInfoService activityInfoService = manager
					.getActivitiesInfoService();
			Map<Integer, ActivityInfo> activityInfoMap = activityInfoService
					.getPlayerChannelActivityInfoMap(wPlayer);
			ActivityInfo activityInfo = activityInfoMap
					.get(5001);
			// If the activity is not present for this player's channel, the request is ignored
			// without a reply.
			if (activityInfo == null) {
				return;
			}

			IActivitiesLogInfoService activityLogInfoService = manager
					.getActivitiesLogInfoService();
			int playerId = wPlayer.getId();
			ActivitiesLogInfo activityLogInfo = activityLogInfoService
					.getActivityLogInfoById(playerId);
			Map<Integer, PlayerActivityInfo> activityInfomation = activityLogInfo
					.getActivityInfomation();
			int activityId = activityInfo.getId();
			PlayerActivityInfo playerActivityInfo = activityInfomation
					.get(activityId);
			// The player has no record for this activity, so there is no draw count to check or
			// update, and the request is ignored.
			if (playerActivityInfo == null) {
				return;
			}
			// 当前抽取次数
			int currentTimes = playerActivityInfo.getCount();

			// 获取当前vip等级最多次数
			byte vipLevel = wPlayer.getVIPLevel();
			IVipRestrictionService vipRestrictionService = manager
					.getVipRestrictionService();
			VipRestriction restriction = vipRestrictionService
					.getRestriction(vipLevel,
							(byte) 18);
			if (restriction == null) {
				log.error("钻石转盘,vip限购表不存在!vipLevel:" + vipLevel + "\tplayerId:"
						+ playerId);
				return;
			}

			// Remaining draws are the cap minus the draws so far, floored at 0. Example: a cap of
			// 5 with a count of 5 gives 0 and the FUND_VIPLIMIT error, while a count of 3 gives 2
			// and the draw goes on.
			int leftTimes = Math.max(0, restriction.getCount() - currentTimes);
			if (leftTimes <= 0) {
				throw new ProtocolException(data,
						GameMessageService.getGameMessage(
								wPlayer.getLanguage(),
								"FUND_VIPLIMIT"));
			}

			String cost = restriction.getCost();

			IPlayerItemService playerItemService = manager
					.getPlayerItemService();

			Map<Integer, Integer> costMap = ServiceUtils.parseProperty(cost);
			// Each cost item is checked for one draw's amount before anything is deducted, so a
			// shortfall aborts with no items taken.
			for (Map.Entry<Integer, Integer> entry : costMap.entrySet()) {
				Integer itemId = entry.getKey();
				Integer num = entry.getValue();
				boolean enoughByItemId = playerItemService.enoughByItemId(
						wPlayer, itemId, num);
				if (!enoughByItemId) {
					String language = wPlayer.getLanguage();
					throw new ProtocolException(
							data,
							GameMessageService
									.getGameMessage(
											language,
											"UNKNOWN_ERROR_MESSAGE"));
				}
			}

			// 钻石抽奖的所有信息都存在缓存
			ICacheService cacheService = manager.getCacheService();
			List<DiamondLottery> allDiamondLottery = cacheService
					.getAll(DiamondLottery.class);

			// 抽
			int totalWeight = 0;
			// The weight total spans all cached entries and bounds the random number used for the
			// pick below.
			for (DiamondLottery diamondLottery : allDiamondLottery) {
				int rate = diamondLottery.getRate();
				totalWeight += rate;
			}

			// Weighted pick. Example: rates 3, 7 with randomNum 5: 5-3=2, then 2-7 is below 0, so
			// the second entry wins. If nothing drops below 0, diamondLottery stays null and the
			// NPE further down becomes UNKNOWN_ERROR_MESSAGE after the cost has been taken.
			int randomNum = ServiceUtils.getRandomNum(0, totalWeight);
			DiamondLottery diamondLottery = null;
			for (DiamondLottery lottery : allDiamondLottery) {

				randomNum -= lottery.getRate();
				if (randomNum < 0) {
					diamondLottery = lottery;
					break;
				}
			}

			// The cost is deducted only after every check and the pick, by the same amounts that
			// were checked.
			for (Map.Entry<Integer, Integer> entry : costMap.entrySet()) {
				Integer itemId = entry.getKey();
				Integer num = entry.getValue();
				playerItemService.usePlayerItemByItemId(wPlayer,
						itemId,
						num,
						98008);
			}

			// 发奖
			String reward = diamondLottery.getReward();
			Map<Integer, Integer> rewardMap = ServiceUtils
					.parseProperty(reward);
			int size = rewardMap.size();
			int[] itemIdArr = new int[size];
			int[] itemNumArr = new int[size];
			int i = 0;
			// itemIdArr and itemNumArr are filled in the same order as the items are granted, so
			// index i pairs an item id with its count in the reply.
			for (Map.Entry<Integer, Integer> entry : rewardMap.entrySet()) {
				Integer itemId = entry.getKey();
				Integer num = entry.getValue();
				itemIdArr[i] = itemId;
				itemNumArr[i++] = num;
				playerItemService
						.givePlayerItem(wPlayer,
								itemId,
								num,
								98007);
			}
			// 记次
			playerActivityInfo.setCount(currentTimes + 1);
			activityLogInfoService.updateActivityLogInfo(activityLogInfo);

			DiamondLotteryOk ok = DiamondLotteryOk.valueOf(
					diamondLottery.getId(), itemIdArr, itemNumArr);
			wPlayer.sendData(ok);
		} catch (ProtocolException e) {
			throw e;
		} catch (Throwable ex) {
			log.error(ex, ex);
			throw new ProtocolException(data,
					GameMessageService.getGameMessage(wPlayer.getLanguage(),
							"UNKNOWN_ERROR_MESSAGE"));
		}
	}

}
