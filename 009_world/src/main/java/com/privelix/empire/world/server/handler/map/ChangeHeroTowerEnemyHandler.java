/*
 * Changes the hero tower opponent for the floor named in the request. It calls the player map
 * service with the session's player and that floor number, and does not check the floor here.
 */
package com.privelix.empire.world.server.handler.map;

import com.privelix.empire.protocol.data.map.ChangeHeroTowerEnemy;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 英雄塔更换对手
 */
public class ChangeHeroTowerEnemyHandler implements IDataHandler {
	Logger log = Logger.getLogger(ChangeHeroTowerEnemyHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		if (null == player) {
			return;
		}
		ChangeHeroTowerEnemy changeHeroTowerEnemy = (ChangeHeroTowerEnemy) data;
		try {
			// Any failure for that floor, for example a floor the service rejects, comes back as a
			// ProtocolException after being logged.
			ServiceManager.getManager().getPlayerMapService().changeHeroTowerEnemy(player, changeHeroTowerEnemy.getFloor());
		} catch (Exception ex) {
			log.error(ex, ex);
			throw new ProtocolException(ex.getMessage(), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
		}
	}
}
