/*
 * Pushes the discount store's open or closed status to the requesting player through the mall
 * service; it ignores sessions with no bound player and turns any failure into a logged, generic
 * localized error.
 */
package com.privelix.empire.world.server.handler.mall;

import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IMallService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class GetDiscountStoreStatusHandler implements IDataHandler{

	Logger log = Logger.getLogger(GetDiscountStoreStatusHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
        // This null check has to come before the try block because the catch block reads the
        // player's language for its error message.
        if(wPlayer == null){
        	return;
        }
        try {
        	ServiceManager manager = ServiceManager.getManager();
			IMallService mallService = manager.getMallService();
			mallService.pushDiscountStoreStatus(wPlayer);
        }catch (Exception ex) {
        	log.error("", ex);
        	
            throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "UNKNOWN_ERROR_MESSAGE"));
		}
	}
}
