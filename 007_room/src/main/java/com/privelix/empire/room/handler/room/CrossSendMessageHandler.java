/*
 * Relays a message from a cross-server player to the human players seated in the same room,
 * forwarding the received object unchanged. With channel 3, only seats whose camp matches the
 * sender's seat receive it, and the sender must be seated; any other channel reaches every
 * non-robot seat. A missing room, or a missing sender seat on channel 3, drops the message
 * silently.
 */
package com.privelix.empire.room.handler.room;

import com.privelix.empire.protocol.data.room.CrossSendMessage;
import com.privelix.empire.room.bean.Room;
import com.privelix.empire.room.bean.Seat;
import com.privelix.empire.room.service.factory.ServiceManager;
import com.privelix.empire.room.service.impl.RoomService;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 群发
 */
public class CrossSendMessageHandler implements IDataHandler {

	Logger log = Logger.getLogger(CrossSendMessageHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossSendMessage sendMessage = (CrossSendMessage) data;
		try {
			RoomService roomService = ServiceManager.getManager()
					.getRoomService();
			int roomId = sendMessage.getRoomId();
			int playerId = sendMessage.getPlayerId();
			Room room = roomService.getRoom(roomId);
			if (null == room) {
				return;
			}
			if (sendMessage.getChannel() == 3) {
				// 广播给同阵营的玩家
				Seat mySeat = roomService.getSeat(roomId, playerId);
				if (null == mySeat) {
					return;
				}
				// The sender's own seat matches its own camp, so the sender receives the message
				// too.
				for (Seat seat : room.getSeatList()) {
					if (!seat.isRobot() && null != seat.getPlayer()
							&& seat.getCamp() == mySeat.getCamp()) {
						seat.getPlayer().sendData(sendMessage);
					}
				}
			} else {
				// 服务器群发
				for (Seat seat : room.getSeatList()) {
					if (!seat.isRobot() && null != seat.getPlayer()) {
						seat.getPlayer().sendData(sendMessage);
					}
				}
			}
		} catch (Exception ex) {
			log.error(ex, ex);
		}
	}

}
