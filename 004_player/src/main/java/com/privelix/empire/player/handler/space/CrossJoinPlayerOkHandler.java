/*
 * Sends a join-player success reply to the server named by its player server id. That is a
 * different field from the plain server id that most other Ok handlers here route by.
 */
package com.privelix.empire.player.handler.space;

import com.privelix.empire.player.service.ISessionService;
import com.privelix.empire.player.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.space.CrossJoinPlayerOk;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 加入玩家成功
 *
 */
public class CrossJoinPlayerOkHandler implements IDataHandler{



	@Override
	public void handle(AbstractData data) throws Exception {
		CrossJoinPlayerOk cjpOk=(CrossJoinPlayerOk)data;
		// getPlayerServerId, not getServerId, selects the destination; converted, for example, 4
		// becomes "4".
		int serverId=cjpOk.getPlayerServerId();
		ISessionService sessionService=ServiceManager.getManager().getSessionService();
		sessionService.sendMessageToServer(data, String.valueOf(serverId));
	}

}
