/*
 * Handles a cross-server fight-success notice for one guild. The notice's index is looked up in
 * the guild's room-id map to get a room id, and that room's member array is taken out of the
 * guild's in-room map. Each listed player who is online is sent a FightSucOk, then the guild-war
 * service resends state to all guild members. Nothing is sent when the guild, the index or the
 * room entry is missing.
 */
package com.privelix.empire.world.server.handler.guildwar;

import com.privelix.empire.protocol.data.guildwar.CrossFightSucOk;
import com.privelix.empire.protocol.data.guildwar.FightSucOk;
import com.privelix.empire.world.bean.GuildInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Map;

public class CrossFightSucOkHandler implements IDataHandler {
    @Override
    public void handle(AbstractData data) throws Exception {
        CrossFightSucOk cfso = (CrossFightSucOk)data;
        int guildId = cfso.getGuildId();
        GuildInfo guild = ServiceManager.getManager().getGuildService().getGuild(guildId);
        if (guild == null) {
            return;
        }

        Map<Integer,Integer[]> inRoomMember = guild.getInRoomMember();
        Map<Integer,Integer> roomIdMap = guild.getRoomIdMap();
        if (roomIdMap != null && roomIdMap.containsKey(cfso.getIndex())) {
            Integer integer = roomIdMap.get(cfso.getIndex());
            // The index only gives a room id; the member list is keyed by that room id in a second
            // map.
            if (inRoomMember != null && inRoomMember.containsKey(integer)) {
                // remove both reads and clears the room's entry, so a repeated notice for the same
                // room finds nothing and sends nothing again.
                Integer[] remove = inRoomMember.remove(integer);
                if (remove == null) {
                    return;
                }

                // One message object is built once and sent to every online member.
                FightSucOk fso = new FightSucOk();
                for (Integer pid : remove) {
                    if (pid != null) {
                        WorldPlayer onlinePlayer = ServiceManager.getManager().getPlayerService().getOnlinePlayer(pid);
                        if (onlinePlayer != null) {
                            onlinePlayer.sendData(fso);
                        }
                    }
                }
                //刷新状态
                ServiceManager.getManager().getGuildWarService().sendAllMember(guildId);
            }
        } else {
            return;
        }
    }
}
