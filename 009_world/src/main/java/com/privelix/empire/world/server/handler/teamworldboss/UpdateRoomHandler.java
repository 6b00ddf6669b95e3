/*
 * Handles a change to a team world boss room's settings. The room is rejected only when it is
 * missing. An existing room is updated whether it is open or not. The password is normalized, and
 * the update goes to the room service with the boss map's id and the room name from the request.
 */
package com.privelix.empire.world.server.handler.teamworldboss;

import com.privelix.empire.protocol.data.teamworldboss.UpdateRoom;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.empire.world.teamworldboss.TeamWorldBossRoom;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 更新房间
 *
 * @file UpdateRoomHandler.java
 */
public class UpdateRoomHandler implements IDataHandler {

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
        if (null == wPlayer) {
            return;
        }

        UpdateRoom updateRoom = (UpdateRoom) data;
        TeamWorldBossRoom room = ServiceManager.getManager().getTeamWorldBossService().getTeamWorldBossRoom();
        // Unlike the quick-game and select-room handlers, this one doesn't call isOpen.
        if (room == null) {
            throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "TEAMWORLDBOSS_HAVE_NOT_OPEN"));
        } else {
            // This uses the same rule as SelectRoomHandler: an empty password is sent as "-1".
            if (updateRoom.getPassWord().equals("")) {
                updateRoom.setPassWord("-1");
            }
            // The room id, password and name come from the client. The map id always comes from
            // the current boss room, so a client cannot choose the map.
            ServiceManager.getManager().getRoomService().updateRoom(wPlayer, updateRoom.getRoomId(), 7, 2, room.getWorldBossMap().getId(), 2, updateRoom.getPassWord(), updateRoom.getRoomName(), 12);
        }
    }
}
