/*
 * Handles a player's request to buy a chat bubble item and grants it if allowed. The request is
 * dropped with no reply when the session has no player, the player already owns the item, the item
 * is unknown, or no bubble card names it as its property 2. The item's property list serves as the
 * price, and every entry is checked before any is spent. After spending, one unit of the item is
 * given and the item id is sent back to the player.
 */
package com.privelix.empire.world.server.handler.chat;

import com.privelix.empire.protocol.data.chat.BuyChatBubble;
import com.privelix.empire.protocol.data.chat.BuyChatBubbleOk;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.PlayerItem;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IItemService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 服-> 聊天泡泡购买.
 */
public class BuyChatBubbleHandler implements IDataHandler {
	/** {@inheritDoc} */
	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		// A null player means the session no longer has a player, so nothing is answered.
		WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
		if (wPlayer == null) {
			return;
		}

		IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
		IItemService itemService = ServiceManager.getManager().getItemService();

		BuyChatBubble req = (BuyChatBubble) data;

		// 读取请求的物品ID
		int itemId = req.getItemId();

		// 已经购买过的不能再次购买
		PlayerItem playerItem = playerItemService.getPlayerItemByItemId(wPlayer.getId(), itemId);
		// A repeat purchase returns quietly, so the client gets neither an error nor a
		// confirmation.
		if (playerItem != null) {
			return;
		}

		Item item = itemService.getItemById(itemId);
		if (item == null) {
			return;
		}
		// 只能购买气泡卡所激活的聊天泡泡
		boolean isBubble = false;
		for (Item card : itemService.getAllItem()) {
			// The loop never breaks, so every item is scanned; one bubble card whose property 2
			// equals itemId is enough to allow the purchase.
			isBubble = isBubble || (card.isBubbleCard() && card.getProperty((byte) 2) == itemId);
		}
		if (!isBubble) {
			return;
		}
		List<ServiceUtils.ParamInfo> propertyList = new ArrayList<ServiceUtils.ParamInfo>(item.getPropertyList());

		// 货币不够则错
		for (ServiceUtils.ParamInfo paramInfo : propertyList) {
			// 跳过键为 -1 的属性
			if (paramInfo.getKey() == -1) {
				continue;
			}
			// Checking every cost before deducting any means a shortfall in a later entry throws
			// before earlier entries are spent.
			if (!playerItemService.enoughByItemId(wPlayer, paramInfo.getKey(), paramInfo.getValue())) {
				throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "NOT_ENOUGH"));
			}
		}

		// 消耗
		for (ServiceUtils.ParamInfo paramInfo : propertyList) {
			// 跳过键为 -1 的属性
			if (paramInfo.getKey() == -1) {
				continue;
			}
			// The same code 150008 is passed here and to the grant below, tying the spend and the
			// grant together.
			playerItemService.usePlayerItemByItemId(wPlayer, paramInfo.getKey(), paramInfo.getValue(), 150008);
		}

		// 给与物品
		playerItemService.givePlayerItem(wPlayer, itemId, 1, 150008);

		// 发送给客户端已经购买的标识
		BuyChatBubbleOk ok = new BuyChatBubbleOk();
		ok.setItemId(req.getItemId());
		wPlayer.sendData(ok);
	}
}
