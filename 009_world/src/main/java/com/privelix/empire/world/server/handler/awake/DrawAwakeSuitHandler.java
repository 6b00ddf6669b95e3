/*
 * Gives the awake service the player's awake info so it can send the awake suit, once awake 2 is
 * enabled. It applies the same open-level gate as the other awake handlers and requires status 2
 * for awake 2 before delegating. Rejections and unexpected errors become ProtocolException replies
 * with localized messages.
 */
package com.privelix.empire.world.server.handler.awake;

import com.privelix.empire.world.bean.PlayerAwakeInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IAwakeService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class DrawAwakeSuitHandler implements IDataHandler {

    Logger log = Logger.getLogger(DrawAwakeSuitHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {

        ConnectSession session =
                (ConnectSession) data.getHandlerSource();

        WorldPlayer wPlayer =
                session.getPlayer(data.getSessionId());

        // An unknown session player returns quietly, with no reply.
        if (wPlayer == null) {
            return;
        }


        try {
            ServiceManager manager = ServiceManager.getManager();
            IAwakeService awakeService = manager.getAwakeService();

            //开放等级
            int openLevel = awakeService.getOpenLevel();

            //当前等级
            int level = wPlayer.getLevel();

            if (level < openLevel) {
                throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "LEVEL_INSUFFICIENT"));
            }

            //觉醒信息
            PlayerAwakeInfo playerAwakeInfo = awakeService.getPlayerAwakeInfo(wPlayer);

            //觉醒状态
            byte awakeStatus = awakeService.getAwakeStatus(playerAwakeInfo,
                    2);

            // Any status other than 2 for awake 2 gives the must-enable message, and nothing is
            // sent.
            if (awakeStatus != 2) {

                throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "AWAKE_MUST_ENABLE"));

            }

            awakeService.sendAwakeSuit(wPlayer, playerAwakeInfo);

        } catch (ProtocolException ex) {
            throw ex;
        } catch (Exception ex) {
            // The exception is logged both as the message and as the attached throwable, then
            // turned into the unknown-error reply.
            log.error(ex, ex);
            throw new ProtocolException(
                    data,
                    GameMessageService.getGameMessage(wPlayer.getLanguage(),
                            "UNKNOWN_ERROR_MESSAGE"));
        }


    }

}
