/*
 * Handles an UpdateHeadScul request by writing the requested index onto the sender's PlayerSpace,
 * saving it, pushing the refreshed space info back to the same session and then refreshing the
 * head cache. Any exception in these steps is logged and rethrown as a ProtocolException. That
 * exception carries the localized UNKNOWN_ERROR_MESSAGE and the request's serial, session id, type
 * and subtype, so the client's error reply is tied to its request.
 */
package com.privelix.empire.world.server.handler.space;

import com.privelix.empire.protocol.data.space.UpdateHeadScul;
import com.privelix.empire.world.bean.PlayerSpace;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IPlayerSpaceService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 更新头像
 */
public class UpdateHeadSculHandler implements IDataHandler {
    Logger log = Logger.getLogger(UpdateHeadSculHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());
        UpdateHeadScul ups = (UpdateHeadScul) data;
        try {
            IPlayerSpaceService playerSpaceService = ServiceManager.getManager().getPlayerSpaceService();
            PlayerSpace playerSpace = playerSpaceService.getPlayerSpace(player.getId());
            // Only the head index changes here, and the save below is given just the player id,
            // not this object.
            playerSpace.setHeadIndex(ups.getIndex());

            playerSpaceService.updatePlayerSpace(player.getId());
            //同步空间信息
            GetSpaceInfoHandler.synSpaceInfo(data.getHandlerSource(), data.getSessionId(), player.getId());
            // The head cache is refreshed last, from the same PlayerSpace that now holds the new
            // index.
            playerSpaceService.updatePlayerHeadSculCache(player, playerSpace);

        } catch (Exception ex) {
            log.error(ex, ex);
            throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "UNKNOWN_ERROR_MESSAGE"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
        }
    }
}
