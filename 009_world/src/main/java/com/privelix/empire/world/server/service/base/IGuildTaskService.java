/*
 * Declares the guild task contract for the world server. Each request* handler takes a guild
 * protocol message plus the WorldPlayer that sent it; the other methods take no player and work on
 * a GuildInfo or return its GuildTaskInfo. Three checkGuildTask overloads accept progress in
 * different forms: a CrossGameOver result, a task index with varargs, or a result with a TeamMap
 * and a flag.
 */
package com.privelix.empire.world.server.service.base;

import com.privelix.empire.protocol.data.battle.CrossGameOver;
import com.privelix.empire.protocol.data.guild.LeaveMsg;
import com.privelix.empire.protocol.data.guild.PublishTask;
import com.privelix.empire.protocol.data.guild.RequestFlushTask;
import com.privelix.empire.protocol.data.guild.RequestFundReward;
import com.privelix.empire.protocol.data.guild.RequestGuildTask;
import com.privelix.empire.world.bean.GuildInfo;
import com.privelix.empire.world.bean.GuildTaskInfo;
import com.privelix.empire.world.bean.TeamMap;
import com.privelix.empire.world.player.WorldPlayer;

public interface IGuildTaskService {

    void initGuildTaskData();

    void requestGuildList(RequestGuildTask requestGuildTask, WorldPlayer player);

    void sendWeekReward();

    void sendWeekReward(GuildInfo guildInfo);

    void flushGuildTaskInfo();

    void requestLeaveMsg(LeaveMsg leaveMsg, WorldPlayer player);

    /**
     * Answers with a boolean for a GuildInfo and a task index, with no player involved.
     */
    boolean taskPermissions(GuildInfo e,int index);

    void requestPublishTask(PublishTask publishTask, WorldPlayer player);

    void requestFlushTask(RequestFlushTask requestFlushTask, WorldPlayer player);

    void requestFundReward(RequestFundReward requestFundReward, WorldPlayer player) ;

    void checkGuildTask(CrossGameOver ko);

    /**
     * The trailing varargs let callers pass any number of extra objects, including none, after the
     * index, sex string and player.
     */
    void checkGuildTask(int index,String sex ,WorldPlayer player,Object... obs);
    void checkGuildTask(CrossGameOver ko,TeamMap tm,boolean isfishing);

    GuildTaskInfo getGuildTaskInfoByGuild(GuildInfo gi);

    void addGuildFund(GuildInfo guildInfo,int fund);
}
