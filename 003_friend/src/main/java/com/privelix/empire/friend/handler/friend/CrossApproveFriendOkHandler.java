/*
 * Relays the approval-confirmed message to the requesting player's server, which is taken from
 * getPlayerServerId rather than a target id. When that server has no session, the message waits in
 * the friend service's delay list.
 */
package com.privelix.empire.friend.handler.friend;

import com.privelix.empire.friend.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.friend.CrossApproveFriendOk;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

public class CrossApproveFriendOkHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {

		CrossApproveFriendOk cApproveFriendOk = (CrossApproveFriendOk) data;
		
		int playerServerId = cApproveFriendOk.getPlayerServerId();

		ServiceManager.getManager().getFriendService().sendDataToServer(data, playerServerId);
	}

}
