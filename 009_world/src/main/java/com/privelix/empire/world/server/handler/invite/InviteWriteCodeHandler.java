/*
 * Passes the invite code the player entered to the invite service to add an invite friend for that
 * player.
 */
package com.privelix.empire.world.server.handler.invite;

import com.privelix.empire.protocol.data.invite.InviteWriteCode;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 输入邀请码
 *
 */
public class InviteWriteCodeHandler implements IDataHandler{

	Logger log = Logger.getLogger(InviteWriteCodeHandler.class);
	
	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer worldPlayer = session.getPlayer(data.getSessionId());
        InviteWriteCode inviteWriteCode = (InviteWriteCode)data;
		// Any exception from the invite service is logged and swallowed, so this handler never
		// throws and sends no reply of its own.
		try {
			ServiceManager.getManager().getInviteService().addInviteFriend(worldPlayer,inviteWriteCode.getWriteCode());
		} catch (Exception e) {
			// The exception is logged as both the message and the throwable, so the stack trace is
			// recorded.
			log.error(e,e);
		}
	}

}
