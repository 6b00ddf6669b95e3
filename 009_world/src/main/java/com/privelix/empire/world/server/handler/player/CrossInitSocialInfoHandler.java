/*
 * Refreshes the stored social info for the player id in a CrossInitSocialInfo message by loading
 * that player and calling updatePlayerSocialInfoToRedis. An id with no matching player is ignored
 * and no reply is sent.
 */
package com.privelix.empire.world.server.handler.player;

import com.privelix.empire.protocol.data.player.CrossInitSocialInfo;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

public class CrossInitSocialInfoHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossInitSocialInfo cisi = (CrossInitSocialInfo) data;
		final int playerId = cisi.getPlayerId();
		PlayerService playerService = ServiceManager.getManager().getPlayerService();
		Player player = playerService.getPlayerById(playerId);
		if (null != player) {
			playerService.updatePlayerSocialInfoToRedis(player);
		}
	}
}
