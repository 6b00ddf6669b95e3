/*
 * Passes an add-friend failure notice on to the server named by the message's target server id.
 * The message itself is forwarded without any change.
 */
package com.privelix.empire.player.handler.player;

import com.privelix.empire.player.service.ISessionService;
import com.privelix.empire.player.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.player.CrossInviteAddFriendFail;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

public class CrossInviteAddFriendFailHandler implements IDataHandler {
	@Override
	public void handle(AbstractData data) throws Exception {
		CrossInviteAddFriendFail ciaff=(CrossInviteAddFriendFail)data;
		// The destination is the target server id, converted to its decimal string, for example 7
		// becomes "7", before the session lookup.
		int targetServerId=ciaff.getTargetServerId();
		ISessionService iss=ServiceManager.getManager().getSessionService();
		iss.sendMessageToServer(data, String.valueOf(targetServerId));
	}
}
