/*
 * Handles a cross-server request to empty a war room. It looks the room up by id, gathers every
 * seated player into a set, then removes each one with exRoom and sends that player a
 * CrossOutWarRoomMes notice. If the room is missing, the set stays empty and nothing is sent. A
 * failure for one player is printed, and the loop goes on to the next.
 */
package com.privelix.empire.room.handler.room;

import com.privelix.empire.protocol.data.room.CrossOutWarRoom;
import com.privelix.empire.protocol.data.room.CrossOutWarRoomMes;
import com.privelix.empire.room.bean.Room;
import com.privelix.empire.room.bean.Seat;
import com.privelix.empire.room.bean.WorldPlayer;
import com.privelix.empire.room.service.factory.ServiceManager;
import com.privelix.empire.room.service.impl.RoomService;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * 跨服离开房间
 */
public class CrossOutWarRoomHandler implements IDataHandler {

    Logger log = Logger.getLogger(CrossOutWarRoomHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        CrossOutWarRoom crossOutWarRoom = (CrossOutWarRoom) data;
        RoomService roomService = ServiceManager.getManager().getRoomService();
        Room room = roomService.getRoom(crossOutWarRoom.getRoomId());
        // The set is filled before any exRoom call, so the seat list is not changed while it is
        // being walked, and the same player object found twice is handled once.
        Set<WorldPlayer> set = new HashSet<>();
        if (room != null) {
            for (Seat seat : room.getSeatList()) {
                // Seats can be null entries or hold no player, and both kinds are skipped.
                if (seat != null && seat.getPlayer() != null) {
                    set.add(seat.getPlayer());
                }
            }
        }
        for (WorldPlayer wp : set) {
            // Each player has its own try, so one failed exit does not stop the rest. The notice
            // is sent only after exRoom returns without throwing.
            try {
                roomService.exRoom(crossOutWarRoom.getRoomId(), wp.getId(), -1);
                //通知玩家已离开房间
                CrossOutWarRoomMes cowr = new CrossOutWarRoomMes();
                wp.sendData(cowr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
