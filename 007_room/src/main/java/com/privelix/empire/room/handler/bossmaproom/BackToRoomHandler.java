package com.privelix.empire.room.handler.bossmaproom;

import com.privelix.empire.protocol.data.bossmaproom.BackToRoom;
import com.privelix.empire.protocol.data.room.CrossErrorMessage;
import com.privelix.empire.room.bean.Room;
import com.privelix.empire.room.bean.Seat;
import com.privelix.empire.room.service.factory.ServiceManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * Boss副本结束返回房间: the owner's return sets the map the world picked; the room leaves its battle
 * status (once, for the first who returns), the owner and robots stand ready, the others not, players
 * lost meanwhile leave it; the returning player gets the room, or its world the room's error.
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
			if (room.getWnersId() == btr.getPlayerId()) {
				room.setMapId(btr.getMapId());
			}
			synchronized (room) {
				if (0 != room.getBattleStatus()) {
					ServiceManager.getManager().getRoomService().changBattleStatus(room, 0);
					for (Seat seat : room.getSeatList()) {
						seat.setReady(seat.isRobot() || (null != seat.getPlayer() && seat.getPlayer().getId() == room.getWnersId()));
						seat.addBattleTimes();
						if (seat.isLost() && null != seat.getPlayer()) {
							ServiceManager.getManager().getRoomService().exRoom(room.getId(), seat.getPlayer().getId(), seat.getIndex());
						}
					}
				}
			}
			Seat mySeat = ServiceManager.getManager().getRoomService().getSeat(btr.getRoomId(), btr.getPlayerId());
			if (null == mySeat) {
				throw new Exception("找不到对应的角色座位 ID:" + btr.getPlayerId());
			}
			mySeat.getPlayer().sendData(ServiceManager.getManager().getRoomService().getEnterRoomInfo(room));
		} catch (Exception ex) {
			CrossErrorMessage cerf = new CrossErrorMessage();
			cerf.setMsgType((byte) 60);
			cerf.setMsgSubType((byte) 36);
			cerf.setPlayerId(btr.getPlayerId());
			ServiceManager.getManager().getSessionService().sendMessageToServer(cerf, String.valueOf(data.getSessionId()));
			log.error(ex, ex);
		}
	}
}
