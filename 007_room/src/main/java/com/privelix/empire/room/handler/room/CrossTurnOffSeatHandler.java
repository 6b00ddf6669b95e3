/*
 * Closes one seat of a room on request from a cross-server player, then resynchronises the room.
 * If either step throws, the originating server session gets a CrossErrorMessage of type 0x3C and
 * subtype 0x1D for that player, with no code set, and the exception is logged.
 */
package com.privelix.empire.room.handler.room;

import com.privelix.empire.protocol.data.room.CrossErrorMessage;
import com.privelix.empire.protocol.data.room.CrossTurnOffSeat;
import com.privelix.empire.room.service.factory.ServiceManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 关闭座位
 */
public class CrossTurnOffSeatHandler implements IDataHandler {
	
	Logger log = Logger.getLogger(CrossTurnOffSeatHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossTurnOffSeat cuos = (CrossTurnOffSeat) data;
		try {
			ServiceManager.getManager().getRoomService().turnOffSeat(cuos.getRoomId(), cuos.getPlayerId(), cuos.getSeatIndex());
			// Reached only when turnOffSeat did not throw, so a failed close is answered with an
			// error instead of a room sync.
			ServiceManager.getManager().getRoomService().synRoomInfo(cuos.getRoomId());
		} catch (Exception ex) { 
			CrossErrorMessage cerf = new CrossErrorMessage();
			cerf.setMsgType((byte) 0x3C);
			cerf.setMsgSubType((byte) 0x1D);
			cerf.setPlayerId(cuos.getPlayerId());
			ServiceManager.getManager().getSessionService().sendMessageToServer(cerf, String.valueOf(data.getSessionId()));
			log.error(ex, ex);
		}
	}

}
