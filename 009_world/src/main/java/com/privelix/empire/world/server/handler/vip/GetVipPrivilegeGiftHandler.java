/*
 * Answers a VIP privilege request by having the VIP service push the player's privilege
 * information through pushPlayerVipPrivilegeInfo; the handler itself writes nothing back.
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
 * 推送vip特权信息
 */
public class GetVipPrivilegeGiftHandler implements IDataHandler {

	Logger log = Logger.getLogger(GetVipPrivilegeGiftHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {

		ConnectSession session = (ConnectSession) data.getHandlerSource();
		// The player is resolved from the session by the message's session id and is needed again
		// in the catch block for the language of the error text.
		WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
		try {
			ServiceManager manager = ServiceManager.getManager();
			IVipService vipService = manager.getVipService();
			vipService.pushPlayerVipPrivilegeInfo(wPlayer);
		}
		catch (Exception ex) {
			log.error("", ex);
			// The exception carries the request's serial, session id, type and subtype alongside
			// the localized unknown-error message.
			throw new ProtocolException(
					GameMessageService.getGameMessage(wPlayer.getLanguage(), "UNKNOWN_ERROR_MESSAGE"), data.getSerial(), data.getSessionId(),
					data.getType(), data.getSubType());
		}

	}

}
