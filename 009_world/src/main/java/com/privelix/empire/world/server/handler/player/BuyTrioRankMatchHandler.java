/*
 * Buys one entry from the player's trio rank match store. The entry id must be in the player's
 * store map with status ITEM_STATUS_INIT and must resolve to a cached TrioRankMatchStoreItem;
 * otherwise the request is dropped silently. The cost string is parsed and summed per item id, and
 * all totals are checked before any is spent. The entry is then marked ITEM_STATUS_PURCHASED and
 * saved, the reward list chosen by the player's sex is granted, and BuyTrioRankMatchOk is sent.
 */
package com.privelix.empire.world.server.handler.player;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.protocol.data.player.BuyTrioRankMatch;
import com.privelix.empire.protocol.data.player.BuyTrioRankMatchOk;
import com.privelix.empire.world.bean.TrioRankMatchInfo;
import com.privelix.empire.world.bean.TrioRankMatchStoreItem;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.ITrioRankMatchService;
import com.privelix.empire.world.server.service.base.impl.TrioRankMatchService;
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

public class BuyTrioRankMatchHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession connectSession = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = connectSession.getPlayer(data.getSessionId());
		if (player == null) {
			return;
		}

		BuyTrioRankMatch buyTrioRankMatch = (BuyTrioRankMatch) data;
		int id = buyTrioRankMatch.getId();

		ITrioRankMatchService trioRankMatchService = ServiceManager.getManager().getTrioRankMatchService();
		TrioRankMatchInfo playerTrioRankMatchInfo = trioRankMatchService.getPlayerTrioRankMatchInfo(player.getId());
		Map<Integer, Byte> storeMap = playerTrioRankMatchInfo.getStoreMap();

		// Only an entry still in its initial status can be bought, so once it is marked purchased
		// further requests for the same id end here.
		if (storeMap == null || !storeMap.containsKey(id) || storeMap.get(id) != TrioRankMatchService.ITEM_STATUS_INIT) {
			return;
		}

		ICacheService cacheService = ServiceManager.getManager().getCacheService();
		TrioRankMatchStoreItem trioRankMatchStoreItem = null;

		// A failed cache lookup is printed and leaves the bean null, which ends the request the
		// same way a missing bean does.
		try {
			trioRankMatchStoreItem = (TrioRankMatchStoreItem) cacheService.getBean(TrioRankMatchStoreItem.class, id);
		} catch (Throwable e) {
			e.printStackTrace();
		}

		if (trioRankMatchStoreItem == null) {
			return;
		}

		// 带有消耗的准备扣除
		String cost = trioRankMatchStoreItem.getCost();
		Map<Integer, Integer> costMap = new HashMap<Integer, Integer>();

		List<ServiceUtils.ParamInfo> costList = ServiceUtils.parseParam(cost);
		// Merges repeated item ids from the cost string. For example, pairs (5,10) and (5,3)
		// become one entry 5 -> 13, so the check below compares the full amount with the player's
		// stock.
		for (ServiceUtils.ParamInfo paramInfo : costList) {
			int value = 0;
			if (costMap.containsKey(paramInfo.getKey())) {
				value = costMap.get(paramInfo.getKey()) + paramInfo.getValue();
			} else {
				value = paramInfo.getValue();
			}

			costMap.put(paramInfo.getKey(), value);
		}

		IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
		// Any shortfall throws the localized ITEM_NOT_ENOUGHT message before anything has been
		// spent.
		for (Map.Entry<Integer, Integer> entry : costMap.entrySet()) {
			Integer itemId = entry.getKey();
			Integer num = entry.getValue();
			boolean enoughByItemId = playerItemService.enoughByItemId(player, itemId, num);
			if (!enoughByItemId) {
				String language = player.getLanguage();
				throw new ProtocolException(data, GameMessageService.getGameMessage(language, "ITEM_NOT_ENOUGHT"));
			}
		}

		for (Map.Entry<Integer, Integer> entry : costMap.entrySet()) {
			Integer itemId = entry.getKey();
			Integer num = entry.getValue();
			playerItemService.usePlayerItemByItemId(player, itemId, num, 21010);
		}

		// The status is changed after spending. A failed cache update is only printed, and the
		// rewards below are still granted.
		storeMap.put(id, TrioRankMatchService.ITEM_STATUS_PURCHASED);
		playerTrioRankMatchInfo.setStoreMap(storeMap);
		try {
			cacheService.update(playerTrioRankMatchInfo);
		} catch (Throwable e) {
			e.printStackTrace();
		}

		List<ServiceUtils.ParamInfo> itemList = new ArrayList<ServiceUtils.ParamInfo>();

		// Sex 0 selects the storeBoy reward string; any other value selects storeGirl.
		if (player.getSex() == 0) {
			String storeBoy = trioRankMatchStoreItem.getStoreBoy();
			itemList = ServiceUtils.parseParam(storeBoy);
		} else {
			String storeGirl = trioRankMatchStoreItem.getStoreGirl();
			itemList = ServiceUtils.parseParam(storeGirl);
		}

		for (ServiceUtils.ParamInfo paramInfo : itemList) {
			playerItemService.givePlayerItem(player, paramInfo.getKey(), paramInfo.getValue(), 21011);
		}

		BuyTrioRankMatchOk buyTrioRankMatchOk = new BuyTrioRankMatchOk();
		player.sendData(buyTrioRankMatchOk);
	}

}
