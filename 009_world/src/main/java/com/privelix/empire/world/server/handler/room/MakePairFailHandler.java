package com.privelix.empire.world.server.handler.room;

import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 匹配失败: relays the room server's pairing failure to the player; the session id field carries
 * the player id.
 */
public class MakePairFailHandler implements IDataHandler {
    Logger log = Logger.getLogger(MakePairFailHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        try {
            // The session id field holds a player id, so the lookup goes through the online player
            // list instead of a connection session.
            WorldPlayer player = ServiceManager.getManager().getPlayerService().getOnlinePlayer(data.getSessionId());
            if (null == player) {
                return;
            }
            // The failure message is forwarded to the client unchanged.
            player.sendData(data);
        }
        catch (Exception ex) {
            log.error(ex, ex);
        }
    }
}
