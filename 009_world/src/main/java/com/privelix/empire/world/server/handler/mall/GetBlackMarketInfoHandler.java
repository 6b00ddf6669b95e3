/*
 * Pushes the player's black market information through the mall service. The handler writes no
 * reply of its own and uses the request only for its session id and the header fields copied into
 * the error.
 */
package com.privelix.empire.world.server.handler.mall;

import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 获取黑市信息
 */
public class GetBlackMarketInfoHandler implements IDataHandler {
	Logger log = Logger.getLogger(GetBlackMarketInfoHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		if (null == player) {
			return;
		}
		try {
			ServiceManager.getManager().getMallService().pushPlayerBlackMarketInfo(player);
		} catch (Exception ex) {
			// Logging before the rethrow keeps the stack trace, which the ProtocolException built
			// from the message alone does not carry.
			log.error(ex, ex);
			throw new ProtocolException(ex.getMessage(), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
		}
	}
}
