/*
 * Sends the caller's guild donation history as parallel arrays, one index per log entry, in the
 * order the guild's list holds them. Callers with no session player or no guild get no reply.
 */
package com.privelix.empire.world.server.handler.guild;

import com.privelix.empire.protocol.data.guild.GetDonateLogOk;
import com.privelix.empire.world.bean.GuildDonateLog;
import com.privelix.empire.world.bean.GuildInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * 获取捐献日志
 */
public class GetDonateLogHandler implements IDataHandler {

    private Logger log = Logger.getLogger(GetDonateLogHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());
        if (player == null) {
            return;
        }
        // A guild id below 1 means the caller has no guild.
        int guildId = player.getGuildId();
        if (guildId < 1) {
            return;
        }
        GuildInfo guild = ServiceManager.getManager().getGuildService().getGuild(player.getGuildId());
        
        List<GuildDonateLog> logs = guild.getDonateLogs();
        // An empty log list still produces a reply, with zero-length arrays.
        int len = logs.size();
        String[] username = new String[len];
        int[] costType = new int[len];
        int[] cost = new int[len];
        int[] reward = new int[len];
        int[] createTime = new int[len];
        for (int i = 0; i < len; i++) {
            // This local variable shadows the logger field, so inside the loop `log` means the
            // donation entry.
            GuildDonateLog log = logs.get(i);
            username[i] = log.getUsername();
            costType[i] = log.getCostType();
            cost[i] = log.getCost();
            reward[i] = log.getReward();
            // Creation time is sent as whole seconds since the epoch, truncated to int. For
            // example, 90,500 ms becomes 90.
            createTime[i] = (int) (log.getCreateTime().getTime() / 1000);
        }

        GetDonateLogOk ok = new GetDonateLogOk(data.getSessionId(), data.getSerial());
        ok.setUsername(username);
        ok.setCostType(costType);
        ok.setCost(cost);
        ok.setReward(reward);
        ok.setCreateTime(createTime);
        session.write(ok);
    }

}
