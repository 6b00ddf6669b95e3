/*
 * Answers a client request for the player's dice status in the zone. It resolves the player from
 * the session and rejects players below the zone's open level. It then reads three values: how
 * many times dice were bought, how many dice the player holds now, and the countdown until the
 * next dice comes back. All three go back in one reply. A ProtocolException passes through
 * unchanged, and any other failure is logged and turned into a generic error for the client.
 */
package com.privelix.empire.world.server.handler.zone;

import com.privelix.empire.protocol.data.zone.GetDiceStatusOk;
import com.privelix.empire.world.bean.PlayerZone;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IForbiddenZoneService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Date;

import org.apache.log4j.Logger;

/**
 * 请求色子当前恢复及购买状态
 */
public class GetDiceStatusHandler implements IDataHandler {
    /**
     * Used only by the catch-all branch, to record unexpected exceptions before they are replaced
     * with a generic client message.
     */
    Logger log = Logger.getLogger(GetDiceStatusHandler.class);

    @Override
    public void handle(AbstractData abstractData) throws Exception {
        // 1. 验证
        ConnectSession session = (ConnectSession)abstractData.getHandlerSource();
        WorldPlayer wPlayer = session.getPlayer(abstractData.getSessionId());
        // A session id with no bound player ends the request silently, with no reply and no error.
        if (wPlayer == null) {
            return;
        }
        
        try {
            ServiceManager manager = ServiceManager.getManager();
            IForbiddenZoneService forbiddenZoneService = manager.getForbiddenZoneService();
            // 启用等级验证
            int openLevel = forbiddenZoneService.getOpenLevel();
            int level = wPlayer.getLevel();
            // Strict comparison: with an open level of 30, a level 29 player gets
            // LEVEL_INSUFFICIENT and a level 30 player passes.
            if (level < openLevel) {
                String language = wPlayer.getLanguage();
                throw new ProtocolException(abstractData, GameMessageService.getGameMessage(language,
                    "LEVEL_INSUFFICIENT"));
            }
            
            // 玩家禁忌之地信息
            PlayerZone playerZone = forbiddenZoneService.getPlayerZone(wPlayer);

            // 处理流程
            Date now = new Date();
            int diceBuyTimes = playerZone.getDiceBuyTimes(); // 已经购买次数
            // The dice count is asked of the service by player, while the buy count and the
            // countdown come from the playerZone record and the single `now` taken just above.
            int diceNum = forbiddenZoneService.getDiceNum(wPlayer); // 当前色子数
            // 下次恢复色子倒计时
            int boxCountdown = forbiddenZoneService.getNextResumeDiceCountdown(playerZone, now);

            // Field order in the reply is buy times, current dice, then countdown.
            GetDiceStatusOk getDiceStatusOk = GetDiceStatusOk.valueOf(diceBuyTimes, diceNum, boxCountdown);
            wPlayer.sendData(getDiceStatusOk);
        } catch (ProtocolException ex) {
            // Re-thrown as is, so a specific message such as LEVEL_INSUFFICIENT reaches the client
            // instead of being overwritten by the generic error below.
            throw ex;
        } catch (Exception ex) {
            // Any other exception is logged with its stack trace and reported as
            // UNKNOWN_ERROR_MESSAGE in the player's language.
            log.error("", ex);
            throw new ProtocolException(abstractData, GameMessageService.getGameMessage(wPlayer.getLanguage(),
                "UNKNOWN_ERROR_MESSAGE"));
        }
    }
}
