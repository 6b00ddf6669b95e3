/*
 * Forwards a player's return to RoomService.comeBack with the room and player ids.
 * CrossBattleShakeHandler calls the same method, so a change there affects both the return path
 * and the battle shake.
 */
package com.privelix.empire.room.handler.room;

import com.privelix.empire.protocol.data.room.CrossComeBackRoom;
import com.privelix.empire.room.service.factory.ServiceManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 玩家回到房间：刷新座位的心跳时间，取消掉线状态
 */
public class CrossComeBackRoomHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossComeBackRoom comeBack = (CrossComeBackRoom) data;
		ServiceManager.getManager().getRoomService().comeBack(comeBack.getRoomId(), comeBack.getPlayerId());
	}
}
