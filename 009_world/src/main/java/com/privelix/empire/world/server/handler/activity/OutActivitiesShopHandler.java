/*
 * Takes the player bound to the message's session off the activities shop service's list by player
 * id, then confirms on the same connection with a reply that echoes the request's session id and
 * serial.
 */
package com.privelix.empire.world.server.handler.activity;

import com.privelix.empire.protocol.data.activity.OutActivitiesShopOk;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 离开嗜血商店界面：不再收到商店数量推送，回复 OutActivitiesShopOk
 */
public class OutActivitiesShopHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		if (null != player) {
			// Removal happens before the reply is written; with no bound player, neither step
			// runs.
			ServiceManager.getManager().getActivitiesShopService().removePlayerId(player.getId());
			session.write(new OutActivitiesShopOk(data.getSessionId(), data.getSerial()));
		}
	}
}
