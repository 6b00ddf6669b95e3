/*
 * Forwards a give-flowers action to the server named by its target server id. The handler changes
 * nothing in the message; it only chooses the destination and converts that id to a string key.
 */
package com.privelix.empire.player.handler.space;

import com.privelix.empire.player.service.ISessionService;
import com.privelix.empire.player.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.space.CrossGiveFlowers;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 给别人送花
 *
 */

public class CrossGiveFlowersHandler implements IDataHandler{



	@Override
	public void handle(AbstractData data) throws Exception {
		CrossGiveFlowers cgf=(CrossGiveFlowers)data;
		int targetServerId=cgf.getTargetServerId();
		ISessionService sessionService=ServiceManager.getManager().getSessionService();
		// For example, a target server id of 9 is sent under the session key "9".
		sessionService.sendMessageToServer(data, String.valueOf(targetServerId));
	}

}
