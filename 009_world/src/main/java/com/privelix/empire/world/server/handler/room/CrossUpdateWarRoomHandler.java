/*
 * Applies a cross-server room update to the guild-war room tables of the requesting player's
 * guild, then resends guild-war info to that guild. Results below zero are ignored, and nothing
 * changes when the guild has no fight info or no guild record. A removal deletes the room from
 * both the slot-to-room map and the room-to-seats map. Any other update points the slot at the new
 * room and stores its three seat player IDs. Both maps are edited together while the guild object
 * is locked.
 */
package com.privelix.empire.world.server.handler.room;

import com.privelix.empire.protocol.data.room.CrossUpdateWarRoom;
import com.privelix.empire.world.bean.GuildFightInfo;
import com.privelix.empire.world.bean.GuildInfo;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.server.service.base.IGuildService;
import com.privelix.empire.world.server.service.base.IGuildWarService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Map;

/**
 * 跨服更新公会战房间信息处理器
 */
public class CrossUpdateWarRoomHandler implements IDataHandler {

    @Override
    public void handle(AbstractData data) throws Exception {
        CrossUpdateWarRoom cuwr = (CrossUpdateWarRoom) data;
        if (cuwr.getResult() < 0) {
            return;
        }
        PlayerService playerService = ServiceManager.getManager().getPlayerService();
        IGuildWarService guildWarService = ServiceManager.getManager().getGuildWarService();
        Player player = playerService.getPlayerById(cuwr.getPid());
        GuildFightInfo gfi = guildWarService.getInfoByGuildId(player.getGuildId());
        IGuildService guildService = ServiceManager.getManager().getGuildService();
        GuildInfo guild = guildService.getGuild(player.getGuildId());
        if (gfi == null || guild == null) {
            return;
        }
        synchronized (guild) {
            Map<Integer, Integer> roomIdMap = guild.getRoomIdMap();
            Map<Integer, Integer[]> inRoomMember = guild.getInRoomMember();
            if (cuwr.getIsremove() == 1) {
                // Reverse lookup finds the slot whose room ID matches. If none does, index stays
                // -1 and the slot removal below targets key -1.
                int index = -1;
                for (Map.Entry<Integer, Integer> entry : roomIdMap.entrySet()) {
                    if (entry.getValue().intValue() == cuwr.getRoomId()) {
                        index = entry.getKey();
                        break;
                    }
                }
                roomIdMap.remove(index);
                inRoomMember.remove(cuwr.getRoomId());
            } else {
                // Copies the first three seat player IDs into boxed Integers for the seats map.
                Integer[] spid = new Integer[3];
                for (int i = 0; i < 3; i++) {
                    spid[i] = cuwr.getSeatPid()[i];
                }
                // If the slot already held a room, that old room's seats are dropped first.
                // Example: slot 2 held room 50 and now gets room 61, so room 50's entry is removed
                // before room 61's is added.
                if (roomIdMap.containsKey(cuwr.getIndex())) {
                    inRoomMember.remove(roomIdMap.get(cuwr.getIndex()));
                }
                roomIdMap.put(cuwr.getIndex(), cuwr.getRoomId());
                inRoomMember.put(cuwr.getRoomId(), spid);
            }
        }
        ServiceManager.getManager().getGuildWarService().sendAllMember(gfi.getGuildId());
    }
}
