/*
 * Asks the room service to pair the requesting player into the requested room, passing 12 as the
 * third argument. This is done only while the team world boss room exists and is open. Otherwise a
 * localized error explains why the request was refused.
 */
package com.privelix.empire.world.server.handler.teamworldboss;

import com.privelix.empire.protocol.data.teamworldboss.MakePair;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.server.service.impl.TeamWorldBossService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.empire.world.teamworldboss.TeamWorldBossRoom;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 双人模式下 加入房间
 */
public class MakePairHandler  implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
		if (null == wPlayer) {
			return;
		}
		MakePair makePair = (MakePair) data;
		TeamWorldBossService teamWorldBossService = ServiceManager.getManager().getTeamWorldBossService();
		TeamWorldBossRoom room = teamWorldBossService.getTeamWorldBossRoom();
		// Both checks are needed, because isOpen can only be called once the room is known to
		// exist.
		if (room != null && room.isOpen()) {
			ServiceManager.getManager().getRoomService().makePair(wPlayer.getId(), makePair.getRoomId(),12);
		}else if (room == null) {
			throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "UNKNOWN_ERROR_MESSAGE"));
		}else if(room.isBeKilled()) {
			throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "TEAMWORLDBOSS_KILL"));
		}else if(System.currentTimeMillis() >= room.getCloseTime()) {
			throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "TEAMWORLDBOSS_ESCAPE"));
		}else {
			throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "TEAMWORLDBOSS_HAVE_NOT_OPEN"));
		}
	}

}
