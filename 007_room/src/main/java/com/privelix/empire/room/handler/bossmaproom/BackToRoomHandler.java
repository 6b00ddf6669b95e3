package com.privelix.empire.room.handler.bossmaproom;

import com.privelix.empire.protocol.data.bossmaproom.BackToRoom;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * Boss副本结束返回房间: the same return as the team world boss's, whose message carries the same
 * fields, so it is handed to teamworldboss.BackToRoomHandler.
 */
public class BackToRoomHandler implements IDataHandler {
	private final IDataHandler teamWorldBoss = new com.privelix.empire.room.handler.teamworldboss.BackToRoomHandler();

	@Override
	public void handle(AbstractData data) throws Exception {
		BackToRoom btr = (BackToRoom) data;
		// Fields are copied one by one. A field added to either BackToRoom is dropped unless it is
		// copied here.
		com.privelix.empire.protocol.data.teamworldboss.BackToRoom same = new com.privelix.empire.protocol.data.teamworldboss.BackToRoom();
		same.setMapId(btr.getMapId());
		same.setRoomId(btr.getRoomId());
		same.setPlayerId(btr.getPlayerId());
		// sessionId is copied but serial is not, so the delegate sees the new object's default
		// serial.
		same.setSessionId(btr.getSessionId());
		teamWorldBoss.handle(same);
	}
}
