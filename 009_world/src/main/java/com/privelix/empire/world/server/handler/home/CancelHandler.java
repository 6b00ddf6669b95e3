/*
 * Cancels a building that is under construction, being upgraded or being removed, and refunds half
 * of that action's cost. After the level and home checks it finds the building at the target cell
 * and requires its status to equal the requested cancel type. It then undoes the action, refunds
 * items and saves the home. Rejected requests get a reply with result 1, and the two early
 * rejections also push the player's current map.
 */
package com.privelix.empire.world.server.handler.home;

import com.privelix.empire.protocol.data.home.Cancel;
import com.privelix.empire.protocol.data.home.CancelOk;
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
 * 
 * 取消(建造,升级,拆除)
 *
 */
public class CancelHandler extends BaseDataHandler {

	private Logger logger = Logger.getLogger(CancelHandler.class);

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
			Cancel cancel = (Cancel) data;
			int xTarget = cancel.getxTarget();
			int yTarget = cancel.getyTarget();

			// 4:判断是否有正在建造的建筑
			HomeMap homeMap = playerHomeInfo.getHomeMap();
			Building building = homeMap.getBuilding(xTarget, yTarget);
			byte result = 0;
			byte cancelType = cancel.getCancelType();
			// An empty cell is answered with result 1 rather than an error, followed by the
			// current map.
			if (building == null) {
				logger.error("家园-玩家建筑不存在!playerId:" + playerId + "\tx:" + xTarget + "\ty:" + yTarget);
				result = 1;
				CancelOk ok = CancelOk.valueOf(cancelType, result, xTarget, yTarget);
				wPlayer.sendData(ok);
				homeService.pushPlayerMapUpdate(wPlayer, playerHomeInfo);
				return;
			}
			Date now = new Date();
			// Statuses 1, 2 and 3 select the build, upgrade and remove costs below, and only a
			// matching cancel type may go on. For example, cancel type 2 on a status 1 building is
			// rejected.
			byte buildingStatus = building.getBuildingStatus();// 与取消状态相同的可以走下面流程
			if (!(buildingStatus == 1 && cancelType == 1) 
					&& !(buildingStatus == 2 && cancelType == 2)
					&& !(buildingStatus == 3 && cancelType == 3)) {
				result = 1;
				CancelOk ok = CancelOk.valueOf(cancelType, result, xTarget, yTarget);
				wPlayer.sendData(ok);
				homeService.pushPlayerMapUpdate(wPlayer, playerHomeInfo);
				return;
			}

			// 5:判断建筑是否存在
			int configId = building.getConfigId();
			HomeBuilding homeBuilding = homeService.getHomeBuilding(configId);
			// A missing config sets result 1, which skips the refund and the save but still sends
			// the reply, without a map push.
			if (homeBuilding == null) {
				result = 1;
			}
			if (result == 0) {

				IPlayerItemService playerItemService = manager.getPlayerItemService();
				// 5:非自定义扣除建造的物品
				Map<Integer, Integer> cost = null;
				int originType = -1;
				// Cancelling a build deletes the building. Cancelling an upgrade or a removal
				// keeps it, returns it to status 0 and sets its change date to now.
				if (buildingStatus == 1) {
					cost = homeBuilding.getBuildCost();
					// 清除建造中的
					homeService.remove(playerHomeInfo, xTarget, yTarget);
					originType = 125007;
				} else if (buildingStatus == 2) {
					cost = homeBuilding.getLevelUpCost();
					building.setBuildingStatus((byte) 0);// 改为正常状态
					building.setFinishChangeDate(now);
					originType = 125008;
				} else if (buildingStatus == 3) {
					cost = homeBuilding.getRemoveCost();
					building.setBuildingStatus((byte) 0);// 改为正常状态
					building.setFinishChangeDate(now);
					originType = 125009;
				}

				// 5:退还原材料的一半
				for (Map.Entry<Integer, Integer> entry : cost.entrySet()) {
					Integer itemId = entry.getKey();
					// Each refunded count is half the cost, using integer division, so a cost of 5
					// returns 2 and a cost of 1 returns nothing.
					Integer num = entry.getValue() / 2;
					playerItemService.givePlayerItem(wPlayer, itemId, num, originType);
				}
				// 6:更新玩家家园
				homeService.updatePlayerHomeInfo(playerHomeInfo);
			}
			// 7:推送客户端
			CancelOk ok = CancelOk.valueOf(cancelType, result, xTarget, yTarget);
			wPlayer.sendData(ok);
		} catch (ProtocolException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex, ex);
			this.throwException(wPlayer, data);
		}
	}

}
