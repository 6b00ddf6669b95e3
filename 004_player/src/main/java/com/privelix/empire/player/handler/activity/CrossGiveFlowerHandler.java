/*
 * Forwards a cross-server flower gift unchanged to the server named by the message's target server
 * id. That id is passed as a string to the session service's server lookup.
 */
package com.privelix.empire.player.handler.activity;

import com.privelix.empire.player.service.ISessionService;
import com.privelix.empire.player.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.activity.CrossGiveFlower;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

public class CrossGiveFlowerHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossGiveFlower cgf = (CrossGiveFlower) data;
		int targetServerId = cgf.getTargetServerId();
		ServiceManager manager = ServiceManager.getManager();
		ISessionService sessionService = manager.getSessionService();
		sessionService.sendMessageToServer(data, String.valueOf(targetServerId));
	}

}
