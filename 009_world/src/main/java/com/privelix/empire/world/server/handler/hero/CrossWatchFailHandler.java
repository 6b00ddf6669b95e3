/*
 * Tells an online player, with a localized WATCH_FAIL error, that a watch request failed. Offline
 * players are skipped, and any exception is logged rather than thrown.
 */
package com.privelix.empire.world.server.handler.hero;

import com.privelix.empire.protocol.data.hero.CrossWatchFail;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class CrossWatchFailHandler implements IDataHandler{
	Logger log = Logger.getLogger(CrossWatchFailHandler.class);
	
	@Override
	public void handle(AbstractData data) throws Exception {
		CrossWatchFail cwf = (CrossWatchFail) data;
		try{
			WorldPlayer player = ServiceManager.getManager().getPlayerService().getOnlinePlayer(cwf.getPlayerId());
			if(null == player){
				return;
			}
			// The error uses serial 0 together with the message type and subtype carried in the
			// packet, which the client can use to match it to the request that failed.
			ProtocolException ex = new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "WATCH_FAIL"), 0, player.getClient()
					.getSessionId(), cwf.getMsgType(), cwf.getMsgSubType());
			player.getConnectSession().sendError(ex);
		}catch(Exception ex){
			log.error(ex, ex);
		}
	}
}
