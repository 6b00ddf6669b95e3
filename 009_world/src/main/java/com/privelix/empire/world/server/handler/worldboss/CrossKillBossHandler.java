/*
 * Applies a boss kill reported for a player id and a map id by passing the loaded player and the
 * map id to the world boss service.
 */
package com.privelix.empire.world.server.handler.worldboss;

import com.privelix.empire.protocol.data.worldboss.CrossKillBoss;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.empire.world.server.service.impl.WorldBossService;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class CrossKillBossHandler implements IDataHandler {
	Logger log = Logger.getLogger(CrossKillBossHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossKillBoss ckb = (CrossKillBoss) data;
		try {
			PlayerService playerService = ServiceManager.getManager().getPlayerService();
			WorldPlayer player = playerService.getLoadPlayer(ckb.getPlayerId());
			// getLoadPlayer can return null. A player who is not loaded is skipped without error,
			// and exceptions are only logged, so no reply goes out either way.
			if (null != player) {
				WorldBossService bossService = ServiceManager.getManager().getWorldBossService();
				// 杀死boss
				bossService.killBoss(player, ckb.getMapId());
			}
		} catch (Exception ex) {
			log.error(ex, ex);
		}

	}

}
