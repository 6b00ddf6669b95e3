/*
 * Builds one page of the guild list as parallel arrays in a GetGuildListOk. On the first page
 * (index 0), the requester's own guild, when getRGuild finds it, is put in slot 0 and the page's
 * guilds move down one slot. Each guild fills one slot in every array except warRank, which takes
 * two ints per guild from the guild-war service.
 */
package com.privelix.empire.world.server.handler.guild;

import com.privelix.db.page.PageList;
import com.privelix.empire.protocol.data.guild.GetGuildList;
import com.privelix.empire.protocol.data.guild.GetGuildListOk;
import com.privelix.empire.world.bean.GuildInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IGuildWarService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.List;

public class GetGuildListHandler implements IDataHandler {

    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        GetGuildList getGuildList = (GetGuildList) data;
        int pageSize = getGuildList.getPageSize();
        int pageIndex = getGuildList.getPageIndex();
        WorldPlayer player = session.getPlayer(data.getSessionId());
        if (player == null) {
            return;
        }
        //公会不存在时不在首位显示自己的公会
        int guildId = player.getGuildId();
        // A guild id that getRGuild cannot resolve is set to 0, so the own-guild row is left out.
        GuildInfo myguild = ServiceManager.getManager().getGuildService().getRGuild(guildId);
        if(myguild==null){
            guildId=0;
        }
        PageList<GuildInfo> guildPageList = ServiceManager.getManager().getGuildService().getGuildPageList(pageSize, pageIndex);
        List<GuildInfo> guildList = guildPageList.getList();
        int size = guildList.size();
        int i = 0;
        // The own-guild row is added only on page index 0. The arrays grow by one and i starts at
        // 1, so page entries begin at slot 1. Example: 3 page guilds plus own guild gives size 4,
        // and page guild y=0 lands in slot 1.
        if (guildId > 0 && pageIndex == 0) {
            size++;
            i = 1;
        }

        IGuildWarService guildWarService = ServiceManager.getManager().getGuildWarService();

        int[] rank = new int[size];
        int[] id = new int[size];
        String[] name = new String[size];
        int[] level = new int[size];
        int[] prestige = new int[size];
        // Forwarded as the total page value unchanged from the page list's getTotalSize.
        int totalPage = guildPageList.getTotalSize();
        // Two entries per guild: slot i uses warRank[2i] and warRank[2i+1], taken from the first
        // two elements of getRank. With size 4 the array has 8 ints.
        int[] warRank = new int[size * 2];
        int[] setting = new int[size];
        int[] rankMatchLevel = new int[size];

        int[] members = new int[size];
        int[] vipLevel = new int[size];
        if (i == 1) {
            rank[0] = myguild.getRank();
            id[0] = myguild.getId();
            name[0] = myguild.getName();
            level[0] = myguild.getLevel();
            prestige[0] = myguild.getPrestige();

            int[] rank2 = guildWarService.getRank(myguild.getId());
            warRank[0] = rank2[0];
            warRank[1] = rank2[1];

            setting[0] = myguild.getSetting();
            rankMatchLevel[0] = myguild.getRankMatchLevel();
            members[0] = myguild.getMemberNum();
            vipLevel[0] = myguild.getJoinVipLvLimit();
        }
        // y indexes the fetched page while i indexes the output arrays, and both move together. i
        // is offset by one when the own guild takes slot 0.
        for (int y = 0; y < guildList.size(); y++, i++) {
            GuildInfo info = guildList.get(y);
            rank[i] = info.getRank();
            id[i] = info.getId();
            name[i] = info.getName();
            level[i] = info.getLevel();
            prestige[i] = info.getPrestige();
            int[] rank2 = guildWarService.getRank(info.getId());
            warRank[i * 2] = rank2[0];
            warRank[i * 2 + 1] = rank2[1];

            setting[i] = info.getSetting();
            rankMatchLevel[i] = info.getRankMatchLevel();

            members[i] = info.getMemberNum();
            vipLevel[i] = info.getJoinVipLvLimit();
        }
        GetGuildListOk ok = new GetGuildListOk(data.getSessionId(), data.getSerial());
        ok.setRank(rank);
        ok.setId(id);
        ok.setName(name);
        ok.setLevel(level);
        ok.setPrestige(prestige);
        ok.setTotalPage(totalPage);
        ok.setWarRank(warRank);
        ok.setSetting(setting);
        ok.setRankMatchLevel(rankMatchLevel);
        ok.setMembers(members);
        ok.setVipLevel(vipLevel);
        session.write(ok);
    }

}
