/*
 * Forwards a CrossPlayerInfo request unchanged to the server whose id it carries, using the string
 * form of that id as the session key. Without a matching session the request is silently dropped,
 * and nothing but the server id is read.
 */
package com.privelix.empire.player.handler.trio;

import com.privelix.empire.player.service.ISessionService;
import com.privelix.empire.player.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.trio.CrossPlayerInfo;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class CrossPlayerInfoHandler implements IDataHandler {

	Logger log = Logger.getLogger(CrossPlayerInfoHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossPlayerInfo gpi = (CrossPlayerInfo) data;
		ISessionService sessionService = ServiceManager.getManager().getSessionService();

		int serverId = gpi.getServerId();
		
		sessionService.sendMessageToServer(data, String.valueOf(serverId));
	}

}
