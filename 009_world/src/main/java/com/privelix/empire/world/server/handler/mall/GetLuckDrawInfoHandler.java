/*
 * Fetches lucky draw information for the draw type named in the request, handing the session's
 * player and that type to the mall service.
 */
package com.privelix.empire.world.server.handler.mall;

import com.privelix.empire.protocol.data.mall.GetLuckDrawInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 获得抽奖信息
 */
public class GetLuckDrawInfoHandler implements IDataHandler {
	Logger log = Logger.getLogger(GetLuckDrawInfoHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		if (null == player) {
			return;
		}
		GetLuckDrawInfo getLuckDrawInfo = (GetLuckDrawInfo) data;
		try {
			// The draw type goes through as received; it is not checked here.
			ServiceManager.getManager().getMallService().getGetLuckDrawInfo(player, getLuckDrawInfo.getDrawType());
		} catch (Throwable ex) {
			log.error(ex, ex);
			throw new ProtocolException(ex.getMessage(), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
		}
	}
}
