/*
 * Cancels matchmaking, either for a whole room, which only its owner may do, or for a single
 * player in the hall. Any thrown failure becomes a 60/34 error to the requesting server.
 */
package com.privelix.empire.room.handler.room;

import com.privelix.empire.protocol.data.room.CrossEndPair;
import com.privelix.empire.protocol.data.room.CrossErrorMessage;
import com.privelix.empire.room.bean.Room;
import com.privelix.empire.room.service.factory.ServiceManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class CrossEndPairHandler implements IDataHandler {
	
	Logger log = Logger.getLogger(CrossEndPairHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		
		CrossEndPair endPair = (CrossEndPair) data;
		
		try {
			// A positive room id means a room is queued; zero or a negative id means the player
			// queued alone from the hall.
			if (endPair.getRoomId() > 0) {
				Room room = ServiceManager.getManager().getRoomService().getRoom(endPair.getRoomId());
				if (null == room) {
					// Throwing sends control to the catch, so an unknown room gets the same error
					// reply as any other failure.
					throw new Exception("找不到对应的房间ID:" + endPair.getRoomId());
				}
				
				// A request from someone other than the owner is dropped silently, with no error
				// reply.
				if (endPair.getPlayerId() != room.getWnersId()) {
					return;
				}
				
				ServiceManager.getManager().getPairService().extPairRoom(endPair.getRoomId());
			} else {
				ServiceManager.getManager().getPairService().extPairHall(endPair.getPlayerId());
			}
		} catch (Exception ex) {
			// No code is set on this error, so it carries whatever CrossErrorMessage holds by
			// default.
			CrossErrorMessage cerf = new CrossErrorMessage();
			cerf.setMsgType((byte) 60);
			cerf.setMsgSubType((byte) 34);
			cerf.setPlayerId(endPair.getPlayerId());
			ServiceManager.getManager().getSessionService().sendMessageToServer(cerf, String.valueOf(data.getSessionId()));
			log.error(ex, ex);
		}
	}

}
