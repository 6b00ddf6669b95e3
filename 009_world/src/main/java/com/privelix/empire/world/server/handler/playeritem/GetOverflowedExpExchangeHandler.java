/*
 * Resolves the player behind the connection and asks the player item service to push the overflow
 * experience exchange info. A session without a player gets no reply.
 */
package com.privelix.empire.world.server.handler.playeritem;

import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 获取经验溢出兑换信息，回复 GetOverflowedExpExchangeOk
 */
public class GetOverflowedExpExchangeHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		// No request fields are read, so the reply depends only on the player's stored state.
		if (null != player) {
			ServiceManager.getManager().getPlayerItemService().pushExpOverflowInfo(player);
		}
	}
}
