/*
 * Sends a successful player-info reply on to the server whose id the reply carries. It does no
 * reachability check, unlike the request side, which tests for a live session first.
 */
package com.privelix.empire.player.handler.player;

import com.privelix.empire.player.service.ISessionService;
import com.privelix.empire.player.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.player.CrossPlayerInfoOk;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 获取对方的资料成功
 */
public class CrossPlayerInfoOkHandler implements IDataHandler {

	Logger log = Logger.getLogger(CrossPlayerInfoOkHandler.class);
	
	@Override
	public void handle(AbstractData data) throws Exception {
		CrossPlayerInfoOk  gpio=(CrossPlayerInfoOk )data;
		ISessionService sessionService =ServiceManager.getManager().getSessionService();
		int serverId=gpio.getServerId();
		// The int server id becomes the decimal-string key, for example 3 becomes "3", expected by
		// sendMessageToServer.
		sessionService.sendMessageToServer(data, String.valueOf(serverId));
	}

}
