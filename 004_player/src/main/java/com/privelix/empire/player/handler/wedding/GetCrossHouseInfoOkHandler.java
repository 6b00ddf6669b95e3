/*
 * Sends a GetCrossHouseInfoOk on to the server given by its server id, using the same string-keyed
 * session lookup as the request path. The message object is forwarded untouched and dropped when
 * no session matches.
 */
package com.privelix.empire.player.handler.wedding;

import com.privelix.empire.player.service.ISessionService;
import com.privelix.empire.player.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.wedding.GetCrossHouseInfoOk;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 转发结婚房间信息给请求的服务器
 * 
 */
public class GetCrossHouseInfoOkHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		GetCrossHouseInfoOk req = (GetCrossHouseInfoOk) data;
		ISessionService sessionService = ServiceManager.getManager().getSessionService();

		int serverId = req.getServerId();

		sessionService.sendMessageToServer(data, String.valueOf(serverId));
	}

}
