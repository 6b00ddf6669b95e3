/*
 * Checks a player's request to return to the team world boss room and, if it passes, forwards the
 * same packet to the room skeleton. A room id of 0 gives code 1. A missing or closed room, or an
 * unknown map id, gives code 2. No remaining challenges gives code 3. Each failure first removes
 * the player through quitRoom, then throws a ProtocolException whose message is the code as a
 * string.
 */
package com.privelix.empire.world.server.handler.teamworldboss;

import com.privelix.empire.protocol.data.teamworldboss.BackToRoom;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.bean.TeamWorldBossMap;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IMapService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.TeamWorldBossService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.empire.world.teamworldboss.TeamWorldBossRoom;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

public class BackToRoomHandler implements IDataHandler {

    @Override
    public void handle(AbstractData data) throws Exception {
	ConnectSession session = (ConnectSession) data.getHandlerSource();
	WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
	if (null == wPlayer) {
	    return;
	}
	BackToRoom backToRoom = (BackToRoom) data;
	IMapService mapService = ServiceManager.getManager().getMapService();
	TeamWorldBossService teamWorldBossService = ServiceManager.getManager().getTeamWorldBossService();
	TeamWorldBossRoom room = teamWorldBossService.getTeamWorldBossRoom();
	int code = 0;
	// 判断此玩家是否在房间中
	if (wPlayer.getRoomId() != 0) {
	    int mapId = backToRoom.getMapId();
	    TeamWorldBossMap worldBossMap = mapService.getTeamWorldBossMapById(mapId);
	    if (room == null || !room.isOpen() || worldBossMap == null) {
		code = 2;
		ServiceManager.getManager().getRoomService().quitRoom(wPlayer.getId(), wPlayer.getRoomId(), -1, 12, true);
		throw new ProtocolException(backToRoom, String.valueOf(code));
	    }

	    // getLeaveChallengeNum gives the fights the player still has; 0 or less ends the request
	    // with code 3 before anything is forwarded.
	    int remainNum = room.getLeaveChallengeNum(wPlayer.getId());
	    if (remainNum <= 0) {
		code = 3;
		ServiceManager.getManager().getRoomService().quitRoom(wPlayer.getId(), wPlayer.getRoomId(), -1, 12, true);
		throw new ProtocolException(backToRoom, String.valueOf(code));
	    }
	} else {
	    code = 1;
	}

	if (0 == code) {
	    // The incoming packet is reused as the forwarded message. Its session id is replaced by
	    // this server's id, and the room and player ids are filled in from the session's player.
	    backToRoom.setSessionId(Server.config.getServerId());
	    backToRoom.setRoomId(wPlayer.getRoomId());
	    backToRoom.setMapId(backToRoom.getMapId());
	    backToRoom.setPlayerId(wPlayer.getId());
	    ServiceManager.getManager().getRoomSkeleton().send(backToRoom);
	} else {
	    // 玩家不在房间中，退出房间
	    ServiceManager.getManager().getRoomService().quitRoom(wPlayer.getId(), wPlayer.getRoomId(), -1, 12, true);
	    throw new ProtocolException(backToRoom, String.valueOf(code));
	}

    }

}
