/*
 * Forwards an incoming CrossFightSuc packet unchanged to the player it names when getOnlinePlayer
 * finds that player. Otherwise the packet is silently dropped.
 */
package com.privelix.empire.world.server.handler.hero;

import com.privelix.empire.protocol.data.hero.CrossFightSuc;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

public class CrossFightSucHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossFightSuc cfs = (CrossFightSuc) data;
		int playerId = cfs.getPlayerId();
		PlayerService playerService = ServiceManager.getManager().getPlayerService();
		WorldPlayer player = playerService.getOnlinePlayer(playerId);
		if (player != null) {
			player.sendData(cfs);
		}
	}
}
