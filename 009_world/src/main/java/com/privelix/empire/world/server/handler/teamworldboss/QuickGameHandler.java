/*
 * Handles a quick-game request for the team world boss. The handler looks up the caller's player
 * and does nothing if none is found. It rejects the request when the boss room is missing or
 * closed. Otherwise it starts a quick game on the room's boss map through the room service.
 */
package com.privelix.empire.world.server.handler.teamworldboss;

import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.empire.world.teamworldboss.TeamWorldBossRoom;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 快速游戏
 *
 * @file QuickGameHandler.java
 */
public class QuickGameHandler implements IDataHandler {

    @Override
    public void handle(AbstractData data) throws Exception {
        // The session that delivered the packet also owns the player lookup by session id.
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
        // A session id with no player ends quietly, without sending an error reply.
        if (null == wPlayer) {
            return;
        }
        TeamWorldBossRoom room = ServiceManager.getManager().getTeamWorldBossService().getTeamWorldBossRoom();
        // A missing room and a closed room give the same "not open" message, unlike
        // SelectRoomHandler, which tells them apart.
        if (room == null || !room.isOpen()) {
            throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "TEAMWORLDBOSS_HAVE_NOT_OPEN"));
        } else {
            // The new room's name is the player's name followed by a localized suffix.
            String roomName = wPlayer.getName() + GameMessageService.getGameMessage(wPlayer.getLanguage(), "TEAMMAP_ROOMNAME");
            // The boss room is fetched again from the service instead of reusing the local room.
            int mapId= ServiceManager.getManager().getTeamWorldBossService().getTeamWorldBossRoom().getWorldBossMap().getId();
            ServiceManager.getManager().getRoomService().quickGame(wPlayer, roomName, 12, 7, 0, 0, mapId, 0);
        }

    }
}
