/*
 * Validates a player's crowdfunding contribution on this server and, if every check passes,
 * forwards it as a CrossGrowdfunding message through the player skeleton. The handler itself
 * deducts nothing and sends no direct reply. Checks run in order: player online, an activity of
 * type 3039 present, config found, amount in range, and enough of every price item. The activity
 * and config failures return silently; range and item failures raise a ProtocolException with a
 * localized message.
 */
package com.privelix.empire.world.server.handler.activity;

import com.privelix.empire.protocol.data.activity.CrossGrowdfunding;
import com.privelix.empire.protocol.data.activity.Growdfunding;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.bean.ActivityInfo;
import com.privelix.empire.world.bean.Crowdfunding;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IActivitiesInfoService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.ISummerActivityService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.empire.world.skeleton.PlayerSkeleton;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Map;

import org.apache.log4j.Logger;

public class GrowdfundingHandler implements IDataHandler {

	Logger log = Logger.getLogger(GrowdfundingHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		// 检查
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
		if (wPlayer == null) {
			return;
		}
		try {
			ServiceManager manager = ServiceManager.getManager();
			IActivitiesInfoService activitiesInfoService = manager.getActivitiesInfoService();
			// 检查活动是否开启
			Map<Integer, ActivityInfo> playerActivityInfos = activitiesInfoService.getPlayerActivityInfos(wPlayer);
			// Linear scan over the player's activity infos. The request is ignored unless one of
			// them has type 3039.
			boolean exists = false;
			for (ActivityInfo activityInfo : playerActivityInfos.values()) {
				if (activityInfo.getActivityType() == 3039) {
					exists = true;
					break;
				}
			}
			if (!exists) {
				return;
			}

			// 检查消耗是否足够
			Growdfunding growdfunding = (Growdfunding) data;
			int configId = growdfunding.getConfigId();
			ISummerActivityService summerActivityService = manager.getSummerActivityService();
			Crowdfunding crowdfunding = summerActivityService.getCrowdfundingById(configId);
			if (crowdfunding == null) {
				log.error("众筹配置表id找不到!id:" + configId);
				return;
			}
			int num = growdfunding.getNum();
			// num must lie in 1..target. With a target of 100, both 0 and 101 are rejected before
			// any item is checked.
			if (num <= 0 || num > crowdfunding.getTarget()) {
				throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "UNKNOWN_ERROR_MESSAGE"));
			}
			String price = crowdfunding.getPrice();
			Map<Integer, Integer> priceMap = ServiceUtils.parseProperty(price);
			IPlayerItemService playerItemService = manager.getPlayerItemService();
			for (Map.Entry<Integer, Integer> entry : priceMap.entrySet()) {
				Integer costItemId = entry.getKey();
				Integer costItemNum = entry.getValue();
				// Each price entry is scaled by num. An entry of item 1001 to 5 with num 3 needs
				// 15 of item 1001. This only checks holdings; nothing is consumed here.
				if (!playerItemService.enoughByItemId(wPlayer, costItemId, costItemNum * num)) {
					String language = wPlayer.getLanguage();
					throw new ProtocolException(data, GameMessageService.getGameMessage(language, "ITEM_NOT_ENOUGHT"));
				}
			}
			// 跨服请求众筹
			int playerId = wPlayer.getId();
			int serverId = Server.config.getServerId();
			int verifyKey = growdfunding.getVerifyKey();
			// Carries the player id, this server's configured id, the config id, the client's
			// verifyKey and num. Sending it is the only output on success.
			CrossGrowdfunding cgf = CrossGrowdfunding.valueOf(playerId, serverId, configId, verifyKey, num);
			PlayerSkeleton playerSkeleton = manager.getPlayerSkeleton();
			playerSkeleton.send(cgf);
		} catch (ProtocolException ex) {
			// ProtocolExceptions already carry their client message and pass through unchanged.
			// Anything else is logged and replaced by UNKNOWN_ERROR_MESSAGE.
			throw ex;
		} catch (Exception ex) {
			log.error(ex, ex);
			throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "UNKNOWN_ERROR_MESSAGE"));
		}

	}

}
