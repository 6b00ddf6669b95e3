/*
 * Handles a client's room list request by placing the player in the hall for the requested room
 * channel and then syncing the room list to them. Sessions with no player are ignored.
 */
package com.privelix.empire.world.server.handler.room;

import com.privelix.empire.protocol.data.room.GetRoomList;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 请求房间列表处理器
 */
public class GetRoomListHandler implements IDataHandler {

    Logger log = Logger.getLogger(GetRoomListHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());
        if (null == player) {
            return;
        }
        GetRoomList getRoomList = (GetRoomList) data;
        try {
            // Hall entry runs before the list sync, and a failure in either step skips what
            // remains.
            ServiceManager.getManager().getRoomService().enterHall(player.getId(), getRoomList.getRoomChannel());
            ServiceManager.getManager().getRoomService().synRoomList(player.getId());
        } catch (Exception ex) {
            log.error(ex, ex);
            // Failures are logged and rethrown as a protocol error with the localized room-list
            // failure message, plus the request's serial, session ID, type and subtype.
            throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "ROOM_GRLF_MESSAGE"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
        }
    }
}
