/*
 * Passes a seat change in a team world boss room to the room service. The handler checks only that
 * the session maps to a player. The room id and the old and new seats come from the request
 * unchanged.
 */
package com.privelix.empire.world.server.handler.teamworldboss;

import com.privelix.empire.protocol.data.teamworldboss.UpdateSeat;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 更新座位
 *
 * @file UpdateSeatHandler.java
 */
public class UpdateSeatHandler implements IDataHandler {

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
        if (null == wPlayer) {
            return;
        }
        UpdateSeat updateSeat = (UpdateSeat) data;
        // The player's id goes to the room service along with the request's room and seats; the
        // handler doesn't compare the request's room id with the player's room id.
        ServiceManager.getManager().getRoomService().updateSeat(wPlayer.getId(), updateSeat.getRoomId(), updateSeat.getOldSeat(), updateSeat.getNewSeat(), 12);

    }
}
