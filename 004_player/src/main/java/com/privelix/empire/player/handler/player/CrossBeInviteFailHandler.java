/*
 * Forwards an invite-failure message, unchanged, to the server whose id the message carries. The
 * cast only exposes that id; any other message type makes the cast throw ClassCastException.
 */
package com.privelix.empire.player.handler.player;

import com.privelix.empire.player.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.player.CrossBeInviteFail;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 被邀请失败的处理
 * 
 */
public class CrossBeInviteFailHandler implements IDataHandler{

	Logger log = Logger.getLogger(CrossBeInviteFailHandler.class);
	
	@Override
	public void handle(AbstractData data) throws Exception {
		CrossBeInviteFail cbif=(CrossBeInviteFail)data;
		// The id is passed to the session service exactly as the message returns it, with no
		// conversion to a string key.
		ServiceManager.getManager().getSessionService().sendMessageToServer(data, cbif.getServerId());
	}


}
