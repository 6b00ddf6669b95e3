/*
 * Forwards a message-list request to the server named by its target server id. The request object
 * is sent on without changes, and no session-existence check is made here first.
 */
package com.privelix.empire.player.handler.space;

import com.privelix.empire.player.service.ISessionService;
import com.privelix.empire.player.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.space.CrossGetMessageList;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 请求留言列表
 *
 */

public class CrossGetMessageListHandler implements IDataHandler {



	@Override
	public void handle(AbstractData data) throws Exception {
		CrossGetMessageList cgml=(CrossGetMessageList)data;
		int targetServerid=cgml.getTargetServerId();
		ISessionService sessionService=ServiceManager.getManager().getSessionService();
		// The int target id is converted with String.valueOf, so 21 becomes the key "21".
		sessionService.sendMessageToServer(data, String.valueOf(targetServerid));
	}

}
