/*
 * Passes a room selection to the room service with the room id, password and channel from the
 * request. The player is resolved from the connection, and service failures are logged without
 * reaching the client.
 */
package com.privelix.empire.world.server.handler.room;

import com.privelix.empire.protocol.data.room.SelectRoom;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 选择房间: the room server seats the player (EnterRoomOk) or refuses (a wrong password, a full room...)
 */
public class SelectRoomHandler implements IDataHandler {
    Logger log = Logger.getLogger(SelectRoomHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());
        // A session without a player returns before the request is cast.
        if (null == player) {
            return;
        }
        SelectRoom selectRoom = (SelectRoom) data;
        try {
            // The three zeros fill integer parameters of selectRoom that this request does not
            // supply. Other callers of selectRoom may pass other values.
            ServiceManager.getManager().getRoomService().selectRoom(player, selectRoom.getRoomId(), selectRoom.getPassWord(), 0, 0, 0, selectRoom.getChannel());
        }
        catch (Exception ex) {
            log.error(ex, ex);
        }
    }
}
