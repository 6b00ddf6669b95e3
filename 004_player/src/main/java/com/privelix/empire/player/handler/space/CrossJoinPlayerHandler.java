/*
 * Forwards a join-player request to the server given by its target server id. The message passes
 * through unchanged, with no check here that a session for that server exists.
 */
package com.privelix.empire.player.handler.space;

import com.privelix.empire.player.service.ISessionService;
import com.privelix.empire.player.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.space.CrossJoinPlayer;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 加入玩家
 *
 */
public class CrossJoinPlayerHandler implements IDataHandler{



	@Override
	public void handle(AbstractData data) throws Exception {
		CrossJoinPlayer cjp=(CrossJoinPlayer)data;
		int targetServerID=cjp.getTargetServerId();
		ISessionService sessionService=ServiceManager.getManager().getSessionService();
		// Routing uses the target id; the Ok reply returns by the player server id field instead.
		sessionService.sendMessageToServer(data, String.valueOf(targetServerID));
	}

}
