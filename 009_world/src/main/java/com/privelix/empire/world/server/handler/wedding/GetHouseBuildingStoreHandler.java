/*
 * Lists the house buildings on sale for the player's real child home. For each building whose sell
 * status is 1, it reports the id, the cost string, the limit, and how many are already built, as
 * four parallel arrays sent to the client.
 */
package com.privelix.empire.world.server.handler.wedding;

import com.privelix.empire.protocol.data.wedding.GetHouseBuildingStoreOk;
import com.privelix.empire.world.bean.HouseBuilding;
import com.privelix.empire.world.bean.PlayerChildHomeInfo;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IChildService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.empire.world.wedding.HBuilding;
import com.privelix.empire.world.wedding.HouseMap;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取房屋建筑商店列表
 */
public class GetHouseBuildingStoreHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession )data.getHandlerSource();
		WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
		if (wPlayer == null) {
			return;
		}
		IChildService childService = ServiceManager.getManager().getChildService();
		// Counts are taken from the home returned by getChildRealHome, which may differ from the
		// player's own record.
		PlayerChildHomeInfo childHomeInfo = childService.getChildRealHome(wPlayer.getPlayer());
		HouseMap houseMap = childHomeInfo.getHouseMap();
		List<Integer> itemId = new ArrayList<>();
		List<String> cost = new ArrayList<>();
		List<Integer> buyNum = new ArrayList<>();
		List<Integer> limitNum = new ArrayList<>();
		for (HouseBuilding building : childService.getAllHouseBuilding()) {
			// A building with any sell status other than 1 is left out of all four lists, which
			// keeps them aligned.
			if (building.getSellStatus() != 1) {
				continue;
			}
			itemId.add(building.getId());
			cost.add(building.getBuildCost());
			limitNum.add(building.getLimitNum());
			int buy = 0;
			// A building missing from the house map counts as 0 bought.
			HBuilding hBuilding = houseMap.getBuildings().get(building.getId());
			if (hBuilding != null) {
				// With a non-zero player id, the count is the one kept for the player's sex;
				// otherwise the building's total count is used.
				if (wPlayer.getId() != 0) {
					buy = hBuilding.getNum(wPlayer.getSex());
				} else {
					buy = hBuilding.getTotalNum();
				}
			}
			buyNum.add(buy);
		}
		GetHouseBuildingStoreOk ok = new GetHouseBuildingStoreOk();
		ok.setItemId(ServiceUtils.getInts(itemId));
		ok.setCost(ServiceUtils.getStrings(cost.toArray()));
		ok.setBuyNum(ServiceUtils.getInts(buyNum));
		ok.setLimitNum(ServiceUtils.getInts(limitNum));
		wPlayer.sendData(ok);
	}
}
