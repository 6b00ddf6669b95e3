/*
 * Builds the item list for the player's child home and sends it back as one GetHouseItemCacheOk
 * message. It first makes sure the home's total fashion properties have been recalculated, marking
 * resetFashion as 2 so this happens once. It then fills seven parallel lists: baby products first,
 * then fashions, then buildings that still have free uses. Index i in every list describes the
 * same entry, so each branch must add to all seven lists. A fashion's child id comes from a map of
 * the item ids that the couple's children are wearing.
 */
package com.privelix.empire.world.server.handler.wedding;

import com.privelix.empire.protocol.data.wedding.GetHouseItemCacheOk;
import com.privelix.empire.world.bean.PlayerChildHomeInfo;
import com.privelix.empire.world.bean.PlayerChildInfo;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IChildService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.empire.world.wedding.BabyProduct;
import com.privelix.empire.world.wedding.ChildFashion;
import com.privelix.empire.world.wedding.HBuilding;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetHouseItemCacheHandler implements IDataHandler {
	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
		if (wPlayer == null) {
			return;
		}
		IChildService childService = ServiceManager.getManager().getChildService();
		PlayerChildHomeInfo childHomeInfo = childService.getChildRealHome(wPlayer.getPlayer());
		// Any resetFashion value other than 2 triggers one recalculation of the fashion totals;
		// setting 2 first stops later requests from repeating it.
		if (childHomeInfo.getResetFashion() != 2) {
			childHomeInfo.setResetFashion(2);
			childService.calcTotalFashionProp(childHomeInfo);
		}
		List<PlayerChildInfo> childInfos = childService.getAllChildWithCouple(wPlayer);

		// Entries that are not player-owned instances, such as baby products and buildings, use 0
		// here and are identified only by itemId.
		List<Integer> playerItemId = new ArrayList<Integer>();// 玩家道具id，纸牌没有
		List<Integer> itemId = new ArrayList<Integer>();// 道具ID
		List<Integer> lastNum = new ArrayList<Integer>();// 剩余数量 配饰无
		List<Integer> lastTime = new ArrayList<Integer>();// 剩余时间 秒 0无期限 配饰才需要
		List<Boolean> isUse = new ArrayList<Boolean>();
		List<Integer> ownerId = new ArrayList<Integer>();// 拥有者id 0无 服饰才需要
		List<Integer> childId = new ArrayList<Integer>(); // 孩子ID，0无 配饰才需要

		// 纸牌道具
		for (BabyProduct babyProduct : childHomeInfo.getBabyProducts()) {
			// Baby products carry only a config item id and a count: no time limit, no owner and
			// no child.
			playerItemId.add(0);
			itemId.add(babyProduct.getItemId());
			lastNum.add(babyProduct.getTotalCount());
			lastTime.add(0);
			isUse.add(false);
			ownerId.add(0);
			childId.add(0);
		}
		// 配饰需要孩子id 所以先保存下
		Map<Integer, Integer> playerItem2Child = new HashMap<>();
		for (PlayerChildInfo childInfo : childInfos) {
			playerItem2Child.put(childInfo.getHeadId(), childInfo.getId());
			playerItem2Child.put(childInfo.getFaceId(), childInfo.getId());
			playerItem2Child.put(childInfo.getBodyId(), childInfo.getId());
		}
		// 服饰列表
		for (ChildFashion fashion : childHomeInfo.getFashions()) {
			playerItemId.add(fashion.getPlayerItemId());
			itemId.add(fashion.getItemId());
			lastNum.add(0);
			long leaveTime = fashion.getLeaveTime();
			// Milliseconds become whole seconds by integer division, so 90500 ms is sent as 90;
			// any negative leave time is sent as -1.
			lastTime.add(leaveTime < 0 ? -1 : (int) (leaveTime / 1000));
			isUse.add(fashion.isUse());
			ownerId.add(fashion.getOwnerId());
			// 需要子id 根据宝宝有的装备找到子id
			childId.add(playerItem2Child.getOrDefault(fashion.getPlayerItemId(), 0));
		}
		for (HBuilding building : childHomeInfo.getHouseMap().getBuildings().values()) {
			// Only buildings with free uses left are listed, with the building's config id as the
			// item id and the free count as the remaining number.
			if (building.hasFreeNum()) {
				playerItemId.add(0);
				itemId.add(building.getConfigId());
				lastNum.add(building.getFreeNum());
				lastTime.add(0);
				isUse.add(false);
				ownerId.add(0);
				childId.add(0);
			}

		}
		GetHouseItemCacheOk ok = new GetHouseItemCacheOk();
		ok.setPlayerItemId(ServiceUtils.getInts(playerItemId));
		ok.setItemId(ServiceUtils.getInts(itemId));
		ok.setLastNum(ServiceUtils.getInts(lastNum));
		ok.setLastTime(ServiceUtils.getInts(lastTime));
		// The Boolean list is turned into an Object[] before conversion, unlike the Integer lists,
		// which are passed as lists.
		ok.setIsUse(ServiceUtils.getBooleans(isUse.toArray()));
		ok.setOwnerId(ServiceUtils.getInts(ownerId));
		ok.setChildId(ServiceUtils.getInts(childId));
		wPlayer.sendData(ok);
	}

}
