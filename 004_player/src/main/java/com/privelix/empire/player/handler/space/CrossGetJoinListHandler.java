/*
 * Forwards a request for a join list to the server named by its target server id. Unlike the
 * player-info and space-info requests, it does no check for a live session first.
 */
package com.privelix.empire.player.handler.space;

import com.privelix.empire.player.service.ISessionService;
import com.privelix.empire.player.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.space.CrossGetJoinList;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 请求加入列表
 *
 */

public class CrossGetJoinListHandler implements IDataHandler {



	@Override
	public void handle(AbstractData data) throws Exception {
		CrossGetJoinList cgfl=(CrossGetJoinList)data;
		int targetServerid=cgfl.getTargetServerId();
		ISessionService sessionService=ServiceManager.getManager().getSessionService();
		// If no session exists for that key, what happens next is left to sendMessageToServer.
		sessionService.sendMessageToServer(data, String.valueOf(targetServerid));
	}

}
