package com.privelix.empire.world.server.handler.room;

import com.privelix.empire.protocol.data.room.GetRoomListOk;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 房间列表更新: the room server's list of one hall channel, kept for the players in that hall
 */
public class GetRoomListOkHandler implements IDataHandler {
    Logger log = Logger.getLogger(GetRoomListOkHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        // There is no player lookup, because this list comes from the room server rather than from
        // a client session.
        try {
            ServiceManager.getManager().getRoomService().updateRoomList((GetRoomListOk) data);
        }
        catch (Exception ex) {
            // Errors are logged and nothing is sent back.
            log.error(ex, ex);
        }
    }
}
