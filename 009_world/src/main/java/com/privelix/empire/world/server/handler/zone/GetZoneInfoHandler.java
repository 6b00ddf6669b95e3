/*
 * Serves a request for one chapter's zone info. The target chapter is the requested id, or the
 * player's current chapter (at least 1) when the id is 0 or less. The handler checks the zone-wide
 * open level and the chapter's open level, then requires the chapter to be in the player's own
 * chapter map. The service builds the reply and the handler sends it. Only after that does it
 * record the chapter as current and persist the zone record, so a failure while saving still
 * raises an error after the info has gone out.
 */
package com.privelix.empire.world.server.handler.zone;

import com.privelix.empire.protocol.data.zone.GetZoneInfo;
import com.privelix.empire.protocol.data.zone.GetZoneInfoOk;
import com.privelix.empire.world.bean.PlayerZone;
import com.privelix.empire.world.forbiddenzone.ZoneChapter;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IForbiddenZoneService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 获得禁忌之地信息
 */
public class GetZoneInfoHandler implements IDataHandler {
    Logger log = Logger.getLogger(GetZoneInfoHandler.class);
    
    @Override
    public void handle(AbstractData abstractData) throws Exception {
        // 1. 验证
        ConnectSession session = (ConnectSession)abstractData.getHandlerSource();
        WorldPlayer wPlayer = session.getPlayer(abstractData.getSessionId());
        if (wPlayer == null) {
            return;
        }
        // The cast sits before the try, so a message of another type leaves handle directly
        // instead of becoming UNKNOWN_ERROR_MESSAGE.
        GetZoneInfo getZoneInfo = (GetZoneInfo)abstractData;
        try {
            int chapterId = getZoneInfo.getChapterId(); // 获得章节ID,小于等于0时取玩家当前章节ID
            // 业务处理
            ServiceManager manager = ServiceManager.getManager();
            IForbiddenZoneService forbiddenZoneService = manager.getForbiddenZoneService();
            // Fetched before the level checks because the chapter fallback below needs the
            // player's current chapter.
            PlayerZone playerZone = forbiddenZoneService.getPlayerZone(wPlayer);

            if (chapterId <= 0) {
                // Examples: a request of 0 with current chapter 0 gives max(0,1)=1; current
                // chapter 3 gives 3; a request of 5 stays 5 and skips this branch.
                chapterId = Math.max(playerZone.getCurrentChapterId(), 1);
            }

            // 整个禁魂之地等级开放验证
            int openLevel = forbiddenZoneService.getOpenLevel();
            int level = wPlayer.getLevel();
            if (level < openLevel) {
                String language = wPlayer.getLanguage();
                throw new ProtocolException(abstractData, GameMessageService.getGameMessage(language,
                    "LEVEL_INSUFFICIENT"));
            }
            
            // 目标章节等级开放验证
            int chapterOpenLevel = forbiddenZoneService.getChapterOpenLevel(chapterId);
            // The chapter's own gate is checked after the zone-wide one; both are strict, so level
            // equal to the open level passes.
            if (level < chapterOpenLevel) {
                String language = wPlayer.getLanguage();
                throw new ProtocolException(abstractData, GameMessageService.getGameMessage(language,
                    "LEVEL_INSUFFICIENT"));
            }
            
            Map<Integer, ZoneChapter> chapterMap = playerZone.getChapterMap();
            // Looked up in the player's chapter map, not in static config. A missing entry is
            // logged with player and chapter id and reported as a generic error, not a level
            // message.
            ZoneChapter zoneChapter = chapterMap.get(chapterId);
            // 章节不存在
            if (zoneChapter == null) {
                log.error("玩家禁忌之地,章节不存在!playerId:" + wPlayer.getId() + "\tchapterId:" + chapterId);
                String language = wPlayer.getLanguage();
                throw new ProtocolException(abstractData, GameMessageService.getGameMessage(language,
                    "UNKNOWN_ERROR_MESSAGE"));
            }
            
            // 返回相应
            GetZoneInfoOk getZoneInfoOk = forbiddenZoneService.buildZoneInfo(wPlayer, playerZone, chapterId);
            wPlayer.sendData(getZoneInfoOk);
            
            // Runs only after a successful send, so a later request with chapterId 0 or less
            // reopens this chapter.
            playerZone.setCurrentChapterId(chapterId);
            forbiddenZoneService.updatePlayerZone(playerZone);
        } catch (ProtocolException ex) {
            throw ex;
        } catch (Exception ex) {
            // Logs the exception object as the message plus its stack trace.
            log.error(ex, ex);
            String language = wPlayer.getLanguage();
            throw new ProtocolException(abstractData, GameMessageService.getGameMessage(language,
                "UNKNOWN_ERROR_MESSAGE"));
        }
    }

}
