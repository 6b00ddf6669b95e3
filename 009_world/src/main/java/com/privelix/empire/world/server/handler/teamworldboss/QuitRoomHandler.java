/*
 * Handles a request to leave a team world boss room. It compares the room id the player holds with
 * the room id in the request. On a mismatch it only clears the player's room id and replies with a
 * QuitRoomOk whose flags are both false. On a match it hands the quit to the room service with the
 * seat the client reports.
 */
package com.privelix.empire.world.server.handler.teamworldboss;

import com.privelix.empire.protocol.data.bossmaproom.QuitRoomOk;
import com.privelix.empire.protocol.data.teamworldboss.QuitRoom;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 退出房间
 *
 * @file QuitRoomHandler.java
 */
public class QuitRoomHandler implements IDataHandler {

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
        if (null == wPlayer) {
            return;
        }
        QuitRoom quitRoom = (QuitRoom) data;
        // A room id of 0 on the player means it is in no room, which is the value set on a
        // mismatch below.
        int roomId = wPlayer.getRoomId();
        //如果玩家以获取的房间号与动作获取的房间号不同则 将玩家房间号重置为0
        if (roomId != quitRoom.getRoomId()) {
            wPlayer.setRoomId(0);
            // The local reply is built only on the mismatch path; on a match any reply comes from
            // the room service.
            QuitRoomOk quitRoomOk = new QuitRoomOk();
            quitRoomOk.setMark(false);
            quitRoomOk.setDissolve(false);
            wPlayer.sendData(quitRoomOk);
            return;
        } else {
            // The request's room id is passed here, but it equals the player's own room id on this
            // branch.
            ServiceManager.getManager().getRoomService().quitRoom(wPlayer.getId(), quitRoom.getRoomId(), quitRoom.getOldSeat(), 12);
        }
    }
}
