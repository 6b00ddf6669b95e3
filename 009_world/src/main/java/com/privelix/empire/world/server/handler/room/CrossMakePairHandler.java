/*
 * Relays a cross-server notice that pairing has started to the matching online player, as a
 * MakePair packet carrying the room id. The packet's session id is used as the player id for the
 * lookup. A player who is not online is skipped.
 */
package com.privelix.empire.world.server.handler.room;

import com.privelix.empire.protocol.data.room.CrossMakePair;
import com.privelix.empire.protocol.data.room.MakePair;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/*
 * 跨服返回启动匹配
 */

public class CrossMakePairHandler  implements IDataHandler {
    Logger log = Logger.getLogger(CrossMakePairHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        CrossMakePair cmp = (CrossMakePair)data;
        
        try {
            int playerId = cmp.getSessionId();
            
            WorldPlayer player = ServiceManager.getManager()
                    .getPlayerService().getOnlinePlayer(playerId);
            if(null == player)return;
            MakePair makePair = new MakePair();
            makePair.setRoomId(cmp.getRoomId());
            player.sendData(makePair);
        }catch(Exception ex) {
            // Errors are logged and swallowed rather than passed to the caller.
            log.error(ex,ex);
        }
    }

}
