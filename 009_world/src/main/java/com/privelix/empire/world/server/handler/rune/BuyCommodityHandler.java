/*
 * Forwards a rune shop purchase of one commodity id to the rune service. The player is resolved
 * from the connection. A service exception is logged and rethrown as a ProtocolException whose
 * text is the original exception message.
 */
package com.privelix.empire.world.server.handler.rune;

import com.privelix.empire.protocol.data.rune.BuyCommodity;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 购买商品
 */
public class BuyCommodityHandler implements IDataHandler {
	Logger log = Logger.getLogger(BuyCommodityHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		// The player lookup happens outside the try block, so a failure there is not wrapped.
		WorldPlayer player = session.getPlayer(data.getSessionId());
		if (null == player) {
			return;
		}
		BuyCommodity buyCommodity = (BuyCommodity) data;
		try {
			ServiceManager.getManager().getRuneService().buyCommodity(player, buyCommodity.getCommodityId());
		} catch (Exception ex) {
			log.error(ex, ex);
			// The text is ex.getMessage(), so the messages written inside the rune service are
			// what the error carries.
			throw new ProtocolException(ex.getMessage(), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
		}
	}
}
