/*
 * Answers a request for the clear-time ranking of one guild boss section. Only section ids in the
 * map service's guild boss section set are looked up. For those sections the reply carries up to
 * 20 guilds with a positive time value, in the order of the stored time-cost list, plus the first
 * guild to clear the section. Other section ids get a reply with empty arrays and no section or
 * first-clear fields. Exceptions are logged and no reply is sent.
 */
package com.privelix.empire.world.server.handler.guild;

import com.privelix.empire.protocol.data.guild.GetGuildBossRank;
import com.privelix.empire.protocol.data.guild.GetGuildBossRankOk;
import com.privelix.empire.world.bean.GuildBossRank;
import com.privelix.empire.world.bean.GuildInfo;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IGuildBossService;
import com.privelix.empire.world.server.service.base.IGuildService;
import com.privelix.empire.world.server.service.base.IMapService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * 获取军团Boss通关排行
 */
public class GetGuildBossRankHandler implements IDataHandler {

    private Logger log = Logger.getLogger(GetGuildBossRankHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());
        if (null == player) {
            return;
        }
        GetGuildBossRank ggbr = (GetGuildBossRank) data;
        try {
            List<Integer> guildId = new ArrayList<Integer>();
            List<String> guildName = new ArrayList<String>();
            List<Integer> guildLevel = new ArrayList<Integer>();
            List<Integer> useTime = new ArrayList<Integer>();
            IMapService mapService = ServiceManager.getManager().getMapService();
            // This set decides whether the requested section has a ranking at all.
            Set<Integer> sectionSet = mapService.getGuildBossMapSection();
            GetGuildBossRankOk ggbrOk = new GetGuildBossRankOk(data.getSessionId(), data.getSerial());
            if (sectionSet.contains(ggbr.getSectionId())) {
                IGuildService guildService = ServiceManager.getManager().getGuildService();
                IGuildBossService guildBossService = ServiceManager.getManager().getGuildBossService();
                GuildBossRank rank = guildBossService.getGuildBossRankBySectionId(ggbr.getSectionId());
                List<GuildBossRank.Rank> timeCostList = rank.getTimeCostList();
                int i = 0;
                // The time-cost list is used in its stored order. Entries are not re-sorted here.
                for (GuildBossRank.Rank rankInfo : timeCostList) {
                    GuildInfo guild = guildService.getGuild(rankInfo.getId());
                    // Entries whose guild no longer exists are skipped and do not count toward the
                    // limit.
                    if (null == guild) {
                        continue;
                    }
                    // Entries with a time of 0 or less are left out. The counter i counts only
                    // guilds actually added, so 20 is the maximum sent.
                    if (rankInfo.getValue() > 0) {
                        guildId.add(guild.getId());
                        guildName.add(guild.getName());
                        guildLevel.add(guild.getLevel());
                        useTime.add(rankInfo.getValue());//使用时间
                        i++;
                        // For example, a list of 25 valid entries sends the first 20. If 3 of them
                        // have no guild, entries further down fill those places.
                        if (i >= 20) {
                            break;
                        }
                    }
                }
                ggbrOk.setSectionId(ggbr.getSectionId());
                // A first id of 0 or less means nobody has cleared the section yet.
                if (rank.getFirstId() > 0) {
                    ggbrOk.setFgId(rank.getFirstId());
                    ggbrOk.setFgName(rank.getFirstName());
                    ggbrOk.setFgLevel(rank.getFirstLevel());
                    ggbrOk.setFirstTime(rank.getFirstTime());
                } else {
                    // With no first clear, the name and time are sent as empty strings while the
                    // first guild's id and level are left unset.
                    ggbrOk.setFgName("");
                    ggbrOk.setFirstTime("");
                }
            }
            // The lists become arrays here, so an unknown section still gets zero-length arrays.
            ggbrOk.setGuildId(ServiceUtils.getInts(guildId.toArray()));
            ggbrOk.setGuildName(ServiceUtils.getStrings(guildName.toArray()));
            ggbrOk.setGuildLevel(ServiceUtils.getInts(guildLevel.toArray()));
            ggbrOk.setUseTime(ServiceUtils.getInts(useTime.toArray()));

            session.write(ggbrOk);
        } catch (Exception ex) {
            log.error(ex, ex);
        }

    }

}
