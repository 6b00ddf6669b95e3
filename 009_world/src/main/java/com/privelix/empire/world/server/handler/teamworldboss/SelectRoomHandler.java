/*
 * Handles a request to join a chosen team world boss room. When the boss room is missing or
 * closed, it throws a ProtocolException whose localized message gives the reason. The checks run
 * in this order: the room is missing, the boss was killed, the close time has passed, and
 * otherwise the room is not open yet. If the room is open, the password is normalized and the join
 * goes to the room service with the boss map's difficulty.
 */
package com.privelix.empire.world.server.handler.teamworldboss;

import com.privelix.empire.protocol.data.teamworldboss.SelectRoom;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.server.service.impl.TeamWorldBossService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.empire.world.teamworldboss.TeamWorldBossRoom;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 选择房间
 *
 * @file SelectRoomHandler.java
 */
public class SelectRoomHandler implements IDataHandler {

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());
        if (null == player) {
            return;
        }
        SelectRoom req = (SelectRoom) data;
        TeamWorldBossService teamWorldBossService = ServiceManager.getManager().getTeamWorldBossService();
        TeamWorldBossRoom room = teamWorldBossService.getTeamWorldBossRoom();
        // The nested checks run only when the room cannot be joined. For example, a room that
        // exists and is closed, whose boss is not killed and whose close time is still in the
        // future, gets "TEAMWORLDBOSS_HAVE_NOT_OPEN".
        if (room == null || !room.isOpen()) {
            if (room == null) {
                throw new ProtocolException(data, GameMessageService.getGameMessage(player.getLanguage(), "UNKNOWN_ERROR_MESSAGE"));
            } else if (room.isBeKilled()) {
                throw new ProtocolException(data, GameMessageService.getGameMessage(player.getLanguage(), "TEAMWORLDBOSS_KILL"));
            } else if (System.currentTimeMillis() >= room.getCloseTime()) {
                throw new ProtocolException(data, GameMessageService.getGameMessage(player.getLanguage(), "TEAMWORLDBOSS_ESCAPE"));
            } else {
                throw new ProtocolException(data, GameMessageService.getGameMessage(player.getLanguage(), "TEAMWORLDBOSS_HAVE_NOT_OPEN"));
            }
        } else {
            // An empty password is rewritten to "-1" before the join. The room service therefore
            // never receives an empty string from this handler.
            if (req.getPassWord().equals("")) {
                req.setPassWord("-1");
            }
            // The map's difficulty is passed to the room service, where QuickGameHandler passes
            // the map id.
            ServiceManager.getManager().getRoomService().selectRoom(player, req.getRoomId(), req.getPassWord(), room.getWorldBossMap().getDifficulty(), 0, 0, 12, 0);
        }
    }
}
