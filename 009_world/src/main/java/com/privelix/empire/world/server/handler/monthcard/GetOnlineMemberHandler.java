/*
 * Answers a request for the online members of the requesting player's guild. It fetches the guild
 * roster, keeps only members for whom the player service returns an online player, and writes back
 * three parallel arrays of ids, names and levels. Index i in each array describes the same member,
 * so all three lists must grow together. An empty roster, or a roster where no one is online,
 * still gets a reply, with empty arrays.
 */
package com.privelix.empire.world.server.handler.monthcard;

import com.privelix.empire.protocol.data.monthcard.GetOnlineMemberOK;
import com.privelix.empire.world.bean.GuildMember;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName GetOnlineMemberHandler
 * @Desc 获取公会在线成员
 **/
public class GetOnlineMemberHandler implements IDataHandler{
    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession)data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());

        List<GuildMember> guildList = ServiceManager.getManager().getGuildService().
                getGuildMember(player);

        List<Integer> playerId = new ArrayList<>();
        List<String> playerName = new ArrayList<>();
        List<Short> playerLevel = new ArrayList<>();

        if(guildList.size() != 0){
            //遍历公会成员,查看在线情况
            WorldPlayer onlinePlayer = null;

            for(GuildMember gm : guildList){
                onlinePlayer = ServiceManager.getManager().getPlayerService().
                        getOnlinePlayer(gm.getPlayerId());

                // A null from getOnlinePlayer means the member is offline, and that member is left
                // out of all three lists.
                if(onlinePlayer == null){
                    continue;
                }else{
                    playerId.add(onlinePlayer.getId());
                    playerName.add(onlinePlayer.getName());
                    // The reply carries levels as short, so the int level is narrowed here.
                    playerLevel.add((short)onlinePlayer.getLevel());
                }
            }
        }

        GetOnlineMemberOK ok = new GetOnlineMemberOK(data.getSessionId(),data.getSerial());

        // toArray yields Object[]; the ServiceUtils helpers produce the typed arrays the reply
        // setters take.
        ok.setPlayerId(ServiceUtils.getInts(playerId.toArray()));
        ok.setPlayerName(ServiceUtils.getStrings(playerName.toArray()));
        ok.setPlayerLevel(ServiceUtils.getShorts(playerLevel.toArray()));

        session.write(ok);
    }
}
