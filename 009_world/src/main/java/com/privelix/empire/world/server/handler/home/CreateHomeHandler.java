/*
 * Creates the player's home once, at a price read from the operation parameters. After the level
 * check and a check that no home exists yet, the cost string is parsed into item rewards. Every
 * item is checked for sufficiency and then all are deducted. Only then is the home generated and
 * an empty success reply sent.
 */
package com.privelix.empire.world.server.handler.home;

import com.privelix.empire.protocol.data.home.CreateHomeOk;
import com.privelix.empire.world.bean.PlayerHomeInfo;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.item.RewardInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IHomeService;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * 创建(领取)家园
 *
 */
public class CreateHomeHandler extends BaseDataHandler {

	private Logger logger = Logger.getLogger(CreateHomeHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
		if (wPlayer == null) {
			return;
		}
		try {
			int level = wPlayer.getLevel();
			ServiceManager manager = ServiceManager.getManager();
			IHomeService homeService = manager.getHomeService();
			// 1:判断是否达到等级
			if (level < homeService.getOpenLevel()) {
				this.throwException(wPlayer, data, "LEVEL_INSUFFICIENT");// 需要达到指定等级才能创建家园
			}
			// 2:判断是否已有家园
			PlayerHomeInfo playerHomeInfo = homeService.getPlayerHomeInfo(wPlayer);
			// A non-null create date marks a home that already exists, so a second creation is
			// refused.
			if (playerHomeInfo.getCreateDate() != null) {
				this.throwException(wPlayer, data);
			}
			// 3:获取配置的创建消耗
			IOperationParamService operationParamService = manager.getOperationParamService();
			String homeCreateCost = operationParamService.getHomeCreateCost();
			// 没有配置该表
			if (StringUtils.isEmpty(homeCreateCost)) {
				// Without a configured cost the request fails rather than creating the home for
				// free.
				logger.error("家园-创建消耗配置表不存在!");
				this.throwException(wPlayer, data);
			}
			// 4:判断材料（消耗品）
			IPlayerItemService playerItemService = manager.getPlayerItemService();
			// 4.1:转换材料
			List<RewardInfo> rewardInfos = ServiceUtils.getRewardInfo(homeCreateCost);
			// 4.2:判断是否足够
			for (RewardInfo rewardInfo : rewardInfos) {
				// All items are checked in this separate pass first, so a shortfall in any one
				// item refuses the request with nothing deducted.
				int itemId = rewardInfo.getItem().getId();
				int num = rewardInfo.getCount();
				boolean enoughByItemId = playerItemService.enoughByItemId(wPlayer, itemId, num);
				if (!enoughByItemId) {
					this.throwException(wPlayer, data, "ITEM_NOT_ENOUGHT");//物品不足
				}
			}
			
			// 5:扣费
			for (RewardInfo rewardInfo : rewardInfos) {
				int itemId = rewardInfo.getItem().getId();
				int num = rewardInfo.getCount();
				playerItemService.usePlayerItemByItemId(wPlayer, itemId, num, 125000);
			}
			// 6:创建领地
			homeService.generatePlayerHome(wPlayer);
			// 7:推送
			CreateHomeOk ok = new CreateHomeOk();
			wPlayer.sendData(ok);
		} catch (ProtocolException ex) {
			// ProtocolExceptions keep their own message; other failures are logged and turned into
			// the generic error reply.
			throw ex;
		} catch (Exception ex) {
			logger.error(ex, ex);
			this.throwException(wPlayer, data);
		}
	}

}
