/*
 * Passes a battle shake to RoomService.comeBack, using the battle id as the room id. It is the
 * same call that CrossComeBackRoomHandler makes when a player returns to a room.
 */
package com.privelix.empire.room.handler.battle;

import com.privelix.empire.protocol.data.battle.CrossBattleShake;
import com.privelix.empire.room.service.factory.ServiceManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 房间中的心跳（战斗摇人）：world 以房间号作 battleId 发来，刷新座位的心跳时间
 */
public class CrossBattleShakeHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossBattleShake shake = (CrossBattleShake) data;
		ServiceManager.getManager().getRoomService().comeBack(shake.getBattleId(), shake.getPlayerId());
	}
}
