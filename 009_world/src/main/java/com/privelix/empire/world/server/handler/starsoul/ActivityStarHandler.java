/*
 * Handles ActivityStar when both the request and the session's player exist. It builds an
 * ActivityStarOK for the same session and serial, lets the star-soul service fill it from the
 * player and the request, and writes it back. A ProtocolException raised by the service passes
 * through unchanged, so its own message reaches the client. Any other Throwable is logged and
 * replaced by the generic localized UNKNOWN_ERROR_MESSAGE exception.
 */
package com.privelix.empire.world.server.handler.starsoul;

import com.privelix.empire.protocol.data.starsoul.ActivityStar;
import com.privelix.empire.protocol.data.starsoul.ActivityStarOK;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 激活星格
 */
public class ActivityStarHandler implements IDataHandler {
    private Logger log = Logger.getLogger(ActivityStarHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        ActivityStar info = (ActivityStar) data;
        WorldPlayer player = session.getPlayer(data.getSessionId());
        try {
            // If either is null, nothing is written and no error is raised, so the client gets no
            // reply.
            if (info != null && player != null) {
                ActivityStarOK ok = new ActivityStarOK(data.getSessionId(), data.getSerial());
                ServiceManager.getManager().getStarsoulService().activityStarOk(ok, player, info);
                session.write(ok);
            }
        } catch (ProtocolException ex) {
            throw ex;
        } catch (Throwable ex) {
            log.error(ex, ex);
            throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "UNKNOWN_ERROR_MESSAGE"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
        }
    }
}
