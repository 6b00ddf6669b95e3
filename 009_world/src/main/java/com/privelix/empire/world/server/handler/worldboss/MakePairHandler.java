/*
 * Starts a world boss battle for the player on the requested map when the room exists, is open and
 * the player's cooldown has run out. The battle is given the seconds left until the map's over
 * time. For example, an over time 300,000 ms after now gives 300.
 */
package com.privelix.empire.world.server.handler.worldboss;

import com.privelix.empire.protocol.data.worldboss.MakePair;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.empire.world.worldboss.WorldBossRoom;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class MakePairHandler implements IDataHandler {
	Logger log = Logger.getLogger(MakePairHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		MakePair makePair = (MakePair) data;
		try {
			int mapId = makePair.getMapId();
			WorldBossRoom room = ServiceManager.getManager().getWorldBossService().getRoomByMapId(mapId);
			if (null != room && room.isOpen() && room.getPlayerCDTime(player.getId()) <= 0) {
				int overTime = (int) ((room.getMap().getOverTime() - System.currentTimeMillis()) / 1000);
				ServiceManager.getManager().getWorldBossService().createWordBossBattle(player, mapId, overTime);
			}
			// The start is logged after the check, so it is written even when no battle was
			// created.
			GameLogService.bossStart(player.getId());
		} catch (Exception ex) {
			log.error(ex, ex);
			// Any exception, including one thrown while creating the battle, is logged and turned
			// into the generic world boss failure message.
			throw new ProtocolException(
					GameMessageService.getGameMessage(player.getLanguage(), "WORLDBOSS_FAIL_MESSAGE"), data.getSerial(),
					data.getSessionId(), data.getType(), data.getSubType());
		}
	}

}
