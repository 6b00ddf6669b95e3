/*
 * Handles a player leaving a room across servers. It calls exRoom with the room id, player id, old
 * seat and the no-return flag, and unless that flag is set it pushes the updated room state with
 * synRoomInfo. If either call throws, a CrossErrorMessage chosen by room channel goes back to the
 * sending server, and the exception is logged.
 */
package com.privelix.empire.room.handler.room;

import com.privelix.empire.protocol.data.room.CrossErrorMessage;
import com.privelix.empire.protocol.data.room.CrossQuitRoom;
import com.privelix.empire.room.service.factory.ServiceManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 玩家退出离开房间
 *
 */
public class CrossQuitRoomHandler implements IDataHandler {

    Logger log = Logger.getLogger(CrossQuitRoomHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        CrossQuitRoom quitRoom = (CrossQuitRoom) data;
        try {
            ServiceManager.getManager().getRoomService().exRoom(quitRoom.getRoomId(), quitRoom.getPlayerId(), quitRoom.getOldSeat(), quitRoom.getNoReturnOK());
            // 同步房间数据
            if (!quitRoom.getNoReturnOK()) {
                // This runs only after exRoom returns normally, so a failed exit never syncs the
                // room.
                ServiceManager.getManager().getRoomService().synRoomInfo(quitRoom.getRoomId());
            }
        } catch (Exception ex) {
            // The message types follow CrossQuickGameHandler's pairing: 18 for channel 5, 98 for
            // channel 12 and 60 otherwise. Only the subtypes differ from that handler.
            CrossErrorMessage cerf = new CrossErrorMessage();
            if (quitRoom.getRoomChannel() == 5) {
                cerf.setMsgType((byte) 18);
                cerf.setMsgSubType((byte) 7);
            } else if (quitRoom.getRoomChannel() == 12) {
                cerf.setMsgType((byte) 98);
                cerf.setMsgSubType((byte) 10);
            } else {
                cerf.setMsgType((byte) 60);
                cerf.setMsgSubType((byte) 7);
            }
            cerf.setPlayerId(quitRoom.getPlayerId());
            // There is no WorldPlayer here to call sendData on, so the error goes through the
            // session service to the server named by the request's session id.
            ServiceManager.getManager().getSessionService().sendMessageToServer(cerf, String.valueOf(data.getSessionId()));
            log.error(ex, ex);
        }
    }
}
