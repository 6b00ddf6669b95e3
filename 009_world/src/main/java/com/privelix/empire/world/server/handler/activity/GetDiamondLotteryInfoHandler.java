/*
 * Answers a request for the diamond wheel (activity 5001 in the player's channel map). It sends
 * the player's remaining spins, the spin cost from the VIP restriction row, and every
 * DiamondLottery entry as paired id and reward arrays. The remaining spins are the restriction's
 * count minus the player's used count for the activity, never below zero. A missing activity,
 * player entry or restriction ends the request without a reply. Any Throwable is logged and turned
 * into a ProtocolException.
 */
package com.privelix.empire.world.server.handler.activity;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.protocol.data.activity.GetDiamondLotteryInfoOk;
import com.privelix.empire.world.bean.ActivitiesLogInfo;
import com.privelix.empire.world.bean.ActivityInfo;
import com.privelix.empire.world.bean.DiamondLottery;
import com.privelix.empire.world.bean.PlayerActivityInfo;
import com.privelix.empire.world.bean.VipRestriction;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IActivitiesInfoService;
import com.privelix.empire.world.server.service.base.IActivitiesLogInfoService;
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
 * 获取钻石转盘信息
 */
public class GetDiamondLotteryInfoHandler implements IDataHandler {
	Logger log = Logger.getLogger(GetDiamondLotteryInfoHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
		if (wPlayer == null) {
			return;
		}
		try {
			ServiceManager manager = ServiceManager.getManager();
			IActivitiesInfoService activityInfoService = manager.getActivitiesInfoService();
			Map<Integer, ActivityInfo> activityInfoMap = activityInfoService.getPlayerChannelActivityInfoMap(wPlayer);
			ActivityInfo activityInfo = activityInfoMap.get(5001);
			if (activityInfo == null) {
				// With no activity 5001 for the player's channel, the handler returns without a
				// reply and without a log entry.
				return;
			}
			// 获取活动次数
			IActivitiesLogInfoService activityLogInfoService = manager.getActivitiesLogInfoService();
			int playerId = wPlayer.getId();
			ActivitiesLogInfo activityLogInfo = activityLogInfoService.getActivityLogInfoById(playerId);
			Map<Integer, PlayerActivityInfo> activityInfomation = activityLogInfo.getActivityInfomation();
			int activityId = activityInfo.getId();
			PlayerActivityInfo playerActivityInfo = activityInfomation.get(activityId);
			if (playerActivityInfo == null) {
				return;
			}
			// The activity's used count, which is taken away from the VIP allowance below.
			int currentTimes = playerActivityInfo.getCount();
			byte vipLevel = wPlayer.getVIPLevel();
			IVipRestrictionService vipRestrictionService = manager.getVipRestrictionService();
			// The restriction row is found by the player's VIP level together with type 18.
			// Without it neither the cost nor the allowance is known, so only the missing pair is
			// logged.
			VipRestriction restriction = vipRestrictionService.getRestriction(vipLevel, (byte) 18);
			if (restriction == null) {
				log.error("钻石转盘,vip限购表不存在!vipLevel:" + vipLevel + "\tplayerId:" + playerId);
				return;
			}
			String cost = restriction.getCost();
			// Clamped at zero. With a count of 10 and 3 used, leftTimes is 7. With a count of 5
			// and 7 used (for example after the VIP level dropped), it is 0 instead of -2.
			int leftTimes = Math.max(0, restriction.getCount() - currentTimes);
			ICacheService cacheService = manager.getCacheService();
			// The order returned by the cache service sets the order of the wheel slots. The id
			// and reward at the same index always come from one entry.
			List<DiamondLottery> allDiamondLottery = cacheService.getAll(DiamondLottery.class);
			int size = allDiamondLottery.size();
			int[] indexArr = new int[size];
			String[] rewardArr = new String[size];
			for (int i = 0; i < size; i++) {
				DiamondLottery diamondLottery = allDiamondLottery.get(i);
				indexArr[i] = diamondLottery.getId();
				rewardArr[i] = diamondLottery.getReward();
			}
			GetDiamondLotteryInfoOk ok = GetDiamondLotteryInfoOk.valueOf(leftTimes, cost, indexArr, rewardArr);
			wPlayer.sendData(ok);
		} catch (Throwable ex) {
			log.error(ex, ex);
			throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "UNKNOWN_ERROR_MESSAGE"));
		}

	}

}
