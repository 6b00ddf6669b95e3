/*
 * Pushes a player's VIP rebate information on request: the player is resolved from the connection
 * session and, if one is found, the VIP service's pushPlayerVipRebateInfo sends the data.
 */
package com.privelix.empire.world.server.handler.vip;

import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IVipService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 获取vip玩家返利信息
 */
public class GetVipRebateInfoHandler implements IDataHandler {

	Logger log = Logger.getLogger(GetVipRebateInfoHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {

		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
		// A session id with no player ends the request silently, with no reply and no error.
		if (wPlayer == null) {
			return;
		}
		try {
			ServiceManager manager = ServiceManager.getManager();
			IVipService vipService = manager.getVipService();
			vipService.pushPlayerVipRebateInfo(wPlayer);
		}
		catch (Exception ex) {
			// Service failures are logged and turned into a ProtocolException with the
			// unknown-error text in the player's language.
			log.error("", ex);
			throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "UNKNOWN_ERROR_MESSAGE"));
		}

	}

}
