/*
 * Asks the invite service to handle a player's request for the friend information form.
 */
package com.privelix.empire.world.server.handler.invite;

import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 请求填写好友信息
 *
 */
public class RequestWriteFriendInfoHandler implements IDataHandler{
	Logger log = Logger.getLogger(RequestWriteFriendInfoHandler.class);
	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer worldPlayer = session.getPlayer(data.getSessionId());
		// Failures are logged with their stack trace and not rethrown, and this handler sends
		// nothing itself.
		try {
			ServiceManager.getManager().getInviteService().requestWriteFriendInfo(worldPlayer);
		} catch (Exception e) {
			log.error(e,e);
		}
	}

}
