/*
 * Handles trading mined treasure back for other items. Requested ids and counts are merged into
 * one map and checked with canRemoveItem. Each item is then removed, and its recovery price list,
 * multiplied by the removed count, is summed into a reward map. Rewards are granted, and the reply
 * carries the record's treasure map plus the reward ids and counts, each as parallel arrays.
 */
package com.privelix.empire.world.server.handler.mining;

import com.privelix.empire.protocol.data.mining.RecyclingMining;
import com.privelix.empire.protocol.data.mining.RecyclingMiningOk;
import com.privelix.empire.world.bean.PlayerMining;
import com.privelix.empire.world.bean.ToolTreasure;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.common.util.ServiceUtils.ParamInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IMiningService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * 　处理器：回收矿石<br/>
 * 　类型：消息<br/>
 * 功能:回收矿石<br/>
 * 　Server: 发送给服务器<br/>
 */
public class RecyclingMiningHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {

		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		if (player == null) {
			return;
		}
		RecyclingMining recyclingMining = (RecyclingMining) data;
		IMiningService miningService = ServiceManager.getManager().getMiningService();
		PlayerMining pm = miningService.getPlayerMining(player.getId());
		miningService.checkMining(pm);

		// 验证回收矿石是否非法操作
		int[] itemId = recyclingMining.getItemId();
		int[] num = recyclingMining.getNum();

		Map<Integer, Integer> map = new HashMap<Integer, Integer>();
		// Pairs are read up to the shorter array. Counts of zero or below are skipped, and
		// repeated ids are summed. Example: ids [5, 5, 7] with counts [2, 3, 0] give {5=5}.
		for (int i = 0; i < itemId.length; i++) {
			if (i >= num.length) {
				break;
			}
			if (num[i] <= 0) {
				continue;
			}
			if (map.containsKey(itemId[i])) {
				map.put(itemId[i], num[i] + map.get(itemId[i]));
			} else {
				map.put(itemId[i], num[i]);
			}
		}
		// The whole merged request is checked before any removal. If the check fails, a
		// ProtocolException with a message in the player's language is thrown and nothing is
		// removed.
		boolean canRemoveItem = miningService.canRemoveItem(player.getId(), map);
		if (!canRemoveItem) {
			throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "NOT_ENOUGH_TREASURE"), data.getSerial(), data.getSessionId(),
					data.getType(), data.getSubType());
		}

		// 1.找到要移除的矿石身上的数据
		Map<Integer, Integer> recoveryMap = new HashMap<Integer, Integer>();
		for (Entry<Integer, Integer> entry : map.entrySet()) {
			ToolTreasure toolTreasure = miningService.getToolTreasureByItemId(entry.getKey());
			// Items with no tool treasure definition, or whose removal fails, are skipped
			// silently. They give no reward and do not fail the request.
			if (toolTreasure == null) {
				continue;
			}
			boolean removeItem = miningService.removeItem(player.getId(), entry.getKey(), entry.getValue(), 110003);
			if (!removeItem) {
				continue;
			}
			List<ParamInfo> recoveryPriceList = toolTreasure.getRecoveryPriceList();
			// Example: a price entry (9, 10) with 5 removed adds 50 to item 9. A key shared by
			// several treasures adds up across all of them.
			for (ParamInfo paramInfo : recoveryPriceList) {
				if (recoveryMap.containsKey(paramInfo.getKey())) {
					recoveryMap.put(paramInfo.getKey(), recoveryMap.get(paramInfo.getKey()) + paramInfo.getValue() * entry.getValue());
				} else {
					recoveryMap.put(paramInfo.getKey(), paramInfo.getValue() * entry.getValue());
				}
			}
		}

		// 2.新增入库
		List<Integer> giveItemIdList = new ArrayList<Integer>();
		List<Integer> giveNumList = new ArrayList<Integer>();
		IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
		// Each reward item is granted once with its summed total. Its id and count are recorded in
		// matching order for the reply.
		for (Entry<Integer, Integer> entry : recoveryMap.entrySet()) {
			playerItemService.givePlayerItem(player, entry.getKey(), entry.getValue(), 110004);
			giveItemIdList.add(entry.getKey());
			giveNumList.add(entry.getValue());
		}
		// 查询仓库
		Map<Integer, Integer> treasureMap = pm.getTreasureMap();
		List<Integer> itemList = new ArrayList<Integer>();
		List<Integer> numList = new ArrayList<Integer>();
		for (Entry<Integer, Integer> entry : treasureMap.entrySet()) {
			itemList.add(entry.getKey());
			numList.add(entry.getValue());
		}
		RecyclingMiningOk ok = new RecyclingMiningOk();
		ok.setItemId(ServiceUtils.getInts(itemList.toArray()));
		ok.setNum(ServiceUtils.getInts(numList.toArray()));
		ok.setGiveItemId(ServiceUtils.getInts(giveItemIdList.toArray()));
		ok.setGiveNum(ServiceUtils.getInts(giveNumList.toArray()));
		player.sendData(ok);
	}

}
