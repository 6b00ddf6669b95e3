/*
 * Sets or clears a player's ready flag in a room and then resyncs the room. A failure is reported
 * back with the failure code and a type chosen by channel.
 */
package com.privelix.empire.room.handler.room;

import com.privelix.empire.protocol.data.room.CrossErrorMessage;
import com.privelix.empire.protocol.data.room.CrossGameReady;
import com.privelix.empire.room.service.factory.ServiceManager;
import com.privelix.empire.room.service.impl.RoomService;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class CrossGameReadyHandler implements IDataHandler {
	
	Logger log = Logger.getLogger(CrossGameReadyHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		
		CrossGameReady cgr = (CrossGameReady) data;
		RoomService roomService = ServiceManager.getManager().getRoomService();
		// The code is declared outside the try so the catch can report it; it stays 0 if
		// playerReady itself threw.
		int code = 0;
		try {
			code = roomService.playerReady(cgr.getRoomId(), cgr.getPlayerId(), cgr.getOldSeat(), cgr.getReady());
			// Only a positive code counts as failure, and it is turned into an exception so that
			// one catch path sends the error; zero or negative continues to the resync.
			if (code > 0) {
				throw new Exception("游戏准备(取消准备)失败 失败码：" + code);
			}
			
			//同步房间数据
			ServiceManager.getManager().getRoomService().synRoomInfo(cgr.getRoomId());
		} catch (Exception ex) {
			CrossErrorMessage cerf = new CrossErrorMessage();
			// Channel 5 maps to 18/16, channel 12 to 98/7, and all others to 60/16.
			if (cgr.getRoomChannel() == 5) {
				cerf.setMsgType((byte) 18);
				cerf.setMsgSubType((byte) 16);
			} else if (cgr.getRoomChannel() == 12) {
				cerf.setMsgType((byte) 98);
				cerf.setMsgSubType((byte) 7);
			} else {
				cerf.setMsgType((byte) 60);
				cerf.setMsgSubType((byte) 16);
			}
			cerf.setCode(code);
			cerf.setPlayerId(cgr.getPlayerId());
			ServiceManager.getManager().getSessionService().sendMessageToServer(cerf, String.valueOf(data.getSessionId()));
			log.error(ex, ex);
		}
	}

}
