/*
 * Reports the state of the caller's guild boss together with the caller's own guild boss progress.
 * Cheer entries, boss fields and the player's play counts, gains, weekly damage and claimed
 * rewards are collected into lists and converted to arrays at the end. A caller without a guild
 * still gets a reply, with empty arrays and no boss fields set. Exceptions are logged and no reply
 * is sent.
 */
package com.privelix.empire.world.server.handler.guild;

import com.privelix.empire.protocol.data.guild.GetGuildBossInfoOk;
import com.privelix.empire.world.bean.Cheer;
import com.privelix.empire.world.bean.GuildBossInfo;
import com.privelix.empire.world.bean.GuildInfo;
import com.privelix.empire.world.bean.PlayerMapInfo;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IGuildBossService;
import com.privelix.empire.world.server.service.base.IPlayerMapService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * 获取军团Boss信息
 */
public class GetGuildBossInfoHandler implements IDataHandler {

    private Logger log = Logger.getLogger(GetGuildBossInfoHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());
        if (null == player) {
            return;
        }
        try {
            GetGuildBossInfoOk ggbiOk = new GetGuildBossInfoOk(data.getSessionId(), data.getSerial());
            // The lists start empty so that the no-guild path still sends empty arrays rather than
            // nulls.
            List<Integer> cheerId = new ArrayList<Integer>();
            List<String> cheerName = new ArrayList<String>();
            List<Integer> cheerCost = new ArrayList<Integer>();
            List<Integer> reward = new ArrayList<Integer>();
            GuildInfo guild = player.getGuildInfo();
            if (null != guild) {
                IPlayerMapService playerMapService = ServiceManager.getManager().getPlayerMapService();
                IGuildBossService guildBossService = ServiceManager.getManager().getGuildBossService();
                GuildBossInfo bossInfo = guildBossService.getGuildBossInfo(guild.getId());
                // A map id of 0 means the guild has no boss progress, so a boss is created with 1
                // as its second argument. The fields below are still read from the bossInfo
                // fetched before creation.
                if (bossInfo.getMapId() == 0) {
                    // 如果只有没有副本进度，则创建
                    guildBossService.createBoss(guild.getId(), 1);
                }
                ggbiOk.setSectionId(bossInfo.getSectionId());
                ggbiOk.setMapId(bossInfo.getMapId());//军团副本状态
                ggbiOk.setBoosHP(bossInfo.getBoosHP());
                ggbiOk.setHurtAdd(bossInfo.getHurtAdd());
                ggbiOk.setDareNum(bossInfo.getDareNum());

                List<Cheer> cheerList = bossInfo.getCheerList();
                List<Cheer> rmList = new ArrayList<Cheer>();
                // Calling removeAll with a list holding one null strips every null entry from the
                // cheer list in place, so the loop below never dereferences a null cheer.
                rmList.add(null);
                cheerList.removeAll(rmList);
                for (Cheer cheer : cheerList) {
                    cheerId.add(cheer.getId());
                    cheerName.add(cheer.getName());
                    cheerCost.add(cheer.getCost());
                }

                PlayerMapInfo playerInfo = playerMapService.getPlayerMapInfo(player.getId());
                ggbiOk.setPlayTimes(playerInfo.getGuildPlayTimes());
                ggbiOk.setTodayGain(playerInfo.getGuildTodayGain());
                // Weekly damage is sent as a string, not as a number.
                ggbiOk.setWeekHurt(String.valueOf(playerInfo.getGuildWeekHurt()));

                // Reward ids are copied in the set's iteration order.
                Set<Integer> rewardList = playerInfo.getGuildReward();
                for (Integer r : rewardList) {
                    reward.add(r);
                }
            }

            // The lists are converted to arrays only here, after both the guild path and the
            // no-guild path.
            ggbiOk.setCheerId(ServiceUtils.getInts(cheerId.toArray()));
            ggbiOk.setCheerName(ServiceUtils.getStrings(cheerName.toArray()));
            ggbiOk.setCheerCost(ServiceUtils.getInts(cheerCost.toArray()));
            ggbiOk.setReward(ServiceUtils.getInts(reward.toArray()));

            session.write(ggbiOk);
        } catch (Exception ex) {
            log.error(ex, ex);
        }
    }

}
