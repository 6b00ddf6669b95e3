/*
 * Forwards a player's request to return to their room to the room server. The message is tagged
 * with this server's id as session id and with the player's current room id. A player with room id
 * 0 is rejected with a localized room-not-found ProtocolException, which is rethrown to the
 * caller, while any other failure is only logged.
 */
package com.privelix.empire.world.server.handler.room;

import com.privelix.empire.protocol.data.room.BackToRoom;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class BackToRoomHandler implements IDataHandler{
    Logger log = Logger.getLogger(BackToRoomHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession)data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());
        BackToRoom btr = (BackToRoom)data;
        try {
            // player is used without a null check, so a missing player lands in the generic catch
            // and is only logged.
            if(player.getRoomId() == 0){
                throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(),
                        "ROOM_NOTFOUND_MESSAGE"), data.getSerial(), data.getSessionId(), data.getType(),
                        data.getSubType());
            }
            // The session id is overwritten with the server id before sending, so the room server
            // receives this world server's id in place of the player's session.
            btr.setSessionId(Server.config.getServerId());
            btr.setRoomId(player.getRoomId());
            ServiceManager.getManager().getRoomSkeleton().send(btr);
        } catch (ProtocolException ex) {
            throw ex;
        }catch(Exception ex) {
            log.error(ex, ex);
        }
    }
}
