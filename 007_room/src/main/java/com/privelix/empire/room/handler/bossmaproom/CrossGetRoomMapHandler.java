package com.privelix.empire.room.handler.bossmaproom;

import com.privelix.empire.protocol.data.bossmaproom.CrossGetRoomMap;
import com.privelix.empire.protocol.data.room.CrossErrorMessage;
import com.privelix.empire.room.bean.Room;
import com.privelix.empire.room.service.factory.ServiceManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 查询房间地图: answers the world with the map of the room a player asks to enter, so the world
 * checks that map and sends the player's CrossSelectRoom; an unknown room is refused as a failed
 * room entry.
 */
public class CrossGetRoomMapHandler implements IDataHandler {
	Logger log = Logger.getLogger(CrossGetRoomMapHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossGetRoomMap cgrm = (CrossGetRoomMap) data;
		try {
			Room room = ServiceManager.getManager().getRoomService().getRoom(cgrm.getRoomId());
			if (null == room) {
				CrossErrorMessage cerf = new CrossErrorMessage();
				// The error names type 18, subtype 0x0E as the failed message, with code -1 for
				// the unknown room.
				cerf.setMsgType((byte) 18);
				cerf.setMsgSubType((byte) 0x0E);
				cerf.setPlayerId(cgrm.getPlayerId());
				cerf.setCode(-1);
				ServiceManager.getManager().getSessionService().sendMessageToServer(cerf, String.valueOf(cgrm.getServerId()));
				return;
			}
			// The request object itself is sent back with only mapId filled in, so all its other
			// fields return unchanged.
			cgrm.setMapId(room.getMapId());
			ServiceManager.getManager().getSessionService().sendMessageToServer(cgrm, String.valueOf(cgrm.getServerId()));
		} catch (Exception ex) {
			// Exceptions are logged and swallowed. The world then gets no reply for this request.
			log.error(ex, ex);
		}
	}
}
