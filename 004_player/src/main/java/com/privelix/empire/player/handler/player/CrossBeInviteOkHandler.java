/*
 * Forwards an invite-accepted message to the server named by its own server id. The handler reads
 * only that id and leaves the rest of the message untouched.
 */
package com.privelix.empire.player.handler.player;

import com.privelix.empire.player.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.player.CrossBeInviteOk;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 被邀请成功的处理
 * 
 */
public class CrossBeInviteOkHandler implements IDataHandler{

	Logger log = Logger.getLogger(CrossBeInviteOkHandler.class);
	
	@Override
	public void handle(AbstractData data) throws Exception {
		CrossBeInviteOk cbio=(CrossBeInviteOk)data;
		// The destination comes solely from the message; nothing is checked about whether that
		// server is connected.
		ServiceManager.getManager().getSessionService().sendMessageToServer(data, cbio.getServerId());
	}

}
