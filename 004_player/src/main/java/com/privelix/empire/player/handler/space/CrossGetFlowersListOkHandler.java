/*
 * Returns a flower-ranking result by sending it on to the server named by the result's server id.
 * The id becomes a decimal string, such as 5 becoming "5", for the session lookup.
 */
package com.privelix.empire.player.handler.space;

import com.privelix.empire.player.service.ISessionService;
import com.privelix.empire.player.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.space.CrossGetFlowersListOk;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 请求鲜花榜成功
 */
public class CrossGetFlowersListOkHandler implements IDataHandler{



	@Override
	public void handle(AbstractData data) throws Exception {
		CrossGetFlowersListOk cgflOk=(CrossGetFlowersListOk)data;
		ISessionService sessionService=ServiceManager.getManager().getSessionService();
		int serverId=cgflOk.getServerId();
		sessionService.sendMessageToServer(data, String.valueOf(serverId));
	}
}
