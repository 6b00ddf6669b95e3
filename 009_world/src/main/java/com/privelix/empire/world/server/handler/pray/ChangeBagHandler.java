/*
 * Moves pray entries from the player's room into the bag once the feature is open at the player's
 * level. Type 1 selects every room entry; any other type selects the listed ids. Entries move in
 * order until the bag reaches its configured size, and items of main type 14 with sub-type 31 stay
 * in the room. The moved entries are then removed from the room, the data saved, and their ids
 * sent back in a ChangeBagOk.
 */
package com.privelix.empire.world.server.handler.pray;

import com.privelix.empire.protocol.data.pray.ChangeBag;
import com.privelix.empire.protocol.data.pray.ChangeBagOk;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.PlayerPray;
import com.privelix.empire.world.bean.PrayInfo;
import com.privelix.empire.world.bean.PrayMess;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IItemService;
import com.privelix.empire.world.server.service.base.IPrayService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 从房间放到背包
 */
public class ChangeBagHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		// -->>检测功能是否开启
		IPrayService prayService = ServiceManager.getManager().getPrayService();
		if (!prayService.isOpenPray(player.getLevel())) {
			return;
		}
		ChangeBag cb = (ChangeBag) data;

		IItemService itemService = ServiceManager.getManager().getItemService();

		// -->>获取玩家对象bean
		PlayerPray playerPray = prayService.getPlayerPray(player.getId());

		// -->> 获取背包bean
		List<PrayMess> bagInfos = playerPray.getBagInfos();
		// -->> 获取房间bean
		List<PrayMess> roomInfos = playerPray.getRoomInfos();

		List<PrayMess> deletePm = new ArrayList<>();
		List<PrayMess> changePrayMess = new ArrayList<PrayMess>();
		// -->> 转换对象
		if (cb.getTypeId() == 1) {
			// This copies the room list, so later changes to the room do not alter the list being
			// walked here.
			changePrayMess.addAll(roomInfos);
		} else {
			// Ids that are not in the room are skipped; an id listed twice is added once.
			for (int i : cb.getPrayIds()) {
				for (PrayMess p : roomInfos) {
					if (p.getId() == i && !changePrayMess.contains(p)) {
						changePrayMess.add(p);
					}
				}
			}
		}

		List<Integer> changeId = new ArrayList<Integer>();
		for (PrayMess prayMess : changePrayMess) { 
			// Once the bag is full, the remaining entries stay in the room. With size 20 and 19 in
			// the bag, only the first movable entry is moved.
			if (bagInfos.size() >= ServiceManager.getManager().getOperationParamService().getPrayBagSize()) {
				break;
			}
			
			PrayInfo prayInfo = prayService.getPrayInfo(prayMess.getPrayId());
			Item item = itemService.getItemById(prayInfo.getItemId());
			// -->>主类型14、子类型31的道具不放入背包，跳过。
			if (item.getMainType() == 14
					&& item.getSubType() == 31) {
				continue;
			}
			bagInfos.add(prayMess);
			deletePm.add(prayMess);
			changeId.add(prayMess.getId());
		}
		// -->>从房间中删除已放入背包的符纸
		prayService.deletePm(playerPray, deletePm, 1);

		prayService.updateBean(playerPray);
		// 发送改变回执
		ChangeBagOk ok = new ChangeBagOk();
		// Only ids that were actually moved are reported, so the reply can be shorter than the
		// request.
		ok.setPrayIds(ServiceUtils.getInts(changeId.toArray()));
		player.sendData(ok);

	}

}
