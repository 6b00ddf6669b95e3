/*
 * Sends a matchmaking request to the room service with the player id, room id and channel. Unlike
 * the other room handlers, a failure is not swallowed: it is logged and rethrown as a
 * ProtocolException carrying a localized message.
 */
package com.privelix.empire.world.server.handler.room;

import com.privelix.empire.protocol.data.room.MakePair;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 匹配
 */
public class MakePairHandler implements IDataHandler {
    Logger log = Logger.getLogger(MakePairHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        // The player must be resolved first because both the service call and the error text
        // depend on it, through its id and its language.
        WorldPlayer player = session.getPlayer(data.getSessionId());
        if (null == player) {
            return;
        }
        MakePair makePair = (MakePair) data;
        // Only the player id is passed, not the player object, so the room service works from the
        // id.
        try {
            ServiceManager.getManager().getRoomService().makePair(player.getId(), makePair.getRoomId(), makePair.getChannel());
        }
        catch (Exception ex) {
            // Logging happens before the rethrow, so the original cause is kept in the log even
            // though the thrown exception carries only the message.
            log.error(ex, ex);
            // The error text is the ROOM_PNR_MESSAGE entry in the player's language. The request's
            // serial, session id, type and subtype are attached so the error stays tied to this
            // request.
            throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "ROOM_PNR_MESSAGE"),
                data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
        }
    }
}
