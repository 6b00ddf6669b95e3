/*
 * Handles a dice roll in a chosen chapter. The request must pass four checks in order: the
 * zone-wide open level, the chapter existing in static config, the chapter's open level, and the
 * player holding at least one dice. Each failed check throws a ProtocolException with a localized
 * message. After that the handler hands the roll to the service's rollsDice and sends nothing
 * itself, so any reply or state change happens there.
 */
package com.privelix.empire.world.server.handler.zone;

import com.privelix.empire.protocol.data.zone.RollDice;
import com.privelix.empire.world.bean.ZoneChapterConfig;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IForbiddenZoneService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 玩家在当前章节摇色子
 */
public class RollDiceHandler implements IDataHandler {
    Logger log = Logger.getLogger(RollDiceHandler.class);

    @Override
    public void handle(AbstractData abstractData) throws Exception {
        // 1. 验证
        ConnectSession session = (ConnectSession)abstractData.getHandlerSource();
        WorldPlayer wPlayer = session.getPlayer(abstractData.getSessionId());
        if (wPlayer == null) {
            return;
        }
        
        // Cast outside the try, so a mismatched message type escapes handle without the generic
        // error conversion.
        RollDice rollDice = (RollDice)abstractData;
        try {
            ServiceManager manager = ServiceManager.getManager();
            IForbiddenZoneService forbiddenZoneService = manager.getForbiddenZoneService();

            // 整个禁魂之地等级开放验证
            int openLevel = forbiddenZoneService.getOpenLevel();
            int level = wPlayer.getLevel();
            if (level < openLevel) {
                String language = wPlayer.getLanguage();
                throw new ProtocolException(abstractData, GameMessageService.getGameMessage(language,
                    "LEVEL_INSUFFICIENT"));
            }

            // 目标章节等级开放验证
            int chapterId = rollDice.getChapterId();
            // Unlike the zone info request, the chapter id is used as sent with no fallback for 0
            // or less. It is checked against config by id, so an unknown id yields
            // UNKNOWN_ERROR_MESSAGE.
            ZoneChapterConfig zoneChapterConfig = forbiddenZoneService.getZoneChapterByChapterId(chapterId);
            if (zoneChapterConfig == null) {
                // 章节不存在
                String language = wPlayer.getLanguage();
                throw new ProtocolException(abstractData, GameMessageService.getGameMessage(language,
                    "UNKNOWN_ERROR_MESSAGE"));
            }
            // The chapter open level is read straight from the config entry found above.
            int chapterOpenLevel = zoneChapterConfig.getOpenLevel();
            if (level < chapterOpenLevel) {
                String language = wPlayer.getLanguage();
                throw new ProtocolException(abstractData, GameMessageService.getGameMessage(language,
                    "LEVEL_INSUFFICIENT"));
            }
            
            // 当前色子数验证
            int diceNum = forbiddenZoneService.getDiceNum(wPlayer); // 当前色子数
            // Zero or negative dice is rejected with DICE_NUM_LIMIT; with exactly 1 dice the roll
            // proceeds.
            if (diceNum <= 0) {
                String language = wPlayer.getLanguage();
                throw new ProtocolException(abstractData, GameMessageService.getGameMessage(language,
                    "DICE_NUM_LIMIT"));
            }
            
            // The roll's outcome, the dice spent and any message to the client are all left to the
            // service.
            forbiddenZoneService.rollsDice(wPlayer, chapterId);
        } catch (ProtocolException ex) {
            // Keeps the specific message from the checks above.
            throw ex;
        } catch(Exception ex) {
            // Other exceptions are logged and replaced by UNKNOWN_ERROR_MESSAGE.
            log.error("", ex);
            throw new ProtocolException(abstractData, GameMessageService.getGameMessage(wPlayer.getLanguage(),
                "UNKNOWN_ERROR_MESSAGE"));
        }
    }

}
