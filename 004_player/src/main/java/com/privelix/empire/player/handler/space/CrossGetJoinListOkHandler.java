/*
 * Sends a join-list result on to the server given by the result's own server id. The reply is
 * forwarded as received, with its integer id turned into the string key the session service uses.
 */
package com.privelix.empire.player.handler.space;

import com.privelix.empire.player.service.ISessionService;
import com.privelix.empire.player.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.space.CrossGetJoinListOk;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 请求加入列表成功
 */
public class CrossGetJoinListOkHandler implements IDataHandler{



	@Override
	public void handle(AbstractData data) throws Exception {
		CrossGetJoinListOk cgjlOk=(CrossGetJoinListOk)data;
		ISessionService sessionService=ServiceManager.getManager().getSessionService();
		int serverId=cgjlOk.getServerId();
		sessionService.sendMessageToServer(data, String.valueOf(serverId));
	}
}
