/*
 * Collects the stored output of every idle building that makes the same product as the building at
 * the target cell. The output goes into the player's items, up to the per-product cap in the
 * home's capacity map. The amounts taken from each building are gathered into a map keyed by
 * building map key and turned into parallel x, y and count arrays for the reply. The map is then
 * pushed to the player.
 */
package com.privelix.empire.world.server.handler.home;

import com.privelix.empire.protocol.data.home.Collect;
import com.privelix.empire.protocol.data.home.CollectOk;
import com.privelix.empire.world.bean.HomeBuilding;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.PlayerHomeInfo;
import com.privelix.empire.world.home.Building;
import com.privelix.empire.world.home.HomeMap;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IHomeService;
import com.privelix.empire.world.server.service.base.IItemService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.collections.MapUtils;
import org.apache.log4j.Logger;

/**
 * 
 * 收集
 *
 */
public class CollectHandler extends BaseDataHandler {

	private Logger logger = Logger.getLogger(CollectHandler.class);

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
			Collect collect = (Collect) data;
			int xTarget = collect.getxTarget();
			int yTarget = collect.getyTarget();
			HomeMap homeMap = playerHomeInfo.getHomeMap();
			Building building = homeMap.getBuilding(xTarget, yTarget);
			if (building == null) {
				this.throwException(wPlayer, data);
			}
			// 3:建筑是否已有,获取该产物品
			int productId = building.getProductId();
			if (productId <= 0) {
				logger.error("家园-收集产物,物品不存在!playerId:" + playerId + "\titemId:" + productId);
				// 只是有仓库才有商品
				this.throwException(wPlayer, data);
			}
			IItemService itemService = manager.getItemService();
			Item item = itemService.getItemById(productId);
			if (item == null) {
				this.throwException(wPlayer, data);
			}

			// 4:判断该物品容量是否超过
			boolean undercapacity = homeService.isUndercapacity(wPlayer, playerHomeInfo, productId);
			// A true result from isUndercapacity stops the request before anything is given.
			if (undercapacity) {
				logger.error("家园-收集产物,容量不足!playerId:" + playerId + "\titemId:" + productId);
				this.throwException(wPlayer, data);
			}
			// 5:获取该建筑同类的产物建筑信息
			IPlayerItemService playerItemService = manager.getPlayerItemService();
			// This running total of the product the player already holds grows with each payout
			// and is checked against maxNum. maxNum is 0 when the capacity map has no entry for
			// the product.
			int currentTotalNum = playerItemService.getPlayerItemNum(wPlayer, productId);
			Map<Integer, Building> buildingMap = homeMap.getBuildingMap();
			Map<Integer, Integer> capacityMap = playerHomeInfo.getCapacityMap();
			Integer maxNum = MapUtils.getInteger(capacityMap, productId, 0);
			Date now = new Date();
			// 存储收集到的建筑/收集值
			Map<Integer, Integer> map = new HashMap<>(4);
			// Scans every building on the map; map records building key to amount given, and
			// buildings skipped below never enter it.
			for (Map.Entry<Integer, Building> entry : buildingMap.entrySet()) {
				int key = entry.getKey();
				Building mapBuilding = entry.getValue();
				// 同物品,非变化中的
				int mapProductId = mapBuilding.getProductId();
				// Only status 0 buildings count, so buildings in any other status keep their
				// stock.
				if (mapProductId != productId || mapBuilding.getBuildingStatus() != 0) {
					continue;
				}
				// 有数值
				if (mapBuilding.getCurrentNum0() <= 0) {
					continue;
				}
				int configId = mapBuilding.getConfigId();
				HomeBuilding homeBuilding = homeService.getHomeBuilding(configId);
				if (homeBuilding == null) {
					continue;
				}
				float currentNum = mapBuilding.getCurrentNum0();
				// singleCapacity is index 3 of the first function entry whose type is 1, and it
				// stays 0 when no entry has that type.
				int singleCapacity = 0;
				Integer[][] functionArr = homeBuilding.getFunction();
				// 获取容量
				for (Integer[] function : functionArr) {
					Integer functionType = function[0];
					if (functionType == 1) {
						singleCapacity = function[3];
						break;
					}
				}
				int addNum = 0;
				// When this building would push the total past the cap, only the remainder is
				// given and the loop stops. That building's stock is reduced by the amount given and
				// it is added to the reply map. For example, with total 90, cap 100 and stock 15, 10
				// are given.
				if (currentTotalNum + currentNum > maxNum) {
					addNum = maxNum - currentTotalNum;
					playerItemService.givePlayerItem(wPlayer, productId, addNum, 125006);
					mapBuilding.setCurrentNum0(currentNum - addNum);// 更新库存
					map.put(key, addNum);
					break;
				} else {
					// Stock is a float but the payout is truncated, so a stock of 7.6 gives 7 and
					// leaves 0.6 in the building.
					addNum = (int) currentNum;
					playerItemService.givePlayerItem(wPlayer, productId, addNum, 125006);
					currentTotalNum += addNum;
					// 达到单个建筑容量时,NextCheck和FinishChangeDate更新
					if (currentNum >= singleCapacity) {
						// A building that held at least its single capacity before collecting
						// reschedules the home's next check and restarts its change date from now.
						homeService.updateNextCheckDate(wPlayer, playerHomeInfo);// 更新检查时间(当前检查下一次的时间)
						mapBuilding.setFinishChangeDate(now);// 更新当前时间
					}
					mapBuilding.setCurrentNum0(currentNum - addNum);// 更新库存
					map.put(key, addNum);
				}
			}
			
			// The reply arrays follow the HashMap's iteration order, not the order in which
			// buildings were visited.
			int size = map.size();
			int[] x = new int[size];
			int[] y = new int[size];
			int[] num = new int[size];
			int i = 0 ;
			// 6:告知成功
			for(Map.Entry<Integer, Integer> entry : map.entrySet()){
				// Each key is split back into coordinates, so key 1205 gives x 12 and y 5.
				x[i] = entry.getKey()/100;
				y[i] = entry.getKey()%100;
				num[i++] = entry.getValue();
			}
			CollectOk ok = CollectOk.valueOf(num, x, y);
			wPlayer.sendData(ok);
			// 7 更新
			homeService.pushPlayerMapUpdate(wPlayer, playerHomeInfo);
		} catch (ProtocolException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex, ex);
			this.throwException(wPlayer, data);
		}
	}

}
