/*
 * Relays a CrossDeleteApproveFriend message to the server given by its target server id.
 */
package com.privelix.empire.friend.handler.friend;

import com.privelix.empire.friend.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.friend.CrossDeleteApproveFriend;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 同意方将数据发给请求方
 * 
 */
public class CrossDeleteApproveFriendHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {

		CrossDeleteApproveFriend cdaf = (CrossDeleteApproveFriend) data;

		int targetServerId = cdaf.getTargetServerId();

		// This goes straight to the session service instead of FriendService.sendDataToServer, so
		// nothing is queued. If no session is registered under the target id, sendMessageToServer
		// sends nothing.
		ServiceManager.getManager().getSessionService().sendMessageToServer(data, String.valueOf(targetServerId));
	}

}
