/*
 * Handles a claim for a reward in the summer wanted-monster activity, either for one kill mission
 * (type 1, where the param is the mission config id) or for a score milestone (type 2, where the
 * param is the target score). The handler first checks that the activity exists and is running
 * now. It then reads the player's progress from the summer activity service and checks the claim
 * against the kill or score status map. Before granting items through the player item service, it
 * marks the claim as taken. Finally it updates the activity log, refreshes the red-dot state and
 * replies with the reward string.
 */
package com.privelix.empire.world.server.handler.activity;

import com.privelix.empire.protocol.data.activity.DrawWantedMonsterReward;
import com.privelix.empire.protocol.data.activity.DrawWantedMonsterRewardOk;
import com.privelix.empire.world.activity.PlayerWantedMonsterInfo;
import com.privelix.empire.world.bean.ActivityInfo;
import com.privelix.empire.world.bean.WantedMonster;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.item.RewardInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IActivitiesLogInfoService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.ISummerActivityService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 暑期赏金活动领奖
 */
public class DrawWantedMonsterRewardHandler implements IDataHandler {
	Logger log = Logger.getLogger(DrawWantedMonsterRewardHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		// The player is looked up by the packet's session id; if the session has no player, the
		// request is dropped with no reply.
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
		if (wPlayer == null) {
			return;
		}
		DrawWantedMonsterReward drawWantedMonsterReward = (DrawWantedMonsterReward) data;
		try {
			byte rewardType = drawWantedMonsterReward.getRewardType();
			// Any type other than 1 or 2 is only logged, so the client gets neither an error nor
			// an Ok.
			if (rewardType != 1 && rewardType != 2) {
				log.error("错误的领取类型!type:" + rewardType);
				return;
			}
			// This stays empty when a type 1 claim finds a status other than 2, and the Ok is then
			// sent with an empty string.
			String rewardStr = "";
			ServiceManager manager = ServiceManager.getManager();
			IActivitiesLogInfoService activityLogInfoService = manager.getActivitiesLogInfoService();
			ISummerActivityService summerActivityService = manager.getSummerActivityService();
			IPlayerItemService playerItemService = manager.getPlayerItemService();
			int playerId = wPlayer.getId();
			ActivityInfo wantedMonsterActivity = summerActivityService.getWantedMonsterActivity();
			Date now = new Date();
			// If the activity is missing or not active at this moment, the request is only logged
			// and gets no reply.
			if (wantedMonsterActivity == null || !wantedMonsterActivity.isInActivity(now)) {
				log.error("暑期赏金活动没有配置!");
				return;
			}
			PlayerWantedMonsterInfo info = summerActivityService.getPlayerWantedMonsterInfo(playerId, wantedMonsterActivity);
			if (rewardType == 1) {
				int configId = drawWantedMonsterReward.getParam();
				Map<Integer, Byte> killRewardMap = info.getKillRewardMap();
				Byte status = killRewardMap.get(configId);
				// A claim is rejected when the mission has no entry or is already at 3, the value
				// written below once the reward is paid, so a repeated claim fails here.
				if (status == null || status == 3) {
					String language = wPlayer.getLanguage();
					throw new ProtocolException(data, GameMessageService.getGameMessage(language, "UNKNOWN_ERROR_MESSAGE"));
				}
				// Only status 2 pays out; any other status falls through and still ends in an Ok
				// with an empty reward string.
				if (status == 2) {
					WantedMonster wantedMonsterById = summerActivityService.getWantedMonsterById(configId);
					if (wantedMonsterById == null) {
						return;
					}
					// The status changes to 3 before the items are granted, so this mission cannot
					// be claimed a second time.
					killRewardMap.put(configId, (byte) 3);
					rewardStr = wantedMonsterById.getReward();
					// The configured reward string is parsed into item and count pairs, and each
					// pair is granted with the same source code that the score branch uses.
					List<RewardInfo> rewardInfos = ServiceUtils.getRewardInfo(rewardStr);
					for (RewardInfo rewardInfo : rewardInfos) {
						int itemId = rewardInfo.getItem().getId();
						int num = rewardInfo.getCount();
						playerItemService.givePlayerItem(wPlayer, itemId, num, 123016);
					}
				}
			} else if (rewardType == 2) {
				int targetScore = drawWantedMonsterReward.getParam();
				Map<Integer, Byte> scoreRewardMap = info.getScoreRewardMap();
				// The service decides whether this target score can be drawn for the player's
				// progress; a false answer becomes a generic localized error.
				boolean drawble = summerActivityService.isTargetScoreRewardDrawble(wantedMonsterActivity, info, targetScore);
				if (!drawble) {
					String language = wPlayer.getLanguage();
					throw new ProtocolException(data, GameMessageService.getGameMessage(language, "UNKNOWN_ERROR_MESSAGE"));
				}
				// 判断是否完成其中一个任务
				Map<Integer, Byte> killRewardMap = info.getKillRewardMap();
				boolean finishAnyMission = false;
				// A mission counts when its status is 2 (claimable) or 3 (claimed), so a finished
				// mission qualifies even if its own reward is still unclaimed.
				for (Byte killStatus : killRewardMap.values()) {
					if (killStatus == 3 || killStatus == 2) {
						finishAnyMission = true;
					}
				}
				if (!finishAnyMission) {
					String language = wPlayer.getLanguage();
					throw new ProtocolException(data, GameMessageService.getGameMessage(language, "WANTED_MONSTER_NEED_FINISH_MISSION"));
				}
				// The target is marked 3 before the grant, in the same way as the kill branch.
				scoreRewardMap.put(targetScore, (byte) 3);
				Map<Integer, List<RewardInfo>> targetScoreRewardInfoMap = summerActivityService.getTargetScoreRewardInfoMap();
				List<RewardInfo> rewardInfos = targetScoreRewardInfoMap.get(targetScore);
				for (RewardInfo rewardInfo : rewardInfos) {
					int itemId = rewardInfo.getItem().getId();
					int num = rewardInfo.getCount();
					playerItemService.givePlayerItem(wPlayer, itemId, num, 123016);
				}
				// The granted list is merged back into a single string for the reply.
				rewardStr = ServiceUtils.getMergeRewardInfoStr(rewardInfos);
			}
			// These steps run for both claim types, but only after a claim that got through every
			// check above.
			activityLogInfoService.updateActivityLogInfo(wPlayer);
			summerActivityService.checkWantedMonsterActivityRedDot(wPlayer, wantedMonsterActivity, info);
			DrawWantedMonsterRewardOk ok = new DrawWantedMonsterRewardOk();
			ok.setRewardStr(rewardStr);
			wPlayer.sendData(ok);
		} catch (ProtocolException ex) {
			throw ex;
		} catch (Exception ex) {
			log.error("", ex);
			throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "UNKNOWN_ERROR_MESSAGE"));
		}
	}

}
