/*
 * Handles a request to buy one black-market entry from the player's trader. It checks bag space
 * and trader expiry, then loads the cached entry and reads its cost and its sex-dependent reward
 * from "[id,count]" strings. It then checks the player holds enough of the cost item, and
 * decrements the entry's remaining purchase count under a lock on the trader's map. The trader is
 * saved before the cost is taken and the reward given. Every failed check goes through
 * throwException, which always throws, so no later step runs and nothing is spent; on success an
 * empty PurchaseBlackMarketOk is sent.
 */
package com.privelix.empire.world.server.handler.mall;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.protocol.data.mall.PurchaseBlackMarket;
import com.privelix.empire.protocol.data.mall.PurchaseBlackMarketOk;
import com.privelix.empire.world.bean.BlackMarketItem;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.PlayerTrader;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IItemService;
import com.privelix.empire.world.server.service.base.IMallService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PurchaseBlackMarketHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer worldPlayer = session.getPlayer(data.getSessionId());
		ServiceManager manager = ServiceManager.getManager();

		if (manager.getPlayerItemService().isFull(worldPlayer)) {
			throwException(data, "FUND_BAG_FULL");
		}

		IMallService mallService = manager.getMallService();
		// 商人
		PlayerTrader playerTrader = mallService.getPlayerTrader(worldPlayer);
		if (playerTrader.isOverdul()) {
			throwException(data, "MALL_TRADER_OVERDUL");
		}
		// [商品id，剩余可购买数]
		PurchaseBlackMarket market = (PurchaseBlackMarket) data;
		Map<Integer, Integer> purchaseMap = playerTrader.getPurchaseMap();
		int id = market.getId();

		ICacheService cacheService = manager.getCacheService();
		BlackMarketItem targetItem = null;
		try {
			// Any failure while loading the cached entry, not just a missing one, is reported to
			// the client as ILLEGAL_ARGUMENT.
			targetItem = (BlackMarketItem) cacheService.getBean(BlackMarketItem.class, id);
		} catch (Throwable e) {
			throwException(data, "ILLEGAL_ARGUMENT");
		}
		if (targetItem == null) {
			throwException(data, "ILLEGAL_ARGUMENT");
		}
		IPlayerItemService playerItemService = manager.getPlayerItemService();

		// 计算出消耗的代币
		String costItemStr = targetItem.getCostItem();
		// Only the first "[a,b]" pair found is used and any later pairs are ignored; for example
		// "[3,50]" gives costItemId 3 and costItemCount 50, and with no match both stay 0.
		Pattern pattern = Pattern.compile("\\[(\\d+),(\\d+)\\]");
		Matcher matcher = pattern.matcher(costItemStr);
		Integer costItemId = 0;
		Integer costItemCount = 0;
		if (matcher.find()) {
			costItemId = Integer.parseInt(matcher.group(1));
			costItemCount = Integer.parseInt(matcher.group(2));
		}

		// 计算出要给予的物品
		String gainItemStr = null;
		// Sex 0 reads the boy reward string and sex 1 reads the girl one; the same pattern then
		// splits it into item id and count.
		if (worldPlayer.getSex() == 0) {
			gainItemStr = targetItem.getItemBoy();
		} else if (worldPlayer.getSex() == 1) {
			gainItemStr = targetItem.getItemGirl();
		}
		matcher = pattern.matcher(gainItemStr);
		Integer gainItemId = 0;
		Integer gainItemCount = 0;
		if (matcher.find()) {
			gainItemId = Integer.parseInt(matcher.group(1));
			gainItemCount = Integer.parseInt(matcher.group(2));
		}

		IItemService itemService = manager.getItemService();
		Item gainItem = itemService.getItemById(gainItemId);
		Item costItem = itemService.getItemById(costItemId);
		if (gainItem == null || costItem == null) {
			throwException(data, "ILLEGAL_ARGUMENT");
		}
		// 代币是否足够
		if (!playerItemService.enoughByItemId(worldPlayer, costItemId, costItemCount)) {
			throwException(data, "NOT_ENOUGH");
		}

		// Locking the trader's map keeps concurrent purchases from reading the same remaining
		// count; an id absent from the map is not offered to this player and gives
		// ILLEGAL_ARGUMENT, and a count of 0 or less gives ITEM_NOT_ENOUGHT, for example 2 left
		// becomes 1.
		synchronized (purchaseMap) {
			Integer leftBuyCount = purchaseMap.get(id);
			if (leftBuyCount == null) {
				throwException(data, "ILLEGAL_ARGUMENT");
			}
			if (leftBuyCount <= 0) {
				throwException(data, "ITEM_NOT_ENOUGHT");
			}
			purchaseMap.put(id, leftBuyCount - 1);

			// 更新数据库
			mallService.updatePlayerTrader(playerTrader);
		}
		// The cost is removed before the reward is given, and both calls log reason code 51101.
		playerItemService.usePlayerItemByItemId(worldPlayer, costItemId, costItemCount, 51101);
		playerItemService.givePlayerItem(worldPlayer, gainItemId, gainItemCount, 51101);
		
		// 发送给客户端成功消息
		PurchaseBlackMarketOk ok = new PurchaseBlackMarketOk();
		worldPlayer.sendData(ok);
	}

	/**
	 * 发送异常到客户端
	 * 
	 * @param data
	 * @param msg
	 * @throws ProtocolException
	 */
	private static void throwException(AbstractData data, String msg) throws ProtocolException {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer worldPlayer = session.getPlayer(data.getSessionId());
		throw new ProtocolException(data, GameMessageService.getGameMessage(worldPlayer.getLanguage(), msg));
	}
}
