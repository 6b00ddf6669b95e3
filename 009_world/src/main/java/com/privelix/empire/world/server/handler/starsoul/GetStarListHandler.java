/*
 * Answers a star-list request for the session's player. It builds a GetStarListOK keyed to the
 * request's session and serial, has the star-soul service fill it, and writes it to the session.
 * Any Exception, including a ProtocolException from the service, is logged and replaced with the
 * localized UNKNOWN_ERROR_MESSAGE exception, whereas ActivityStarHandler lets ProtocolExceptions
 * through.
 */
package com.privelix.empire.world.server.handler.starsoul;

import com.privelix.empire.protocol.data.starsoul.GetStarListOK;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class GetStarListHandler implements IDataHandler {
    private Logger log = Logger.getLogger(ActivityStarHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());
        try {
            // With no player for the session, nothing is written and no error is raised.
            if (player != null) {
                GetStarListOK ok = new GetStarListOK(data.getSessionId(), data.getSerial());
                ServiceManager.getManager().getStarsoulService().getStarListOk(ok, player);
                session.write(ok);
            }
        } catch (Exception e) {
            log.error(e, e);
            throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "UNKNOWN_ERROR_MESSAGE"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
        }
    }
}
