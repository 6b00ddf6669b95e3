/*
 * Asks the summer activity service to push the status of all activities to the requesting player.
 * The handler sends nothing itself, and it returns quietly when the session has no player for the
 * id.
 */
package com.privelix.empire.world.server.handler.activity;

import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.ISummerActivityService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 请求所有活动状态Handler
 */
public class GetSummerActivityStatusHandler implements IDataHandler {

	Logger log = Logger.getLogger(GetSummerActivityStatusHandler.class);

	public GetSummerActivityStatusHandler() {

	}

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
		if (wPlayer == null) {
			return;
		}
		ServiceManager manager = ServiceManager.getManager();
		ISummerActivityService summerActivityService = manager.getSummerActivityService();
		try {
			summerActivityService.pushActivityStatus(wPlayer);
		}catch (Exception ex) {
			// Errors from the push are logged and rethrown as a ProtocolException with the
			// localized unknown-error text.
			log.error("", ex);
			throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "UNKNOWN_ERROR_MESSAGE"));
		}
	}

}
