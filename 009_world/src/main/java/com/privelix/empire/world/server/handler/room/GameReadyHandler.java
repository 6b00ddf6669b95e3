/*
 * Forwards a ready or cancel-ready toggle to the room service. The player is resolved from the
 * connection, then the room id, old seat, ready flag and channel from the request are passed
 * along. Service failures are only logged.
 */
package com.privelix.empire.world.server.handler.room;

import com.privelix.empire.protocol.data.room.GameReady;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 游戏准备(取消准备)
 */
public class GameReadyHandler implements IDataHandler {
    /**
     * Each handler instance has its own logger field for this class.
     */
    Logger log = Logger.getLogger(GameReadyHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());
        // A missing player ends the call before the request is cast or the service is touched.
        if (null == player) {
            return;
        }
        GameReady gameReady = (GameReady) data;
        // Exceptions from the room service are logged and swallowed, so nothing propagates out of
        // handle and no error reply comes from here.
        try {
            ServiceManager.getManager().getRoomService().gameReady(player, gameReady.getRoomId(), gameReady.getOldSeat(), gameReady.getReady(), gameReady.getChannel());
        }
        catch (Exception ex) {
            log.error(ex, ex);
        }
    }
}
