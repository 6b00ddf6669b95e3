/*
 * Routes a CrossPlayerInfoOk reply to the server named by its server id, converting that id to the
 * session key string. The payload is forwarded as received, and if no session has that key the
 * reply is dropped.
 */
package com.privelix.empire.player.handler.trio;

import com.privelix.empire.player.service.ISessionService;
import com.privelix.empire.player.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.trio.CrossPlayerInfoOk;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class CrossPlayerInfoOkHandler implements IDataHandler {

	Logger log = Logger.getLogger(CrossPlayerInfoOkHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossPlayerInfoOk gpio = (CrossPlayerInfoOk) data;
		ISessionService sessionService = ServiceManager.getManager().getSessionService();

		int serverId = gpio.getServerId();

		sessionService.sendMessageToServer(data, String.valueOf(serverId));
	}

}
