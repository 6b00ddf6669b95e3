/*
 * Handles a buy request. It resolves the sender's WorldPlayer from the session and passes the
 * whole BuyCommodity message on to the transaction service. This handler never replies itself.
 */
package com.privelix.empire.world.server.handler.transaction;

import com.privelix.empire.protocol.data.transaction.BuyCommodity;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * @描述：购买商品（转发到交易服务器，结果由BuyCommodityStatusHandler发给玩家）
 *
 */
public class BuyCommodityHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		// An unknown session id ends the request before the service is reached.
		if (null == player) {
			return;
		}
		// The cast throws ClassCastException if a message of any other type is routed to this
		// handler.
		ServiceManager.getManager().getTransactionService().buyCommodity(player, (BuyCommodity) data);
	}
}
