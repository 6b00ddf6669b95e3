/*
 * Forwards a quit-room confirmation to the player it belongs to. The player is found among online
 * players, clearing its room id first so that the reply always follows the state change.
 */
package com.privelix.empire.world.server.handler.teamworldboss;

import com.privelix.empire.protocol.data.teamworldboss.QuitRoomOk;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

public class QuitRoomOkHandler implements IDataHandler {

    @Override
    public void handle(AbstractData data) throws Exception {
        QuitRoomOk quitRoomOk = (QuitRoomOk) data;
        // This packet's session id is used directly as the online player's id.
        int playerId = quitRoomOk.getSessionId();
        WorldPlayer wPlayer = ServiceManager.getManager().getPlayerService().getOnlinePlayer(playerId);
        if (null == wPlayer) {
            return;
        }
        // The room id is cleared before the packet is relayed, so the player is in no room when
        // the client gets it.
        wPlayer.setRoomId(0);
        wPlayer.sendData(quitRoomOk);
    }

}
