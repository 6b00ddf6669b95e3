/*
 * Receives a CrossOutWarRoomMes packet from the cross-server side and looks up the online player
 * by the packet's session id, logging any exception thrown along the way.
 */
package com.privelix.empire.world.server.handler.room;

import com.privelix.empire.protocol.data.room.CrossOutWarRoomMes;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class CrossOutWarRoomMesHandler implements IDataHandler {
    Logger log = Logger.getLogger(CrossOutWarRoomMesHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        // The cast happens outside the try, so a packet of the wrong type propagates to the
        // caller.
        CrossOutWarRoomMes cowrm = (CrossOutWarRoomMes)data;
        
        try {
            PlayerService playerService = ServiceManager.getManager().getPlayerService();
            playerService.getOnlinePlayer(cowrm.getSessionId());
        }catch(Exception ex) {
            log.error(ex,ex);
        }
        
    }

}
