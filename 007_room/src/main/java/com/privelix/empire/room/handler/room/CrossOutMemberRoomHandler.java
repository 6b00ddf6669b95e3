/*
 * Removes one member from a guild-war room on request from another server, logging any failure.
 */
package com.privelix.empire.room.handler.room;

import com.privelix.empire.protocol.data.room.CrossOutMemberRoom;
import com.privelix.empire.room.service.factory.ServiceManager;
import com.privelix.empire.room.service.impl.GuildWarRoomService;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class CrossOutMemberRoomHandler implements IDataHandler {

	Logger log = Logger.getLogger(CrossOutMemberRoomHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {

		CrossOutMemberRoom comr = (CrossOutMemberRoom) data;
		try {
			int roomId = comr.getRoomId();
			//移除队员
			GuildWarRoomService guildWarRoomService = ServiceManager.getManager().getGuildWarRoomService();
			// The pid, seat index and the requesting session id as a string are passed straight
			// through; the service decides what happens to the room and seat.
			guildWarRoomService.outRoom(roomId, comr.getPid(), String.valueOf(data.getSessionId()),comr.getIndex());
		} catch (Exception ex) {
			ex.printStackTrace();
			log.error(ex, ex);
		}

	}

}
