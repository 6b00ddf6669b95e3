/*
 * Resolves the sender's player from the connection session and delegates to the mark task service,
 * which sends the list; this handler writes nothing itself.
 */
package com.privelix.empire.world.server.handler.activity;

import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 请求标记任务信息，回复 GetMarkTaskInfoOk
 */
public class GetMarkTaskInfoHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		// A message whose session id has no bound player is dropped silently.
		if (null != player) {
			ServiceManager.getManager().getMarkTaskService().sendVOList(player);
		}
	}
}
