package com.privelix.empire.room.handler.room;

import com.privelix.empire.protocol.data.room.BackToRoom;
import com.privelix.empire.room.bean.Room;
import com.privelix.empire.room.bean.Seat;
import com.privelix.empire.room.service.factory.ServiceManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 战斗结束返回房间: the room leaves its battle status (once, for the first who returns), the owner
 * and robots stand ready, the others not, players lost meanwhile leave it; all seated get the room.
 */
public class BackToRoomHandler implements IDataHandler {
	private Logger log = Logger.getLogger(BackToRoomHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		BackToRoom btr = (BackToRoom) data;
		Room room = ServiceManager.getManager().getRoomService().getRoom(btr.getRoomId());
		try {
			if (null == room) {
				throw new Exception("找不到对应的房间ID:" + btr.getRoomId());
			}
			// Locking the room makes the status check and its reset one step, so only the first
			// player back resets the seats; later ones find status 0 and just get the sync.
			synchronized (room) {
				if (0 != room.getBattleStatus()) {
					ServiceManager.getManager().getRoomService().changBattleStatus(room, 0);
					for (Seat seat : room.getSeatList()) {
						// Only robots and the owner stay ready; an empty seat has no player and
						// ends up not ready.
						seat.setReady(seat.isRobot() || (null != seat.getPlayer() && seat.getPlayer().getId() == room.getWnersId()));
						seat.addBattleTimes();
						if (seat.isLost() && null != seat.getPlayer()) {
							ServiceManager.getManager().getRoomService().exRoom(room.getId(), seat.getPlayer().getId(), seat.getIndex());
						}
					}
				}
			}
			// Sent whether or not this call reset the room, so every player who returns is shown
			// it.
			ServiceManager.getManager().getRoomService().synRoomInfo(room.getId());
		} catch (Exception ex) {
			log.error(ex, ex);
		}
	}
}
