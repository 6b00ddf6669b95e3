/*
 * Buys one entry from a store tied to activity 5014, with a daily limit per entry. Counts live in
 * the player's activity log: lotteryNum holds the epoch second of the last reset, and day_num maps
 * market id to today's purchases. day_num is cleared when that second falls on another day. A
 * purchase first checks the entry exists, is under its limit and every cost is affordable. It then
 * deducts the costs, grants the reward for the player's sex, increments the count, saves the log
 * and replies with the remaining count.
 */
package com.privelix.empire.world.server.handler.activity;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.protocol.data.activity.PurchaseFootballQuizStore;
import com.privelix.empire.protocol.data.activity.PurchaseFootballQuizStoreOk;
import com.privelix.empire.world.bean.ActivitiesLogInfo;
import com.privelix.empire.world.bean.ActivityInfo;
import com.privelix.empire.world.bean.FootballQuizMarket;
import com.privelix.empire.world.bean.PlayerActivityInfo;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.item.RewardInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IActivitiesInfoService;
import com.privelix.empire.world.server.service.base.IActivitiesLogInfoService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

public class PurchaseFootballQuizStoreHandler implements IDataHandler {
	private Logger log = Logger.getLogger(GetFootballQuizStoreHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
		if (wPlayer == null) {
			return;
		}
		PurchaseFootballQuizStore req = (PurchaseFootballQuizStore) data;
		ICacheService cacheService = ServiceManager.getManager().getCacheService();
		IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
		IActivitiesInfoService activitiesInfoService = ServiceManager.getManager().getActivitiesInfoService();
		IActivitiesLogInfoService activitiesLogInfoService = ServiceManager.getManager().getActivitiesLogInfoService();
		// 查询活动信息
		ActivityInfo activityInfo = activitiesInfoService.getActivitiesInfoMap().get(5014);
		if (activityInfo == null) {
			return;
		}
		ActivitiesLogInfo logInfo = activitiesLogInfoService.getActivityLogInfoById(wPlayer.getId());
		PlayerActivityInfo playerActivityInfo = logInfo.getActivityInfomation().get(activityInfo.getId());
		Date now = new Date();
		// lotteryNum is read as seconds and rewritten as the current second. The reset runs before
		// the try block, so it happens even if the purchase then fails. This handler saves the log
		// only after a successful purchase.
		if (!DateUtil.isSameDayNew(now, new Date(playerActivityInfo.getLotteryNum() * 1000L))) {
			playerActivityInfo.setLotteryNum((int) (now.getTime() / 1000L));
			playerActivityInfo.getDay_num().clear();
		}

		try {
			FootballQuizMarket market = (FootballQuizMarket) cacheService.getBean(FootballQuizMarket.class, Integer.valueOf(req.getId()));
			if (market == null) {
				throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "UNKNOWN_ERROR_MESSAGE"));
			}

			// A market id missing from day_num counts as 0. With a limit of 3 and 3 recorded buys,
			// the request is refused.
			if (playerActivityInfo.getDay_num().getOrDefault(market.getId(), 0) >= market.getDayLimitNum()) {
				throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "FOOTBALL_MALL_BUY_LIMIT"));
			}

			// 检查钱是否足够
			List<ServiceUtils.ParamInfo> costs = ServiceUtils.parseParam(market.getCost());
			// All costs are checked before any is deducted, so a shortfall in the second cost
			// leaves the first untouched.
			for (ServiceUtils.ParamInfo paramInfo : costs) {
				if (!playerItemService.enoughByItemId(wPlayer, paramInfo.getKey(), paramInfo.getValue())) {
					throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "ITEM_NOT_ENOUGHT"));
				}
			}
			// 扣钱
			for (ServiceUtils.ParamInfo paramInfo : costs) {
				playerItemService.usePlayerItemByItemId(wPlayer, paramInfo.getKey(), paramInfo.getValue(), 160007);
			}
			// 发放奖励
			String rewardItem = wPlayer.getSex() == 0 ? market.getItemBoy() : market.getItemGirl();
			List<RewardInfo> rewardInfos = ServiceUtils.getRewardInfo(rewardItem);
			for (RewardInfo rewardInfo : rewardInfos) {
				playerItemService.givePlayerItem(wPlayer, rewardInfo.getItem().getId(), rewardInfo.getCount(), 160006);
			}
			// 记录今日购买次数
			int buyNum = playerActivityInfo.getDay_num().merge(market.getId(), 1, (x, y) -> x + y);
			activitiesLogInfoService.updateActivityLogInfo(logInfo);
			PurchaseFootballQuizStoreOk ok = new PurchaseFootballQuizStoreOk();
			ok.setId(req.getId());
			ok.setItem(rewardItem);
			ok.setLeaveNum(Math.max(market.getDayLimitNum() - buyNum, 0));
			wPlayer.sendData(ok);
		} catch (ProtocolException e) {
			throw e;
		} catch (Throwable e) {
			log.error("", e);
			throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "UNKNOWN_ERROR_MESSAGE"));
		}
	}
}
