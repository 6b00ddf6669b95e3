/*
 * Completes an invite with the target room's password, channel and schedule, then returns it to
 * the session it came from. Unknown rooms are ignored.
 */
package com.privelix.empire.room.handler.room;

import com.privelix.empire.protocol.data.room.CrossInvite;
import com.privelix.empire.room.bean.Room;
import com.privelix.empire.room.service.factory.ServiceManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class CrossInviteHandler implements IDataHandler {
	
	Logger log = Logger.getLogger(CrossInviteHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		
		CrossInvite ci = (CrossInvite) data;
		
		try {
			Room room = ServiceManager.getManager().getRoomService().getRoom(ci.getRoomId());
			if(null == room) {
				// An invite to a room that no longer exists gets no reply.
				return;
			}
			
			ci.setPassWord(room.getPassWord());
			ci.setRoomChannel(room.getRoomChannel());
			ci.setSchedule(room.getSchedule());
			
			// For channels 5, 6 and 12, the battle mode field carries the room's map id instead of
			// its battle mode.
			if (room.getRoomChannel() == 5 || room.getRoomChannel() == 6 || room.getRoomChannel() == 12) {
				ci.setBattleMode(room.getMapId());
			} else {
				ci.setBattleMode(room.getBattleMode());
			}
			// The same message object, now filled in, is sent back rather than a new one.
			ServiceManager.getManager().getSessionService().sendMessageToServer(ci, String.valueOf(ci.getSessionId()));
			
		} catch (Exception ex) {
			log.error(ex, ex);
		}
	}

}
