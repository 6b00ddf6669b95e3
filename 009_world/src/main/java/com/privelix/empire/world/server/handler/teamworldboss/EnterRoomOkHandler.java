/*
 * Completes room entry. The packet's session id is used as the player id to find the online
 * player; an offline player is ignored. Otherwise the player's room id and map are recorded before
 * the packet is sent on to them.
 */
package com.privelix.empire.world.server.handler.teamworldboss;

import com.privelix.empire.protocol.data.teamworldboss.EnterRoomOk;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 进入房间成功
 */
public class EnterRoomOkHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		EnterRoomOk enterRoomOk = (EnterRoomOk) data;
		int playerId = enterRoomOk.getSessionId();
		// 找在线玩家
		WorldPlayer wPlayer = ServiceManager.getManager().getPlayerService().getOnlinePlayer(playerId);
		if (null == wPlayer) {
			return;
		}
		// 记录房间ID
		wPlayer.setRoomId(enterRoomOk.getRoomId());
		// 记录地图ID
		wPlayer.inMap(enterRoomOk.getMapId());
		wPlayer.sendData(enterRoomOk);
	}
}
