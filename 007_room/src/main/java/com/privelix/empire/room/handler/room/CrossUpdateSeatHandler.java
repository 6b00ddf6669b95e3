/*
 * Hands a seat move to RoomService.updateSeat, then syncs the room's info. If either call throws,
 * it sends an error message to the requesting session, and the message type and subtype depend on
 * the request's channel.
 */
package com.privelix.empire.room.handler.room;

import com.privelix.empire.protocol.data.room.CrossErrorMessage;
import com.privelix.empire.protocol.data.room.CrossUpdateSeat;
import com.privelix.empire.room.service.factory.ServiceManager;
import com.privelix.empire.room.service.impl.RoomService;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 *描述： 修改位置
 */
public class CrossUpdateSeatHandler implements IDataHandler{
	Logger log = Logger.getLogger(CrossUpdateSeatHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossUpdateSeat cus = (CrossUpdateSeat)data;
		// code is assigned only when updateSeat returns. If updateSeat throws, the reply carries
		// 0. If synRoomInfo throws afterwards, the reply carries updateSeat's result.
		int code = 0;
		RoomService roomService = ServiceManager.getManager().getRoomService();
		try {
			code = roomService.updateSeat(cus.getRoomId(),cus.getPlayerId(),cus.getOldSeat(),cus.getNewSeat());
			roomService.synRoomInfo(cus.getRoomId());
		} catch (Exception ex) {
			CrossErrorMessage cerf = new CrossErrorMessage();
			// Channel 12 uses subtype 13. Channel 5 and all other channels use 11.
			if(cus.getRoomChannel() == 5){
				cerf.setMsgType((byte) 18);
				cerf.setMsgSubType((byte) 11);
			}else if(cus.getRoomChannel() == 12){
				cerf.setMsgType((byte) 98);
				cerf.setMsgSubType((byte) 13);
			}else{
				cerf.setMsgType((byte) 60);
				cerf.setMsgSubType((byte) 11);
			}
			cerf.setPlayerId(cus.getPlayerId());
			cerf.setCode(code);
			ServiceManager.getManager().getSessionService().sendMessageToServer(cerf, String.valueOf(data.getSessionId()));
            log.error(ex, ex);
        }
	}
}
