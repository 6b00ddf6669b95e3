/*
 * Forwards an overflow experience exchange request to the player item service. The player is
 * resolved from the connection, and the exchange type read from the request decides between a
 * single and an automatic exchange.
 */
package com.privelix.empire.world.server.handler.playeritem;

import com.privelix.empire.protocol.data.playeritem.ExchangeExp;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 溢出经验兑换（0 单次 1 自动），回复 ExchangeExpOk 和 GetOverflowedExpExchangeOk
 */
public class ExchangeExpHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		if (null != player) {
			ExchangeExp exchangeExp = (ExchangeExp) data;
			// The exchange type byte is passed through unchanged. Per the comment above, 0 means a
			// single exchange and 1 means automatic, and any range check belongs to the item
			// service.
			ServiceManager.getManager().getPlayerItemService().exchangeOverflowExp(player, exchangeExp.getExchangeType());
		}
	}
}
