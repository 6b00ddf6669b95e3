/*
 * Handles a player's claim of the gifts held in their Christmas cache, loaded by player id and
 * sorted first. As many items as there are free bag slots go straight into the bag, and the rest
 * are mailed as one attachment string. The cache is then saved back to the Redis hash with its
 * item list emptied. Next the red dot for activity 3051 is removed if the player has no free draws
 * left, or if that activity is not loaded. An empty GetChristmasGiftOk ends the request.
 */
package com.privelix.empire.world.server.handler.activity;

import com.privelix.empire.protocol.data.activity.GetChristmasGiftOk;
import com.privelix.empire.world.activity.ChristmasGiftConfig;
import com.privelix.empire.world.bean.ActivitiesLogInfo;
import com.privelix.empire.world.bean.ActivityInfo;
import com.privelix.empire.world.bean.ChristmasCache;
import com.privelix.empire.world.bean.ChristmasGiftLotteryConfig;
import com.privelix.empire.world.bean.PlayerActivityInfo;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IActivitiesInfoService;
import com.privelix.empire.world.server.service.base.IActivitiesLogInfoService;
import com.privelix.empire.world.server.service.base.IMailService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.IPlayerRedDotService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;
import com.privelix.redis.service.base.IRedisService;

import java.util.ArrayList;

import net.sf.json.JSONObject;

/**
 * 领取圣诞节自选点击领取
 * 
 *
 */
public class GetChristmasGiftHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		// A request whose session id maps to no player is dropped without any reply.
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
		if (null == wPlayer) {
			return;
		}
		ServiceManager manager = ServiceManager.getManager();
		IRedisService redisService = manager.getRedisService();
		IPlayerItemService playerItemService = manager.getPlayerItemService();
		IMailService mailService = manager.getMailService();
		IActivitiesLogInfoService activitiesLogInfoService = manager.getActivitiesLogInfoService();
		IActivitiesInfoService activitiesInfoService = manager.getActivitiesInfoService();
		IPlayerRedDotService playerRedDotService = manager.getPlayerRedDotService();
		ChristmasCache cache = ChristmasCache.valueOf(wPlayer.getId());
		// 服务器先将随机的数组排序
		cache.sortGift();

		int maxPackNum = manager.getOperationParamService().getGridNum();
		int playerPackNum = playerItemService.getPackNum(wPlayer);
		// 剩余的格子数
		int leaveSpace = maxPackNum - playerPackNum;
		int num = 0;
		StringBuilder attachment = new StringBuilder();
		for (ServiceUtils.ParamInfo paramInfo : cache.getItems()) {
			// The pre-increment counts items from 1, so with leaveSpace 2 and three items the
			// first two go to the bag and the third goes to the mail.
			if (++num <= leaveSpace) {
				playerItemService.givePlayerItem(wPlayer, paramInfo.getKey(), paramInfo.getValue(), 128007);
			} else {
				// Each overflow item is written as "[key,value]&". With two such items the builder
				// holds "[a,b]&[c,d]&" before the trailing separator is cut.
				attachment.append("[").append(paramInfo.getKey()).append(",").append(paramInfo.getValue()).append("]&");
			}
		}
		// Mail is sent only when at least one item did not fit, so the mail service is never
		// called with an empty attachment.
		if (attachment.length() > 0) {
			attachment.deleteCharAt(attachment.length() - 1);
			mailService.sendMail(wPlayer.getId(), GameMessageService.getGameMessage(wPlayer.getLanguage(), "BAG_FULL_CONTENT"), GameMessageService.getGameMessage(wPlayer.getLanguage(), "BAG_FULL_TITLE"), attachment.toString(),
					128007);
		}
		// The items are cleared before the cache is written to Redis, so the stored copy keeps
		// every other field but none of the items just handed out.
		cache.setItems(new ArrayList<ServiceUtils.ParamInfo>());
		redisService.addHash(ChristmasGiftLotteryConfig.getChristmasCacheKey(), String.valueOf(wPlayer.getId()), JSONObject.fromObject(cache).toString());

		// 判断如果当天玩家没有免费的机会抽取,那么就删除节日抽奖活动的红点
		// 取节日礼物的活动
		ActivityInfo activityInfo = activitiesInfoService.getActivitiesInfoMap().get(3051);
		if (activityInfo != null) {
			ActivitiesLogInfo logInfo = activitiesLogInfoService.getActivityLogInfoById(wPlayer.getId());
			// The player's log may hold no entry for this activity yet; the red dot is then left
			// as it is.
			PlayerActivityInfo playerActivityInfo = logInfo.getActivityInfomation().get(activityInfo.getId());
			// The server-wide integration value read from Redis is one of the inputs the config
			// uses to work out the player's remaining free draws for the day.
			int serverIntegration = redisService.getInt(ChristmasGiftLotteryConfig.getServerIntegrationKey());
			ChristmasGiftConfig christmasConfig = ChristmasGiftConfig.getInstance();
			if (playerActivityInfo != null) {
				int freeCount = christmasConfig.getPlayerFreeCount(serverIntegration, playerActivityInfo.getDay(), playerActivityInfo.getCount());
				// A positive free count leaves the red dot in place, because a free draw is still
				// available.
				if (freeCount <= 0) {
					playerRedDotService.removeRedDotForActivity(wPlayer, 3051);
				}
			}
		} else {
			// 活动不存在,直接删除节日抽奖的红点即可
			playerRedDotService.removeRedDotForActivity(wPlayer, 3051);
		}
		GetChristmasGiftOk resp = new GetChristmasGiftOk();
		wPlayer.sendData(resp);
	}

}
