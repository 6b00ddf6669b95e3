/*
 * Hands a player's disconnect to RoomService.playerLost with the room and player ids from the
 * message. That method decides whether the seat is marked lost or the player leaves the room.
 */
package com.privelix.empire.room.handler.room;

import com.privelix.empire.protocol.data.room.CrossClearPlayer;
import com.privelix.empire.room.service.factory.ServiceManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 玩家下线：在战斗中标记掉线，否则离开房间
 */
public class CrossClearPlayerHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossClearPlayer clearPlayer = (CrossClearPlayer) data;
		ServiceManager.getManager().getRoomService().playerLost(clearPlayer.getRoomId(), clearPlayer.getPlayerId());
	}
}
