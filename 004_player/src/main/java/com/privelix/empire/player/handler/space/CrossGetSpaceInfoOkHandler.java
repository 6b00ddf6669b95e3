/*
 * Forwards a successful space-info reply to the server named by the reply's own server id. It
 * reads only that id and converts it to the string key used for session routing.
 */
package com.privelix.empire.player.handler.space;

import com.privelix.empire.player.service.ISessionService;
import com.privelix.empire.player.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.space.CrossGetSpaceInfoOk;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 *  获取对方的资料
 */
public class CrossGetSpaceInfoOkHandler implements IDataHandler{



	@Override
	public void handle(AbstractData data) throws Exception {
		CrossGetSpaceInfoOk cgsio=(CrossGetSpaceInfoOk)data;
		ISessionService sessionService=ServiceManager.getManager().getSessionService();
		int serverId=cgsio.getServerId();
		// No session check is made here, unlike the request handler, which bounces the request
		// back when the target is not open.
		sessionService.sendMessageToServer(data, String.valueOf(serverId));
	}

}
