/*
 * Relays an incoming invite message to the server named by its own server id. The received object
 * itself is handed to the session service, so every field the sender set is forwarded.
 */
package com.privelix.empire.player.handler.player;

import com.privelix.empire.player.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.player.CrossBeInvite;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 被邀请的处理
 * 
 */
public class CrossBeInviteHandler implements IDataHandler{

	Logger log = Logger.getLogger(CrossBeInviteHandler.class);
	
	@Override
	public void handle(AbstractData data) throws Exception {
		CrossBeInvite cbi=(CrossBeInvite)data;
		ServiceManager.getManager().getSessionService().sendMessageToServer(data, cbi.getServerId());
	}


}
