/*
 * Handles a room quit result by reading the session id field as a player id and looking that
 * player up among online players, not through a connection session. If the player is online, the
 * room id is cleared and the same result object is forwarded to them.
 */
package com.privelix.empire.world.server.handler.room;

import com.privelix.empire.protocol.data.room.QuitRoomOk;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 退出房间
 */
public class QuitRoomOkHandler implements IDataHandler {
    Logger log = Logger.getLogger(QuitRoomOkHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        QuitRoomOk quitRoomOk = (QuitRoomOk) data;
        try {
            // The session id field holds the player id here, which is why it is passed to
            // getOnlinePlayer.
            int playerId = quitRoomOk.getSessionId();
            WorldPlayer player = ServiceManager.getManager().getPlayerService().getOnlinePlayer(playerId);
            // An offline player means the result is dropped, and the room id is left untouched.
            if (null == player) {
                return;
            }
            // 清空玩家房间号
            player.setRoomId(0);
            // The received QuitRoomOk object itself is forwarded, not a copy.
            player.sendData(quitRoomOk);
        }
        catch (Exception ex) {
            // Any failure while clearing or sending is logged and not rethrown.
            log.error(ex, ex);
        }
    }
}
