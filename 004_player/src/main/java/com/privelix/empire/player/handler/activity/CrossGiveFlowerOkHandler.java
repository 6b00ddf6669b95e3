/*
 * Relays a flower-gift acknowledgement unchanged to the server given by its own server id.
 * CrossGiveFlowerHandler, by contrast, routes by target server id.
 */
package com.privelix.empire.player.handler.activity;

import com.privelix.empire.player.service.ISessionService;
import com.privelix.empire.player.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.activity.CrossGiveFlowerOk;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

public class CrossGiveFlowerOkHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
        CrossGiveFlowerOk ok = (CrossGiveFlowerOk)data;
        int targetServerId = ok.getServerId();
        ServiceManager manager = ServiceManager.getManager();
        ISessionService sessionService = manager.getSessionService();
        sessionService.sendMessageToServer(data, String.valueOf(targetServerId));
	}

}
