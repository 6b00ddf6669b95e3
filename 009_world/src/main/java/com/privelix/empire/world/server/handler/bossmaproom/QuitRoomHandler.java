/*
 * Handles a player's request to leave a boss room. If the room id in the request differs from the
 * room the player is recorded in, the player's room id is cleared and a QuitRoomOk with both flags
 * false is sent at once. Otherwise the room service performs the quit using the player id, room
 * id, old seat and the value 5. Errors are logged and returned as a ProtocolException with the
 * localized ROOM_QUIT_MESSAGE text.
 */
package com.privelix.empire.world.server.handler.bossmaproom;

import com.privelix.empire.protocol.data.bossmaproom.QuitRoom;
import com.privelix.empire.protocol.data.bossmaproom.QuitRoomOk;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 退出房间
 */
public class QuitRoomHandler implements IDataHandler {
    Logger log = Logger.getLogger(QuitRoomHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());
        if (null == player) {
            return;
        }
        QuitRoom quitRoom = (QuitRoom) data;
        try {
            int roomId = player.getRoomId();
            if (roomId != quitRoom.getRoomId()) {
                // The room id is cleared even on a mismatch. A player stored in room 12 who asks
                // to quit room 15 ends with room id 0 and is never removed from room 12 by this
                // call.
                player.setRoomId(0);
                // 玩家不在该房间,直接回复退出结果
                QuitRoomOk quitRoomOk = new QuitRoomOk();
                quitRoomOk.setMark(false);
                quitRoomOk.setDissolve(false);
                player.sendData(quitRoomOk);
                return;
            }
            // On this path the player's room id is left as is; in this package it is reset by
            // QuitRoomOkHandler when a QuitRoomOk packet is handled.
            ServiceManager.getManager().getRoomService().quitRoom(player.getId(), quitRoom.getRoomId(), quitRoom.getOldSeat(), 5);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            log.error(ex, ex);
            throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "ROOM_QUIT_MESSAGE"),
                data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
        }
    }
}
