/*
 * Relays a CrossSendMessage unchanged to the server named by its target server id. That id is
 * turned into the string key under which sessions are stored, and if no session has that key
 * nothing is sent.
 */
package com.privelix.empire.player.handler.space;

import com.privelix.empire.player.service.ISessionService;
import com.privelix.empire.player.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.space.CrossSendMessage;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

public class CrossSendMessageHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossSendMessage csm = (CrossSendMessage) data;
		int targetServerId = csm.getTargetServerId();
		ServiceManager manager = ServiceManager.getManager();
		ISessionService sessionService = manager.getSessionService();
		sessionService.sendMessageToServer(data, String.valueOf(targetServerId));
	}

}
