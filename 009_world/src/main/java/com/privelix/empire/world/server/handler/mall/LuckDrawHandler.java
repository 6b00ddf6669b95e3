/*
 * Performs a lucky draw: the request's draw type and draw count go straight to the mall service's
 * luckDraw along with the player. Neither value is checked here, so a count of 0 or a negative one
 * reaches the service as sent.
 */
package com.privelix.empire.world.server.handler.mall;

import com.privelix.empire.protocol.data.mall.LuckDraw;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 幸运抽奖
 */
public class LuckDrawHandler implements IDataHandler {
	Logger log = Logger.getLogger(LuckDrawHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		if (null == player) {
			return;
		}
		LuckDraw luckDraw = (LuckDraw) data;
		try {
			ServiceManager.getManager().getMallService().luckDraw(player, luckDraw.getDrawType(), luckDraw.getDrawNum());
		} catch (Throwable ex) {
			log.error(ex, ex);
			throw new ProtocolException(ex.getMessage(), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
		}
	}
}
