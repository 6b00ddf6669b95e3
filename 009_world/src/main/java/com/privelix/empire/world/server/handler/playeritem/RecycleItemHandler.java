/*
 * Handles recycling bag items in exchange for configured reward items. A first pass checks every
 * requested entry and returns with no reply on the first problem: a duplicate id, a missing or
 * in-use item, a missing definition, a non-recyclable item, a bad count or short quantity, or an
 * expired timed item. Nothing changes unless the whole batch passes. A second pass consumes or
 * deletes each item, adds up rewards per reward id and collects gems socketed in equipment.
 * Deletions run as one batch, then gems and rewards are granted and a single reply lists the
 * rewards followed by the gems.
 */
package com.privelix.empire.world.server.handler.playeritem;

import com.privelix.empire.protocol.data.playeritem.RecycleItem;
import com.privelix.empire.protocol.data.playeritem.RecycleItemOk;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.PlayerItem;
import com.privelix.empire.world.bean.PlayerItemInfo;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.common.util.ServiceUtils.ParamInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.log4j.Logger;

/**
 * 回收道具处理器
 */
public class RecycleItemHandler implements IDataHandler {
	
	/**
	 * Used only to note bag entries whose item definition cannot be found.
	 */
	Logger log = Logger.getLogger(RecycleItemHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		final ConnectSession session = (ConnectSession) data.getHandlerSource();
		final WorldPlayer player = session.getPlayer(data.getSessionId());

		RecycleItem recycleItem = (RecycleItem) data;
		int[] playerItemIds = recycleItem.getPlayerItemId();
		int[] num = recycleItem.getNum();

		IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
		

		PlayerItemInfo playerItemInfo = playerItemService.getPlayerItemInfoByPlayer(player.getId());
		
		
		PlayerItem playerItem;
		Item item = null;
		List<Integer> stoneIds = new ArrayList<Integer>();
		List<Integer> checkedIds = new ArrayList<Integer>();
		// Every id needs a matching count. Extra counts beyond the number of ids are ignored.
		if (num.length < playerItemIds.length) { return; }
		for (int i = 0, len = playerItemIds.length; i < len; i++) {
			// Rejecting repeated ids stops one bag entry from passing two quantity checks and
			// being recycled twice.
			if (checkedIds.contains(playerItemIds[i])) { return; }
			checkedIds.add(playerItemIds[i]);
			playerItem = playerItemService.getPlayerItem(playerItemInfo,playerItemIds[i]);
			if (playerItem == null) { return; }
			if (playerItem.getIsUse()) { return; }
			item = playerItem.getItem();
			if(null == item) {
				log.info("找不到相应的物品:" + playerItem.getItemId());
				return ;
			}
			if (item.getRecycle() <= 0) { return; }
			// Entries with use type 0 are checked by count. Any other use type is checked only for
			// remaining time, and its count is not checked.
			if(playerItem.getUseType()==0){
				if (num[i] <= 0) { return; }
				if (!playerItemService.enough(player, playerItemIds[i], num[i])) { return; }
			}else{
				if (playerItem.getLaveTime() <= 0) { return; }
			}
		}

		Map<Integer, Integer> giveItem = new HashMap<Integer, Integer>();
		List<Integer> deletePlayerItemId = new ArrayList<Integer>();
		int infoNum;
		for (int i = 0, itemCount = playerItemIds.length; i < itemCount; i++) {
			playerItem = playerItemService.getPlayerItem(playerItemInfo,playerItemIds[i]);
			item = playerItem.getItem();
			if(playerItem.getUseType()==0){
				// If num plus num2 covers the request, that amount is used; otherwise the entry is
				// queued for whole deletion. Rewards use num[i] in both cases, so a reward pair
				// (5,2) with num 3 adds 6 to reward id 5.
				if(playerItem.getNum()+playerItem.getNum2()>=num[i]){
					playerItemService.usePlayerItem(player, playerItem.getPlayerItemId(), num[i], 52001);
				}else{
					deletePlayerItemId.add(playerItem.getPlayerItemId());
				}
				List<ParamInfo> recycleItemList = item.getRecycleItemList();
				if (recycleItemList != null && !recycleItemList.isEmpty()) {
					for (ParamInfo paramInfo : recycleItemList) {
						infoNum = 0;
						if (giveItem.containsKey(paramInfo.getKey())) {
							infoNum = giveItem.get(paramInfo.getKey());
						}
						infoNum += paramInfo.getValue() * num[i];
						giveItem.put(paramInfo.getKey(), infoNum);
					}
				}
			}else{
				// Entries of other use types are always deleted whole. Each reward pair adds its
				// value plus getLaveDay(), so (5,2) with 4 days adds 6.
				deletePlayerItemId.add(playerItem.getPlayerItemId());
				List<ParamInfo> recycleItemList = item.getRecycleItemList();
				if (recycleItemList != null && !recycleItemList.isEmpty()) {
					for (ParamInfo paramInfo : recycleItemList) {
						infoNum = 0;
						if (giveItem.containsKey(paramInfo.getKey())) {
							infoNum = giveItem.get(paramInfo.getKey());
						}
						infoNum += paramInfo.getValue()+playerItem.getLaveDay();
						giveItem.put(paramInfo.getKey(), infoNum);
					}
				}
			}
			
			// Every non-zero socket of the four socket types on an equipment item yields one gem,
			// which is returned to the bag with count 1.
			if(item.isEquipment()){
				int stoneId = playerItem.getAttackStone();
				if(stoneId!=0){
					stoneIds.add(stoneId);
				}
				stoneId = playerItem.getDefendStone();
				if(stoneId!=0){
					stoneIds.add(stoneId);
				}
				stoneId = playerItem.getHpStone();
				if(stoneId!=0){
					stoneIds.add(stoneId);
				}
				stoneId = playerItem.getGongmingStone();
				if(stoneId!=0){
					stoneIds.add(stoneId);
				}
			}
		}
		// Deleting in one call after the loop keeps the second pass's lookups valid for every
		// entry.
		if(deletePlayerItemId.size()>0){
			playerItemService.deletePlayerItem(player, ServiceUtils.getInts(deletePlayerItemId.toArray()),
				52001);
		}
		
		if(stoneIds.size()>0){
			for(int id:stoneIds){
				playerItemService.givePlayerItem(player, id, 1, 51001);
			}
			// Achievement progress is reset using the list of returned gem ids.
			ServiceManager.getManager().getAchievementService().resetXQBSTaskProgress(player.getId(),stoneIds);
		}
		
		List<Integer> items = new ArrayList<Integer>();
		List<Integer> nums = new ArrayList<Integer>();
		if (giveItem.size() > 0) {
			for (Entry<Integer, Integer> e : giveItem.entrySet()) {
				items.add(e.getKey());
				nums.add(e.getValue());
				playerItemService.givePlayerItem(player, e.getKey(), e.getValue(), 51001);
			}
		}
		
		// Gems are appended after the rewards with count 1 each, so two identical gems appear as
		// two separate pairs.
		for(int sid:stoneIds){
			items.add(sid);
			nums.add(1);
		}
		

		// The reply echoes the request's session id and serial and is written straight to the
		// session.
		RecycleItemOk ok = new RecycleItemOk(data.getSessionId(), data.getSerial());
		ok.setItems(ServiceUtils.getInts(items.toArray()));
		ok.setNums(ServiceUtils.getInts(nums.toArray()));
		session.write(ok);
	}
	
}
