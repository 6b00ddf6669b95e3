/*
 * Spends items to train the awake soul. After the player-level gate and a check that awake 1
 * reports status 2, it caps the requested amount at what the player owns. It deducts that many of
 * the requested item and passes the same item and amount to the awake service for the training
 * effect. No reply is sent from this handler, and errors become ProtocolException replies.
 */
package com.privelix.empire.world.server.handler.awake;

import com.privelix.empire.protocol.data.awake.AwakeSoulTrain;
import com.privelix.empire.world.bean.PlayerAwakeInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IAwakeService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class AwakeSoulTrainHandler implements IDataHandler {

    Logger log = Logger.getLogger(AwakeSoulTrainHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {

        ConnectSession session =
                (ConnectSession) data.getHandlerSource();

        WorldPlayer wPlayer =
                session.getPlayer(data.getSessionId());

        // With no player for the session, the request is ignored without a reply.
        if (wPlayer == null) {
            return;
        }

        AwakeSoulTrain awakeSoulTrain = (AwakeSoulTrain) data;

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
                    1);

            if (awakeStatus != 2) {

                throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "AWAKE_MUST_ENABLE"));

            }

            int costItemId = awakeSoulTrain.getCostId();

            int costNum = awakeSoulTrain.getNum();

            IPlayerItemService playerItemService = manager.getPlayerItemService();

            int playerItemNum = playerItemService.getPlayerItemNum(wPlayer, costItemId);

            // Requests are trimmed rather than refused, so asking for 10 while owning 4 spends 4.
            costNum = Math.min(playerItemNum, costNum);

            // A zero stock, or a zero or negative requested number, leaves costNum at or below
            // zero and is rejected here.
            if (costNum <= 0) {

                throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "ITEM_NOT_ENOUGHT"));

            }

            //消耗
            playerItemService.usePlayerItemByItemId(

                    wPlayer, costItemId, costNum, 123009);


            // This call gets the clamped count, so training uses exactly what was deducted one
            // step earlier.
            awakeService.awakeSoulTrain(wPlayer, costItemId, costNum);


        } catch (ProtocolException ex) {
            // Protocol errors keep their specific message; other exceptions are logged and become
            // the unknown-error reply.
            throw ex;
        } catch (Exception ex) {
            log.error("", ex);
            throw new ProtocolException(
                    data,
                    GameMessageService.getGameMessage(wPlayer.getLanguage(),
                            "UNKNOWN_ERROR_MESSAGE"));
        }


    }

}
