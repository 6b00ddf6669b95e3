/*
 * Sells one item to the requesting player in exchange for the cost entries in that item's own
 * property list. The request is dropped if no player is bound to the session, if the player
 * already owns the item, or if the item id is unknown. Every cost is checked first. Only when all
 * of them pass are the costs spent and one copy of the item granted, and a BuyBackgroundShowOk
 * message is then sent.
 */
package com.privelix.empire.world.server.handler.player;

import com.privelix.empire.protocol.data.player.BuyBackgroundShow;
import com.privelix.empire.protocol.data.player.BuyBackgroundShowOk;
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

public class BuyBackgroundShowHandler implements IDataHandler {
	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession connectSession = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = connectSession.getPlayer(data.getSessionId());
		if (player == null) {
			return;
		}
		IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
		IItemService itemService = ServiceManager.getManager().getItemService();
		BuyBackgroundShow buyBackgroundShow = (BuyBackgroundShow)data;
		
		int itemId = buyBackgroundShow.getItemId();
		// Owning the item already ends the request with no reply, so a repeated purchase never
		// deducts anything.
		PlayerItem playerItemByItemId = playerItemService.getPlayerItemByItemId(player.getId(), itemId);
		if(playerItemByItemId != null){
			return;
		}
		
		Item item = itemService.getItemById(itemId);
		if(item == null){
			return;
		}
		// The property list is copied into a new list, so the check pass and the spend pass below
		// iterate the same entries.
		List<ServiceUtils.ParamInfo> properties = new ArrayList<ServiceUtils.ParamInfo>(item.getPropertyList());
		// All costs are checked before any is spent. A shortfall throws a ProtocolException with
		// the localized NOT_ENOUGH message and the request's serial, session, type and subtype,
		// leaving the inventory untouched.
		for (ServiceUtils.ParamInfo paramInfo : properties) {
			// 检查消耗物品是否足够
			boolean enough = playerItemService.enoughByItemId(player, paramInfo.getKey(), paramInfo.getValue());
			if (!enough) {
				throw new ProtocolException(
						GameMessageService.getGameMessage(player.getLanguage(), "NOT_ENOUGH"), data.getSerial(), 
						data.getSessionId(), data.getType(), data.getSubType());
			}
		}
		// 依次扣减
		for (ServiceUtils.ParamInfo paramInfo : properties) {
			// Each entry's key is passed as the item id and its value as the count to spend.
			playerItemService.usePlayerItemByItemId(player, paramInfo.getKey(), paramInfo.getValue(), 150007);
		}
		
		// Exactly one unit of the bought item is granted, with the same code 150007 that the
		// deductions use.
		playerItemService.givePlayerItem(player, itemId, 1, 150007);
		
		BuyBackgroundShowOk piubrok = new BuyBackgroundShowOk();
		player.sendData(piubrok);
		
	}
}
