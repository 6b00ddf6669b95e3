/*
 * Relays a GetCrossHouseInfo request as received to the server named by its target server id,
 * which becomes the session key as a string; if that server has no session, the request is
 * silently discarded.
 */
package com.privelix.empire.player.handler.wedding;

import com.privelix.empire.player.service.ISessionService;
import com.privelix.empire.player.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.wedding.GetCrossHouseInfo;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 获取结婚房间信息
 * 
 */
public class GetCrossHouseInfoHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		GetCrossHouseInfo cswr = (GetCrossHouseInfo) data;

		ServiceManager manager = ServiceManager.getManager();
		ISessionService sessionService = manager.getSessionService();
		sessionService.sendMessageToServer(data, String.valueOf(cswr.getTargetServerId()));
	}

}
