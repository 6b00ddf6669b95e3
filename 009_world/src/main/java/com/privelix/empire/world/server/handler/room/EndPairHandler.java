/*
 * Forwards a client's end-pairing request for a room to the room server as a cross-server message,
 * tagged with the player's ID and this server's ID. Requests from sessions with no player are
 * dropped.
 */
package com.privelix.empire.world.server.handler.room;

import com.privelix.empire.protocol.data.room.CrossEndPair;
import com.privelix.empire.protocol.data.room.EndPair;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 前端请求结束配对
 */
public class EndPairHandler implements IDataHandler {

    Logger log = Logger.getLogger(EndPairHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());
        if (null == player) {
            return;
        }

        EndPair endPair = (EndPair) data;
        try {
            CrossEndPair cep = new CrossEndPair();
            cep.setRoomId(endPair.getRoomId());
            cep.setPlayerId(player.getId());
            // The outgoing session ID field holds this world server's ID, not the client's session
            // ID.
            cep.setSessionId(Server.config.getServerId());
            ServiceManager.getManager().getRoomSkeleton().send(cep);
        } catch (Exception ex) {
            // Send failures are only logged, and the client gets no error reply.
            log.error(ex, ex);
        }

    }
}
