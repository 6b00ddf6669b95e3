/*
 * Answers a request for daily discount offers (activity 5000 in the player's channel map). It
 * merges each discount config with the player's purchase count for that config id and sends the
 * result as parallel arrays. It also sends the seconds left until the next morning. If the
 * activity, its configs or the player's entry for it is missing, the handler logs and returns
 * without replying. Any exception becomes a ProtocolException carrying the localized unknown-error
 * text.
 */
package com.privelix.empire.world.server.handler.activity;

import com.privelix.empire.protocol.data.activity.GetDailyDiscountInfoOk;
import com.privelix.empire.world.bean.ActivitiesLogInfo;
import com.privelix.empire.world.bean.ActivityInfo;
import com.privelix.empire.world.bean.DailyDiscountConfig;
import com.privelix.empire.world.bean.PlayerActivityInfo;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IActivitiesInfoService;
import com.privelix.empire.world.server.service.base.IActivitiesLogInfoService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang.time.DateUtils;
import org.apache.log4j.Logger;

/**
 * 获取每日折扣活动信息
 */
public class GetDailyDiscountInfoHandler implements IDataHandler {
	/**
	 * An instance logger, which also records the early-exit cases that send the client nothing.
	 */
	Logger log = Logger.getLogger(GetDailyDiscountInfoHandler.class);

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
			Map<Integer, ActivityInfo> activityMap = activityInfoService.getPlayerChannelActivityInfoMap(wPlayer);
			ActivityInfo activityInfo = activityMap.get(5000);
			if (activityInfo == null) {
				log.error("每日折扣,活动不存在!");
				return;
			}
			// Only a null list is rejected. An empty list passes through and yields zero-length
			// arrays in the reply.
			List<DailyDiscountConfig> dailyDiscountConfigs = activityInfoService.getDailyDiscountConfig(wPlayer);
			if (dailyDiscountConfigs == null) {
				log.error("每日折扣,活动不存在!");
				return;
			}
			IActivitiesLogInfoService activitiesLogInfoService = manager.getActivitiesLogInfoService();
			int playerId = wPlayer.getId();
			ActivitiesLogInfo activityLogInfo = activitiesLogInfoService.getActivityLogInfoById(playerId);
			Map<Integer, PlayerActivityInfo> activityInfomation = activityLogInfo.getActivityInfomation();
			int activityId = activityInfo.getId();
			PlayerActivityInfo playerActivityInfo = activityInfomation.get(activityId);
			// The player's log has no entry for this activity yet, so no reply is built.
			if (playerActivityInfo == null) {
				log.error("每日折扣,活动不存在!");
				return;
			}
			// Maps a discount config id to how many times the player has used that offer. This is
			// the source of the times array.
			ConcurrentHashMap<Integer, Integer> day_num = playerActivityInfo.getDay_num();
			int size = dailyDiscountConfigs.size();
			// Every array has one slot per config, and index i in each of them describes the same
			// config. The client depends on this alignment.
			int[] configId = new int[size];
			String[] oPrice = new String[size];
			String[] price = new String[size];
			int[] needVip = new int[size];
			String[] reward = new String[size];
			int[] timesLimit = new int[size];
			int[] times = new int[size];
			// 封装数据
			for (int i = 0; i < size; i++) {
				DailyDiscountConfig config = dailyDiscountConfigs.get(i);
				configId[i] = config.getId();
				oPrice[i] = config.getoPrice();
				price[i] = config.getPrice();
				needVip[i] = config.getNeedVipLv();
				reward[i] = config.getReward();
				timesLimit[i] = config.getNumLimit();
				// MapUtils.getIntValue returns 0 when the config id is absent from day_num, so
				// offers never used show 0 times.
				times[i] = MapUtils.getIntValue(day_num, config.getId(), 0);
			}
			GetDailyDiscountInfoOk ok = GetDailyDiscountInfoOk.valueOf(configId, oPrice, price, needVip, reward, timesLimit, times);
			// 计算倒计时时间
			Date now = new Date();
			// Adds one day to now, then takes DateUtil's morning of that date as the reset point.
			Date nextMor = DateUtil.getMorning(DateUtils.addDays(now, 1));
			// The seconds between that reset point and now, narrowed to int. For example, if the
			// reset point is 00:00:00 and it is now 22:30:00, the countdown is 5400.
			int countdown = (int) DateUtil.compareDateOnSecond(nextMor, now);
			ok.setCountdown(countdown);
			wPlayer.sendData(ok);
		} catch (Exception ex) {
			log.error(ex, ex);
			throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "UNKNOWN_ERROR_MESSAGE"));
		}

	}

}
