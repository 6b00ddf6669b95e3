/*
 * Forwards an add-friend invitation to the server given by its target server id. The id is
 * converted to a decimal string, the key form the session service uses for servers.
 */
package com.privelix.empire.player.handler.player;

import com.privelix.empire.player.service.ISessionService;
import com.privelix.empire.player.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.player.CrossInviteAddFriend;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

public class CrossInviteAddFriendHandler implements IDataHandler {
	

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossInviteAddFriend ciaf=(CrossInviteAddFriend)data;
		int targetServerId=ciaf.getTargetServerId();
		ISessionService iss=ServiceManager.getManager().getSessionService();
		// The same data object is sent on, so the receiving server sees the original fields.
		iss.sendMessageToServer(data, String.valueOf(targetServerId));
	}


}
