/*
 * Forwards a rune sale to the rune service with the item ids and sell counts from the request. The
 * player is resolved from the connection, and a service failure is logged and rethrown as a
 * ProtocolException with the original message.
 */
package com.privelix.empire.world.server.handler.rune;

import com.privelix.empire.protocol.data.rune.SellRune;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 出售符文
 */
public class SellRuneHandler implements IDataHandler {
	Logger log = Logger.getLogger(SellRuneHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		if (null == player) {
			return;
		}
		// The cast follows the player check, so requests from sessions without a player are never
		// read.
		SellRune sellRune = (SellRune) data;
		try {
			// Ids and counts are passed as two separate values taken straight from the request.
			// Pairing each id with its count, and checking them, is up to the rune service.
			ServiceManager.getManager().getRuneService().sellRune(player, sellRune.getItemIds(), sellRune.getSellNums());
		} catch (Exception ex) {
			log.error(ex, ex);
			throw new ProtocolException(ex.getMessage(), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
		}
	}
}
