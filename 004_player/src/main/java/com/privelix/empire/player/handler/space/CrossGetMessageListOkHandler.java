/*
 * Returns a message-list result by forwarding it to the server named by the result's server id.
 * The message passes through untouched; only the id is read and converted to a string key.
 */
package com.privelix.empire.player.handler.space;

import com.privelix.empire.player.service.ISessionService;
import com.privelix.empire.player.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.space.CrossGetMessageListOk;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 请求留言列表成功
 */
public class CrossGetMessageListOkHandler implements IDataHandler{



	@Override
	public void handle(AbstractData data) throws Exception {
		CrossGetMessageListOk cgmlOk=(CrossGetMessageListOk)data;
		ISessionService sessionService=ServiceManager.getManager().getSessionService();
		int serverId=cgmlOk.getServerId();
		sessionService.sendMessageToServer(data, String.valueOf(serverId));
	}
}
