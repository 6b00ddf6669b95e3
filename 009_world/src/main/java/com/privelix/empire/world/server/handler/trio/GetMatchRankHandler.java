/*
 * Pushes rank match screen info to the player owning the session id of the request, with all the
 * work done by pushMatchRankInfo. Any exception it raises is logged and rethrown as a
 * ProtocolException carrying the UNKNOWN_ERROR_MESSAGE text in the player's language.
 */
package com.privelix.empire.world.server.handler.trio;

import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.ITrioRankMatchService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 
* @描述： 查询玩家排名界面信息
*
 */
public class GetMatchRankHandler implements IDataHandler {

	Logger log = Logger.getLogger(GetMatchRankHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		// The player is found through the session that delivered the message, keyed by the
		// request's session id.
		WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
		try {
			ServiceManager manager = ServiceManager.getManager();
			ITrioRankMatchService trioRankMatchService = manager.getTrioRankMatchService();
			trioRankMatchService.pushMatchRankInfo(wPlayer);
		} catch (Exception ex) {
			this.log.error("", ex);
			// The exception is bound to the request data, and its text is localised by the
			// player's language setting.
			throw new ProtocolException(data,
					GameMessageService.getGameMessage(wPlayer.getLanguage(), "UNKNOWN_ERROR_MESSAGE"));
		}
	}

}
