/*
 * Resolves the player behind the connection and asks the red dot service to send the current red
 * dot data. A session without a player gets no reply.
 */
package com.privelix.empire.world.server.handler.player;

import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 请求刷新红点数据：回复 UpdateRedDot
 */
public class GetUpdateRedDotHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		// Only the player object is passed, so the red dot state comes from the service and not
		// from the request.
		if (null != player) {
			ServiceManager.getManager().getPlayerRedDotService().sendUpdateRedDot(player);
		}
	}
}
