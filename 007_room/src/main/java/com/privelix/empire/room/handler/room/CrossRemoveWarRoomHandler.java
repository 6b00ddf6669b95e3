/*
 * Deletes a room held by GuildWarRoomService on cross-server request. The room id is looked up,
 * and if a room exists it is passed to deletRoom. An unknown id does nothing. Any exception is
 * printed and logged and is not rethrown, so the caller sees no failure.
 */
package com.privelix.empire.room.handler.room;

import com.privelix.empire.protocol.data.room.CrossRemoveWarRoom;
import com.privelix.empire.room.bean.Room;
import com.privelix.empire.room.service.factory.ServiceManager;
import com.privelix.empire.room.service.impl.GuildWarRoomService;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 删除军团战房间
 */
public class CrossRemoveWarRoomHandler implements IDataHandler {

    Logger log = Logger.getLogger(CrossRemoveWarRoomHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        CrossRemoveWarRoom crossRemoveWarRoom = (CrossRemoveWarRoom) data;
        try {
            int roomid = crossRemoveWarRoom.getRoomId();
            GuildWarRoomService guildWarRoomService = ServiceManager.getManager().getGuildWarRoomService();
            Room room = guildWarRoomService.getRoom(roomid);
            if (room != null) {
                guildWarRoomService.deletRoom(room);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            log.error(ex, ex);
        }
    }
}
