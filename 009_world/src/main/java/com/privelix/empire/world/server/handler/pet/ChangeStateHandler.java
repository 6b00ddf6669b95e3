/*
 * Forwards a client's request to switch one of its pets between states to the player pet service.
 * The player is found through the connection that delivered the request, and only the pet id from
 * the request is passed on.
 */
package com.privelix.empire.world.server.handler.pet;

import com.privelix.empire.protocol.data.pet.ChangeState;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 宠物状态切换（休息/出战），回复 ChangeStateOK
 */
public class ChangeStateHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		// The handler source is the client connection that carried the request, and the request's
		// session id selects the player bound to it.
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		// A session with no player gets no reply and no error, and the request is simply dropped.
		if (null != player) {
			ChangeState changeState = (ChangeState) data;
			ServiceManager.getManager().getPlayerPetService().changeState(player, changeState.getPlayerPetId());
		}
	}
}
