/*
 * Starts demolishing a building on the player's home map. After the open-level and home-created
 * checks, it requires a building at the target tile whose config type is not 0 or 1, whose status
 * is 0, and at least one free servant. It then verifies and deducts the configured removal cost.
 * The building is given status 3 and a finish date removeNeedSecond ahead, the reply carries that
 * duration, and updateNextCheckDate is called with the home info after the reply is sent.
 */
package com.privelix.empire.world.server.handler.home;

import com.privelix.empire.protocol.data.home.RemoveBuilding;
import com.privelix.empire.protocol.data.home.RemoveBuildingOk;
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
import java.util.Map.Entry;

import org.apache.commons.lang.time.DateUtils;
import org.apache.log4j.Logger;

/**
 * <pre>
 * 家园建筑-拆除建筑
 * 参  数：
 * 			int xTarget;		建筑地块x坐标
 * 			int yTarget;		建筑地块y坐标
 * 返回：	RemoveBuildingOk
 * 异常：	ProtocolException
 * </pre>
 */
public class RemoveBuildingHandler extends BaseDataHandler {
	
	/** 日志对象 */
    private Logger logger = Logger.getLogger(RemoveBuildingHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
        if (wPlayer == null) {
            return;
        }
        try {
        	//判断开放等级
        	int level = wPlayer.getLevel();
        	ServiceManager manager = ServiceManager.getManager();
			IHomeService homeService = manager.getHomeService();
        	if (level < homeService.getOpenLevel()) {
        		throwException(wPlayer, data, "LEVEL_INSUFFICIENT");
        	}
        	//获取玩家家园信息
			PlayerHomeInfo playerHomeInfo = homeService.getPlayerHomeInfo(wPlayer);
			if (playerHomeInfo.getCreateDate() == null) {
				throwException(wPlayer, data);
			}
			//检查数据
			RemoveBuilding removeBuilding = (RemoveBuilding)data;
			int xTarget = removeBuilding.getxTarget();
			int yTarget = removeBuilding.getyTarget();
			//检查建筑是否存在
			HomeMap homeMap = playerHomeInfo.getHomeMap();
			// The target coordinates come straight from the request; an empty tile is rejected.
			Building building = homeMap.getBuilding(xTarget, yTarget);
			if (building == null) {
				throwException(wPlayer, data);
			}
			int configId = building.getConfigId();
			HomeBuilding homeBuilding = homeService.getHomeBuilding(configId);
			// A building with no config, or with config type 0 or 1, cannot be demolished.
			if (homeBuilding == null || homeBuilding.getBuildingType() == 0 || homeBuilding.getBuildingType() == 1) {
				throwException(wPlayer, data);
			}
			byte buildingStatus = building.getBuildingStatus();
			// Only status 0 passes. Because this handler sets status 3 below, a second removal
			// request for the same building is rejected here.
			if (buildingStatus != 0) {
				throwException(wPlayer, data);
			}
			//检查空闲佣人
			int freeServantNum = homeService.getFreeServantNum(playerHomeInfo);
			// A missing free servant is logged with the player id before the request is rejected.
			if (freeServantNum <= 0) {
				logger.error("家园-没有空闲的佣人!playerId:" + wPlayer.getId());
				throwException(wPlayer, data);
			}
			//判断拆除消耗
			IPlayerItemService playerItemService = manager.getPlayerItemService();
			Map<Integer, Integer> removeCost = homeBuilding.getRemoveCost();
			// Every cost item is checked before the deduction loop, so nothing is taken unless all
			// of them suffice.
			for (Entry<Integer, Integer> entry : removeCost.entrySet()) {
				int itemId = entry.getKey();
				int num = entry.getValue();
				if (!playerItemService.enoughByItemId(wPlayer, itemId, num)) {
					throwException(wPlayer, data);
				}
			}
			//减少拆除消耗
			for (Entry<Integer, Integer> entry : removeCost.entrySet()) {
				int itemId = entry.getKey();
				int num = entry.getValue();
				playerItemService.usePlayerItemByItemId(wPlayer, itemId, num, 125013);
			}
			//拆除需要时间
			int removeNeedSecond = homeBuilding.getRemoveNeedSecond();
			Date now = new Date();
			// The finish date is now plus the configured seconds: 300 ends five minutes from now,
			// and 0 ends at once.
			Date removeFinishDate = DateUtils.addSeconds(now, removeNeedSecond);
			building.setFinishChangeDate(removeFinishDate);
			// Status 3 and the finish date are set on the building object together; the client is
			// told only the duration in seconds, not the date.
			building.setBuildingStatus((byte) 3);
			//返回平台端
			RemoveBuildingOk removeBuildingOk = RemoveBuildingOk.valueOf(xTarget, yTarget, removeNeedSecond);
			wPlayer.sendData(removeBuildingOk);
			//更新玩家家园相关缓存
			homeService.updateNextCheckDate(wPlayer, playerHomeInfo);
        } catch (ProtocolException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.error(ex, ex);
            throwException(wPlayer, data);
        }
    }
}
