/*
 * Quickly creates a boss room for the requesting player after a series of checks. The bag must not
 * be full. For every team map of the requested map number, the player's level must reach the map
 * level, and maps with difficulty 1 must also pass the team map premise check. The handler then
 * reads the player's star count for that map and the top team map id reached, and builds a room
 * name from the player name plus a localized suffix. It hands all of this to the room service.
 * Rule failures surface as ProtocolExceptions; other errors are only logged.
 */
package com.privelix.empire.world.server.handler.bossmaproom;

import com.privelix.empire.protocol.data.bossmaproom.QuickGame;
import com.privelix.empire.world.bean.PlayerMap;
import com.privelix.empire.world.bean.TeamMap;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * 快速创建房间
 */
public class QuickGameHandler implements IDataHandler {
    Logger log = Logger.getLogger(QuickGameHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());
        if (null == player) {
            return;
        }
        QuickGame quickGame = (QuickGame) data;
        try {
            // This check runs first, so a full bag stops the request before any map lookup.
            if (ServiceManager.getManager().getPlayerItemService().isFull(player)) {
                throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "FUND_BAG_FULL"),
                    data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
            }
            PlayerMap playerMap = ServiceManager.getManager().getPlayerMapService()
                .getPlayerMapByMapId(player.getId(), (byte) 0, quickGame.getMapNum());

            List<TeamMap> teamMapList = ServiceManager.getManager().getMapService()
                .getTeamMapListByMapNum(quickGame.getMapNum());
            int topMapId = ServiceManager.getManager().getPlayerMapService()
                .getTopTeamMapIdByMapNum(player.getId(), quickGame.getMapNum());
            for (TeamMap teamMap : teamMapList) {
                // The loop stops at the first failing team map. For example, with maps at levels
                // 10 and 20 and a level-15 player, the error shows 20 in place of {0}.
                if (teamMap.getMapLevel() > player.getLevel()) {
                    String message = GameMessageService.getGameMessage(player.getLanguage(), "ROOM_LEVEL_MESSAGE");
                    message = message.replace("{0}", teamMap.getMapLevel() + "");
                    throw new ProtocolException(message, data.getSerial(), data.getSessionId(), data.getType(),
                        data.getSubType());
                }
                // Only difficulty-1 maps need the premise check; maps of other difficulties pass
                // on level alone.
                if (teamMap.getDifficulty() == 1) {
                    if (ServiceManager.getManager().getPlayerMapService().checkTeamMapPremise(player.getId(), teamMap) == false) {
                        throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "ROOM_OPEN_MESSAGE"),
                            data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
                    }
                }
            }
            int mapStar = playerMap.getStar();
            String roomName = player.getName()
                + GameMessageService.getGameMessage(player.getLanguage(), "TEAMMAP_ROOMNAME");

            // The values 5, 7 and 0 are fixed literals; the map number, top team map id and star
            // count come from the lookups above.
            ServiceManager.getManager().getRoomService().quickGame(player, roomName,  5, 7, 0,
                quickGame.getMapNum(), topMapId, mapStar);
        }
        catch (ProtocolException ex) {
            // Rethrown untouched so the localized rule messages reach the client instead of being
            // swallowed by the generic catch below.
            throw ex;
        }
        catch (Exception ex) {
            // Other exceptions are logged only, so in that case the client gets no reply.
            log.error(ex, ex);
        }
    }
}
