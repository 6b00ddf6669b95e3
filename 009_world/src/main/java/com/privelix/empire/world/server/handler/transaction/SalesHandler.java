/*
 * Handles a request to put an item up for sale. It resolves the sender's WorldPlayer and hands the
 * complete Sales message to the transaction service, which receives both the player and the
 * listing data.
 */
package com.privelix.empire.world.server.handler.transaction;

import com.privelix.empire.protocol.data.transaction.Sales;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * @描述：出售物品：上架到交易行
 *
 */
public class SalesHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		// A missing player stops the request before anything is listed.
		if (null == player) {
			return;
		}
		// If a message that is not a Sales instance is routed here, the cast fails with
		// ClassCastException.
		ServiceManager.getManager().getTransactionService().sales(player, (Sales) data);
	}
}
