/*
 * Starts production or research on an idle home building. The building must be in status 0, and
 * its config must have extra info and a function row of type 3 or 4. That row gives the item id at
 * index 1, the item count at index 2 and the duration in minutes at index 3. The item is checked
 * and used once, and the per-type start counter is raised. The building's product map is cleared,
 * its calc date set to now, its status set to 4 and its finish date set to now plus the duration.
 * The building info and a StartProductOk are then sent, and the start is logged.
 */
package com.privelix.empire.world.server.handler.home;

import com.privelix.empire.protocol.data.home.GetBuildingInfoOk;
import com.privelix.empire.protocol.data.home.StartProduct;
import com.privelix.empire.protocol.data.home.StartProductOk;
import com.privelix.empire.world.bean.HomeBuilding;
import com.privelix.empire.world.bean.PlayerHomeInfo;
import com.privelix.empire.world.home.Building;
import com.privelix.empire.world.home.HomeMap;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IHomeService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;

import java.util.Date;
import java.util.Map;

import org.apache.commons.lang.time.DateUtils;
import org.apache.log4j.Logger;

/**
 * 开始生产或研究！
 * 
 *
 */
public class StartProductHandler extends BaseDataHandler{
	Logger log=Logger.getLogger(StartProductHandler.class);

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
			PlayerHomeInfo playerHomeInfo = homeService.getPlayerHomeInfo(wPlayer);
			if (playerHomeInfo.getCreateDate() == null) {
				throwException(wPlayer, data);
			}
			StartProduct startProduct = (StartProduct) data;
			int x = startProduct.getX();
			int y = startProduct.getY();
			// 修改建筑的状态,改为正在生产
			HomeMap homeMap = playerHomeInfo.getHomeMap();
			Building building = homeMap.getBuilding(x, y);
			// Only an idle building in status 0 can start; status 4, set below, is the one
			// SpeedUpProductHandler later expects.
			if (building == null || building.getBuildingStatus() != 0) {
				throwException(wPlayer, data);
			}
			int configId = building.getConfigId();
			HomeBuilding homeBuilding = homeService.getHomeBuilding(configId);
			if (homeBuilding == null || !homeService.existsExtraInfo(homeBuilding)) {
				throwException(wPlayer, data);
			}
			// 生产和研究的的配置
			Integer[] function = null;
			// The first row of type 3 or 4 is used, so a config with both types always starts the
			// one listed first.
			Integer[][] functions = homeBuilding.getFunction();
			for (Integer[] function0 : functions) {
				Integer functionType = function0[0];
				if (functionType == 3 || functionType == 4) {
					function = function0;
					break;
				}
			}
			if (function == null) {
				throwException(wPlayer, data);
			}
			// 消耗的道具信息
			Integer costItemId = function[1];
			Integer costNum = function[2];
			// 检查道具数量
			IPlayerItemService playerItemService = manager.getPlayerItemService();
			// Unlike the speed-up handlers, the cost here is a flat count from the function row
			// and does not depend on time.
			boolean enough = playerItemService.enoughByItemId(wPlayer, costItemId, costNum);
			if (!enough) {
				throwException(wPlayer, data,  "ITEM_NOT_ENOUGHT");
			}
			// 扣除道具
			playerItemService.usePlayerItemByItemId(wPlayer, costItemId, costNum, 125017);
			// 使用次数
			Integer functionType = function[0];
			// Type 3 starts are counted in productTimes0 and type 4 starts in productTimes1; the
			// counters are raised only after the item has been used.
			if (functionType == 3) {
				playerHomeInfo.setProductTimes0(playerHomeInfo.getProductTimes0() + 1);
			} else if(functionType == 4) {
				playerHomeInfo.setProductTimes1(playerHomeInfo.getProductTimes1()+1);
			}

			// 经过这么久时间（单位min) 完成生产/研究
			Date now = new Date();
			Integer durationMin = function[3];
			// 记录状态
			Map<Integer, Float> productMap = building.getProductMap();
			// The product map is expected to be empty before a new run; leftovers are reported on
			// standard error and discarded.
			if (!productMap.isEmpty()) {
				System.err.println("研究前奖励列表不为空!");
				productMap.clear();
			}
			// The calc date and the finish date share one instant: a 30 minute duration started at
			// 10:00 finishes at 10:30, and a speed-up at 10:20 is charged for 10 minutes.
			building.setCalcDate(now);
			building.setBuildingStatus((byte) 4);
			// 完成的时间
			building.setFinishChangeDate(DateUtils.addMinutes(now, durationMin));
			// 返回建筑的信息
			String json = homeService.getBuildinExtraInfo(playerHomeInfo, x, y);
			GetBuildingInfoOk info = GetBuildingInfoOk.valueOf(x, y, json);
			// 更新下次检查时间
			homeService.updateNextCheckDate(wPlayer, playerHomeInfo);
			wPlayer.sendData(info);
			// 返回成功
			StartProductOk ok = new StartProductOk();
			wPlayer.sendData(ok);

			int playerId = wPlayer.getId();
			int channelId = wPlayer.getPlayer().getChannel();
			GameLogService.buildingFeedingFarm(playerId,channelId,functionType,configId,1);
		} catch (ProtocolException ex) {
			throw ex;
		} catch (Exception ex) {
			log.error(ex,ex);
			// Failures other than ProtocolException are logged and then passed to throwException
			// with no message key.
			throwException(wPlayer, data);
		}

	}

}
