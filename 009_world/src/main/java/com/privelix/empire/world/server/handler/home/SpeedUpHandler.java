/*
 * Lets a player spend items to end a home building's current change at once. The building is found
 * by its map coordinates and its config by the building's config id. The requested speed type must
 * match the building's status, and the remaining time is rounded up to whole minutes. Each item in
 * the config's speedUpCost map is charged per minute. Every item is checked before any is used;
 * the finish date is then set to now, a SpeedUpOk is sent, and the home's next check date is
 * updated.
 */
package com.privelix.empire.world.server.handler.home;

import com.privelix.empire.protocol.data.home.SpeedUp;
import com.privelix.empire.protocol.data.home.SpeedUpOk;
import com.privelix.empire.world.bean.HomeBuilding;
import com.privelix.empire.world.bean.PlayerHomeInfo;
import com.privelix.empire.world.home.Building;
import com.privelix.empire.world.home.HomeMap;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IHomeService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;

import java.util.Date;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 加速建筑
 * 
 */
public class SpeedUpHandler extends BaseDataHandler {

	private Logger logger = Logger.getLogger(SpeedUpHandler.class);

	/**
	 * Speed types 1 to 3 pair one-to-one with building statuses 1 to 3; any other type, or a type
	 * that does not match the status, is rejected as HOME_BUILDING_CHANGED.
	 */
	private static final byte SPEED_TYPE_1 = 1;
	private static final byte SPEED_TYPE_2 = 2;
	private static final byte SPEED_TYPE_3 = 3;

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
			// 屏蔽花园
			if (level < homeService.getOpenLevel()) {
				throwException(wPlayer, data, "LEVEL_INSUFFICIENT");
			}
			// The clock is read once, so the remaining minutes and the new finish date use the
			// same instant.
			Date now = new Date();
			PlayerHomeInfo playerHomeInfo = homeService.getPlayerHomeInfo(wPlayer);
			if (playerHomeInfo.getCreateDate() == null) {
				throwException(wPlayer, data);
			}
			SpeedUp speedUp = (SpeedUp) data;
			HomeMap homeMap = playerHomeInfo.getHomeMap();
			int xTarget = speedUp.getxTarget();
			int yTarget = speedUp.getyTarget();
			Building building = homeMap.getBuilding(xTarget, yTarget);
			if (building == null) {
				throwException(wPlayer, data, "HOME_BUILDING_CHANGED");
			}
			int configId = building.getConfigId();
			HomeBuilding homeBuilding = homeService.getHomeBuilding(configId);
			if (homeBuilding == null) {
				throwException(wPlayer, data);
			}
			byte speedType = speedUp.getSpeedType();
			byte buildingStatus = building.getBuildingStatus();
			boolean canSpeed = false;
			// 加速类型须与建筑当前状态一致
			if (speedType == SPEED_TYPE_1 && buildingStatus == 1) {
				canSpeed = true;
			} else if (speedType == SPEED_TYPE_2 && buildingStatus == 2) {
				canSpeed = true;
			} else if (speedType == SPEED_TYPE_3 && buildingStatus == 3) {
				canSpeed = true;
			}
			if (!canSpeed) {
				throwException(wPlayer, data, "HOME_BUILDING_CHANGED");
			}
			Date finishChangeDate = building.getFinishChangeDate();
			// Partial minutes round up: 90 seconds left gives 1.5 and so 2 minutes, while a finish
			// date at or before now gives 0 or less and is rejected below.
			int betweenMinite = (int) Math.ceil((finishChangeDate.getTime() - now.getTime()) / (1000.0 * 60));
			if (betweenMinite <= 0) {
				throwException(wPlayer, data, "HOME_BUILDING_CHANGED");
			}
			Map<Integer, Integer> speedUpCost = homeBuilding.getSpeedUpCost();
			IPlayerItemService playerItemService = manager.getPlayerItemService();
			// Two passes are used so that no item is consumed when a later entry in the map is
			// short; with a cost of 5 of an item and 2 minutes left, 10 are needed.
			for (Map.Entry<Integer, Integer> entry : speedUpCost.entrySet()) {
				Integer itemId = entry.getKey();
				Integer num = entry.getValue() * betweenMinite;
				if (!playerItemService.enoughByItemId(wPlayer, itemId, num)) {
					throwException(wPlayer, data, "ITEM_NOT_ENOUGHT");
				}
			}
			for (Map.Entry<Integer, Integer> entry : speedUpCost.entrySet()) {
				Integer itemId = entry.getKey();
				Integer num = entry.getValue() * betweenMinite;
				playerItemService.usePlayerItemByItemId(wPlayer, itemId, num, 125002);
			}
			// Only the finish date is moved to now; the building status is left as it is in this
			// handler.
			building.setFinishChangeDate(now);
			// 返回
			SpeedUpOk speedUpOk = SpeedUpOk.valueOf(speedType, xTarget, yTarget);
			wPlayer.sendData(speedUpOk);
			// 更新状态
			homeService.updateNextCheckDate(wPlayer, playerHomeInfo);
		} catch (ProtocolException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex, ex);
			// Failures other than ProtocolException are logged and then passed to throwException
			// with no message key.
			throwException(wPlayer, data);
		}
	}

}
