/*
 * Forwards a rune lottery draw to the rune service with the lottery type and number of draws from
 * the request. A service exception is logged and rethrown as a ProtocolException carrying the
 * original message and the request's identifiers.
 */
package com.privelix.empire.world.server.handler.rune;

import com.privelix.empire.protocol.data.rune.Lottery;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 抽奖
 */
public class LotteryHandler implements IDataHandler {
	Logger log = Logger.getLogger(LotteryHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		if (null == player) {
			return;
		}
		// The cast happens after the player check, so requests from sessions without a player are
		// never read.
		Lottery lottery = (Lottery) data;
		try {
			// Type and times are passed through unchecked, so any limits on the number of draws
			// are up to the rune service.
			ServiceManager.getManager().getRuneService().lottery(player, lottery.getLotteryType(), lottery.getTimes());
		} catch (Exception ex) {
			log.error(ex, ex);
			throw new ProtocolException(ex.getMessage(), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
		}
	}
}
