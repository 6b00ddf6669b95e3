/*
 * Sends the player a personalised copy of the cached activity list. The cached message is cloned,
 * and each slot is then checked against the player's channel activities, the player's activity log
 * and per-type rules. The four parallel arrays types, t, param1 and param2 are filled by slot
 * index and set on the clone, and a hidden slot keeps type 0. Some checks have side effects: they
 * may initialise the player's activity log, set the Christmas end date, or mail a rebate.
 */
package com.privelix.empire.world.server.handler.activity;

import com.privelix.empire.protocol.data.activity.GetActivityListInfoOK;
import com.privelix.empire.world.activity.ChristmasGiftConfig;
import com.privelix.empire.world.bean.ActivitiesInfoTemplate;
import com.privelix.empire.world.bean.ActivitiesLogInfo;
import com.privelix.empire.world.bean.ActivityInfo;
import com.privelix.empire.world.bean.PlayerActivityInfo;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IActivitiesInfoService;
import com.privelix.empire.world.server.service.base.IActivitiesLogInfoService;
import com.privelix.empire.world.server.service.base.IButtonInfoService;
import com.privelix.empire.world.server.service.base.impl.RankService;
import com.privelix.empire.world.server.service.base.impl.RechargeService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class GetActivityListInfoHandler implements IDataHandler {
	private static Logger log = Logger.getLogger(GetActivityListInfoHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
		if (wPlayer == null) {
			return;
		}
		try {
			ServiceManager manager = ServiceManager.getManager();
			IActivitiesInfoService activitiesInfoService = manager.getActivitiesInfoService();
			IButtonInfoService buttonInfoService = manager.getButtonInfoService();
			GetActivityListInfoOK cacheOK = activitiesInfoService.getActivityListInfoOK();
			// Cloning leaves the shared cached message untouched while the per-player arrays are
			// set on the copy.
			GetActivityListInfoOK getOK = (GetActivityListInfoOK) cacheOK.clone();
			IActivitiesLogInfoService activitiesLogInfoService = manager.getActivitiesLogInfoService();
			ActivitiesLogInfo logInfo = activitiesLogInfoService.getActivityLogInfoById(wPlayer.getId());
			// All four arrays follow the cached slot order, and an int slot left at 0 means the
			// activity is hidden or has no value.
			int[] types = new int[cacheOK.getTypes().length];
			int[] t = new int[cacheOK.getTypes().length];
			int[] param1 = new int[cacheOK.getTypes().length];
			String[] param2 = new String[cacheOK.getTypes().length];
			Map<Integer, ActivityInfo> activitiesInfoMap = activitiesInfoService.getPlayerChannelActivityInfoMap(wPlayer);
			List<Integer> playerChannelActivityInfoIds = activitiesInfoService.getPlayerChannelActivityInfoIds(wPlayer);

			Date userBackDate = wPlayer.getPlayer().getUserBackDate();
			for (int i = 0; i < types.length; i++) {
				int activityId = cacheOK.getActivityIds()[i];
				param2[i] = "";
				// A slot is considered when its activity belongs to the player's channel, is a
				// cumulative rank type, or is type 3051 or 5019; types 5016, 5017 and 5018 also
				// need the player to have a user-back date.
				if ((playerChannelActivityInfoIds.contains(activityId) || RankService.cumulativeActivityTypes.contains(cacheOK.getTypes()[i]) || cacheOK.getTypes()[i] == 3051 || cacheOK.getTypes()[i] == 5019)
						&& (userBackDate != null || cacheOK.getTypes()[i] != 5016 && cacheOK.getTypes()[i] != 5017 && cacheOK.getTypes()[i] != 5018)) {
					int activityType = cacheOK.getTypes()[i];
					// Type 3027 is never shown, and 5015 is hidden while the player's level is
					// below the open level from the button info service.
					if (activityType != 3027
							// 等级开放处理
							&& !(activityType == 5015 && (wPlayer.getLevel() < buttonInfoService.getOpenLevel(1)))) {
						Map<Integer, PlayerActivityInfo> activityInfomation = logInfo.getActivityInfomation();
						// Types 22 and 1 show only while the status list holds -1 or 0; if the log
						// has no entry, initActivityLogInfo is called first.
						if (activityType == 22) {
							Map<Integer, PlayerActivityInfo> activityInfomationMap = logInfo.getActivityInfomation();
							if (!activityInfomationMap.containsKey(activityId)) {
								activitiesLogInfoService.initActivityLogInfo(wPlayer);
							}

							if (activityInfomationMap.get(activityId).getStatus().contains(-1) || activityInfomationMap.get(activityId).getStatus().contains(0)) {
								types[i] = activityType;
							} else {
								types[i] = 0;
							}
						} else
						// 等级礼包
						if (activityType == 1) {
							Map<Integer, PlayerActivityInfo> activityInfomationMap = activityInfomation;
							if (!activityInfomationMap.containsKey(activityId)) {
								activitiesLogInfoService.initActivityLogInfo(wPlayer);
							}
							PlayerActivityInfo playerActivityInfo = activityInfomation.get(cacheOK.getActivityIds()[i]);
							List<Integer> status = playerActivityInfo.getStatus();
							// The level gift is also hidden whenever the channel map holds an
							// activity keyed 3015.
							if (!activitiesInfoMap.containsKey(3015) && (status.contains(-1) || status.contains(0))) {
								types[i] = cacheOK.getTypes()[i];
							} else {
								types[i] = 0;
							}
						} else if (activityType == 3015) {
							Map<Integer, PlayerActivityInfo> activityInfomationMap = logInfo.getActivityInfomation();
							if (!activityInfomationMap.containsKey(activityId)) {
								activitiesLogInfoService.initActivityLogInfo(wPlayer);
							}
							PlayerActivityInfo playerActivityInfo = activityInfomationMap.get(activityId);
							List<Integer> status = playerActivityInfo.getStatus();
							// 任一状态不为1时显示
							for (Integer s : status) {
								if (s != 1) {
									// If every status is 1, the slot stays 0.
									types[i] = activityType;
									break;
								}
							}
						} else
						// 充值点领取活动
						if (activityType == 5010) {
							ActivityInfo activityInfo = activitiesInfoMap.get(activityType);
							// The largest num:N found in the finish condition is the cap; for
							// example, "num:100,num:300" gives 300.
							Pattern pattern = Pattern.compile("num:(\\d+)");
							Matcher matcher = pattern.matcher(activityInfo.getFinishCondition());
							int maxNum = 0;
							while (matcher.find()) {
								if (maxNum < Integer.parseInt(matcher.group(1))) {
									maxNum = Integer.parseInt(matcher.group(1));
								}
							}
							PlayerActivityInfo playerActivityInfo = logInfo.getActivityInfomation().get(activityId);
							boolean existsReward = existsReward(wPlayer, logInfo, activityId);
							// The slot shows when the player was created after the activity start
							// and has either no record or a count not above the cap, or when
							// existsReward finds something to claim.
							if (wPlayer.getPlayer().getCreateTime().after(activityInfo.getStartTime()) && (playerActivityInfo == null || playerActivityInfo.getCount() <= maxNum) || existsReward) {
								types[i] = activityType;
							}
						} else if (activityType == 3025) {
							// 3025 and 3026 show within a 7-day novice window or while a reward is
							// pending; 5011 and 5012 use a 30-day window and are skipped when they
							// are not in the channel map.
							boolean existsReward = existsReward(wPlayer, logInfo, activityId);
							boolean inNoviceTime = activitiesInfoService.isInNoviceTime(wPlayer, 7);
							if (inNoviceTime || existsReward) {
								types[i] = activityType;
							}
						} else if (activityType == 3026) {
							boolean existsReward = existsReward(wPlayer, logInfo, activityId);
							boolean inNoviceTime = activitiesInfoService.isInNoviceTime(wPlayer, 7);
							if (inNoviceTime || existsReward) {
								types[i] = activityType;
							}
						} else if (activityType == 5011 || activityType == 5012) {
							ActivityInfo activityInfo = activitiesInfoMap.get(activityType);
							if (activityInfo == null) {
								// A continue leaves every array slot for this index at its
								// default, with param2 staying at the empty string set above.
								continue;
							}
							boolean existsReward = existsReward(wPlayer, logInfo, activityId);
							boolean inNoviceTime = activitiesInfoService.isInNoviceTime(wPlayer, 30);
							if (inNoviceTime || existsReward) {
								types[i] = activityType;
							}
						} else if (activityType == 6001 || activityType == 6002 || activityType == 6003
								|| activityType == 6004 || activityType == 6005 || activityType == 6006) {
							// Types 6001 to 6006 show whenever the channel map has them
							// configured.
							ActivityInfo activityInfo = activitiesInfoMap.get(activityType);
							if (activityInfo == null) {
								continue;// 未开启
							}
							existsReward(wPlayer, logInfo, activityId);
							types[i] = activityType;
						} else {
							types[i] = activityType;
							PlayerActivityInfo playerActivityInfo = logInfo.getActivityInfomation().get(activityId);
							// 跨天时通过邮件发放返利
							if (playerActivityInfo != null && activityType == 3041) {
								// For 3041 the log count holds a time in seconds; when it is
								// non-zero and not today, the rebate is mailed.
								if (!DateUtil.isSameDayNew(new Date(), new Date(playerActivityInfo.getCount() * 1000L)) && playerActivityInfo.getCount() != 0) {
									ActivityInfo activityInfo = activitiesInfoMap.get(activityType);
									activitiesInfoService.sendRechargeRebateByMail(activityInfo, wPlayer);
								}
							}
						}
						if (activityType == 3051) {
							ChristmasGiftConfig christmasGiftConfig = ChristmasGiftConfig.getInstance();
							// The end date is filled in from the activity record the first time it
							// is missing, and param1 then carries it as epoch seconds.
							if (christmasGiftConfig.getEndDate() == null) {
								ActivityInfo activityInfo = activitiesInfoService.getActivityInfoById(activityId);
								if (activityInfo != null) {
									christmasGiftConfig.setEndDate(activityInfo.getEndTime());
								}
							}
							if (christmasGiftConfig.getEndDate() != null) {
								param1[i] = (int) (christmasGiftConfig.getEndDate().getTime() / 1000);
							}
						}

						// Recharge gift activity types get t = 4 and their content text as param2;
						// other types take t from the template found by the slot's title, or 0
						// when there is none.
						if (RechargeService.GIFT_TYPE_2_ACTIVITY_TYPE.values().contains(activityType)) {
							t[i] = 4;
							// 获取活动提示
							ActivityInfo activityInfo = activitiesInfoMap.get(activityType);
							if (activityInfo != null) {
								param2[i] = StringUtils.defaultIfEmpty(activityInfo.getContent(), "");
							}
						} else {
							ActivitiesInfoTemplate activitiesInfoTemplate = manager.getActivitiesInfoTemplateService().getActivitiesInfoTemplateByTitle(cacheOK.getTitles()[i]);
							if (activitiesInfoTemplate == null) {
								t[i] = 0;
							} else {
								t[i] = activitiesInfoTemplate.getType();
							}
						}
					}
				}
			}
			getOK.setTypes(types);
			getOK.setT(t);
			getOK.setParam1(param1);
			getOK.setParam2(param2);
			wPlayer.sendData(getOK);
		} catch (Exception e) {
			log.error(e, e);
			// Any failure is logged and reported as a localized list-failure error.
			throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "GET_ACTIVITYLIST_FAILED"));
		}
	}

	/**
	 * Returns true when the player has no record for the activity, or when any status is something
	 * other than -1, 1 or 2; for example, statuses [1, 0] give true and [1, 2] give false.
	 */
	private boolean existsReward(WorldPlayer wPlayer, ActivitiesLogInfo logInfo, int activityId) {
		Map<Integer, PlayerActivityInfo> activityInfomationMap = logInfo.getActivityInfomation();
		PlayerActivityInfo playerActivityInfo = activityInfomationMap.get(activityId);
		if (playerActivityInfo == null) {
			return true; // 如果不存在就默认当成可以领取的
		}
		List<Integer> status = playerActivityInfo.getStatus();
		for (Integer statusValue : status) {
			if (statusValue != -1 && statusValue != 1 && statusValue != 2) {
				return true;
			}
		}
		return false;
	}

}
