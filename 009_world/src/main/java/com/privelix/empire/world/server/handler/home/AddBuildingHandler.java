/*
 * Validates and carries out a request to place a building in the player's home. The checks run in
 * this order: open level, home exists, valid config, flip allowed, a servant is free, materials
 * suffice, and the spot is free. Only after all of them does it take the cost and add the
 * building. Each failed check calls throwException, which always throws, so a later step runs only
 * when every earlier check passed.
 */
package com.privelix.empire.world.server.handler.home;

import com.privelix.empire.protocol.data.home.AddBuilding;
import com.privelix.empire.protocol.data.home.AddBuildingOk;
import com.privelix.empire.world.bean.HomeBuilding;
import com.privelix.empire.world.bean.PlayerHomeInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IHomeService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;

import java.util.Map;

import org.apache.commons.collections.MapUtils;
import org.apache.log4j.Logger;

/**
 * 
 * 建造建筑处理器
 *
 */
public class AddBuildingHandler extends BaseDataHandler {

	private Logger logger = Logger.getLogger(AddBuildingHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		// The session resolves the player for this request's session id; with no player the
		// request is dropped without any reply.
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
		if (wPlayer == null) {
			return;
		}
		AddBuilding addBuilding = (AddBuilding) data;
		try {
			int level = wPlayer.getLevel();
			ServiceManager manager = ServiceManager.getManager();
			IHomeService homeService = manager.getHomeService();
			int playerId = wPlayer.getId();
			// 1:判断是否达到等级
			if (level < homeService.getOpenLevel()) {
				this.throwException(wPlayer, data, "LEVEL_INSUFFICIENT");
			}
			// 2:判断是否有家园
			PlayerHomeInfo playerHomeInfo = homeService.getPlayerHomeInfo(wPlayer);
			if (playerHomeInfo.getCreateDate() == null) {
				this.throwException(wPlayer, data);
			}
			int configId = addBuilding.getConfigId();
			byte flipStatus = addBuilding.getFlipStatus();// 1:翻转
			// 3:判断建筑是否存在
			HomeBuilding homeBuilding = homeService.getHomeBuilding(configId);
			// A missing config, or one whose building type is 0, is refused.
			if (homeBuilding == null || homeBuilding.getBuildingType() == 0) {
				this.throwException(wPlayer, data);
			}
			// 类型1的建筑不允许翻转
			if (homeBuilding.getBuildingType() == 1 && flipStatus == 1) {
				this.throwException(wPlayer, data);
			}
			// 4:判断空闲的仆人
			int freeServantNum = homeService.getFreeServantNum(playerHomeInfo);
			if (freeServantNum <= 0) {
				logger.error("家园-没有空闲的佣人!playerId:" + wPlayer.getId());
				this.throwException(wPlayer, data);
			}
			// 5:建筑是否已有,非自定义扣除建造的物品
			IPlayerItemService playerItemService = manager.getPlayerItemService();
			Map<Integer, Integer> bagMap = playerHomeInfo.getBagMap();
			// This is the count of this config id held in the home's bag, 0 when absent. A
			// positive count places the building from the bag instead of paying materials; for
			// example, a count of 2 becomes 1 after placing.
			Integer freeNum = MapUtils.getInteger(bagMap, configId, 0);
			Map<Integer, Integer> buildCost = homeBuilding.getBuildCost();
			//处理需要建造材料的
			if (freeNum.intValue() <= 0) {
				// Every cost item is checked before anything is taken, so a shortfall in any one
				// item leaves the inventory untouched.
				for (Map.Entry<Integer, Integer> entry : buildCost.entrySet()) {
					int itemId = entry.getKey();
					int num = entry.getValue();
					boolean enoughByItemId = playerItemService.enoughByItemId(wPlayer, itemId, num);
					if (!enoughByItemId) {
						logger.error("家园-建造消耗品不足!playerId:" + playerId + "\titemId:" + itemId + "\tnum:" + num);
						this.throwException(wPlayer, data);
					}
				}
			}
			// 6:判断能否放置
			int x = addBuilding.getX();
			int y = addBuilding.getY();
			// Placement is checked after the cost check but before any deduction, so a rejected
			// spot costs the player nothing.
			boolean canAddBuilding = homeService.canAddBuilding(playerHomeInfo, homeBuilding, x, y);
			if (!canAddBuilding) {
				logger.error("家园-建造无法放置建筑!playerId:" + playerId + "configId:" + configId+ "\tx:" + x + "\ty:" + y);
				this.throwException(wPlayer, data);
			}
			// 8:扣除消耗(建造的允许造一次,不能造成负的,由于前面判断过,这里不判断)
			//处理需要建造材料的
			if (freeNum.intValue() <= 0) {
				for (Map.Entry<Integer, Integer> entry : buildCost.entrySet()) {
					int itemId = entry.getKey();
					int num = entry.getValue();
					playerItemService.usePlayerItemByItemId(wPlayer, itemId, num, 125001);
				}
			} else {
				bagMap.put(configId, freeNum - 1);// 库存减1
			}

			// 9:推送
			wPlayer.sendData(AddBuildingOk.valueOf(addBuilding));
			homeService.addBuilding(wPlayer, playerHomeInfo, homeBuilding, x, y);
		} catch (ProtocolException ex) {
			// ProtocolExceptions from the checks pass through with their own message; any other
			// error is logged and replaced with the generic error reply.
			throw ex;
		} catch (Exception ex) {
			logger.error(ex, ex);
			this.throwException(wPlayer, data);
		}
	}

}
