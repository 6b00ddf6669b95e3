/*
 * Hands an incoming room list packet to the room service's updateBossRoomList; no player or
 * session is looked up and nothing is sent back.
 */
package com.privelix.empire.world.server.handler.bossmaproom;

import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 添加房间信息
 */
public class GetRoomListOkHandler implements IDataHandler {
    Logger log = Logger.getLogger(GetRoomListOkHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        try {
            ServiceManager.getManager().getRoomService().updateBossRoomList(data);
        }
        catch (Exception ex) {
            // Errors are only logged, never raised, so the sender gets no error reply.
            log.error(ex, ex);
        }
    }
}
