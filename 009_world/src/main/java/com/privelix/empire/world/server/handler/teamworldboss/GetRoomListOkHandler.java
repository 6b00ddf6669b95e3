/*
 * Receives a room list message and passes it unchanged to the room service's
 * updateTeamWorldBossRoomList, without any session or player lookup.
 */
package com.privelix.empire.world.server.handler.teamworldboss;

import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 获取房间列表
 */
public class GetRoomListOkHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {

		ServiceManager.getManager().getRoomService().updateTeamWorldBossRoomList(data);

	}

}
