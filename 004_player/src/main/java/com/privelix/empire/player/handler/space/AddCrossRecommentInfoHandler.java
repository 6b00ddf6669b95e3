/*
 * Takes one received recommendation entry and passes it straight to the player service's
 * addPlayerSpaceInfo. Nothing is sent back, and the message is not forwarded to any other server.
 */
package com.privelix.empire.player.handler.space;

import com.privelix.empire.player.service.factory.ServiceManager;
import com.privelix.empire.player.service.impl.PlayerService;
import com.privelix.empire.protocol.data.space.AddCrossRecommentInfo;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

public class AddCrossRecommentInfoHandler implements IDataHandler{



	@Override
	public void handle(AbstractData data) throws Exception {
		AddCrossRecommentInfo info=(AddCrossRecommentInfo)data;
		ServiceManager manager = ServiceManager.getManager();
		// The concrete PlayerService is used here, not an interface, because addPlayerSpaceInfo is
		// called on it directly.
		PlayerService playerService = manager.getPlayerService();
		playerService.addPlayerSpaceInfo(info);
	}

}
