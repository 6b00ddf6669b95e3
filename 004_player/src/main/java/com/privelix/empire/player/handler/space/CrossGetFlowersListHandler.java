/*
 * Forwards a flower-ranking request to the server given by its target server id. The message is
 * not changed; its id is only converted to the decimal-string session key.
 */
package com.privelix.empire.player.handler.space;

import com.privelix.empire.player.service.ISessionService;
import com.privelix.empire.player.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.space.CrossGetFlowersList;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 请求鲜花榜
 *
 */

public class CrossGetFlowersListHandler implements IDataHandler {



	@Override
	public void handle(AbstractData data) throws Exception {
		CrossGetFlowersList cgfl=(CrossGetFlowersList)data;
		int targetServerid=cgfl.getTargetServerId();
		ISessionService sessionService=ServiceManager.getManager().getSessionService();
		// The target id is used here, while the matching Ok reply is routed by the reply's own
		// server id.
		sessionService.sendMessageToServer(data, String.valueOf(targetServerid));
	}

}
