/*
 * Passes a CrossSpaceError through unchanged to the player's own server, found by turning the
 * player server id into a session key. When that server has no session, the message is dropped
 * without an error.
 */
package com.privelix.empire.player.handler.space;

import com.privelix.empire.player.service.ISessionService;
import com.privelix.empire.player.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.space.CrossSpaceError;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 跨服个人空间发送错误提示
 * 
 */
public class CrossSpaceErrorHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossSpaceError cse = (CrossSpaceError) data;
		int serverId = cse.getPlayerServerId();
		ISessionService sessionService = ServiceManager.getManager().getSessionService();
		
		sessionService.sendMessageToServer(data, String.valueOf(serverId));
	}

}
