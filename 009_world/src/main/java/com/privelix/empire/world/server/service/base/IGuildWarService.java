/*
 * Declares guild war operations, mostly keyed by an integer guild id. Lookups return
 * GuildFightInfo, task, rank and room data, and send methods push state for a guild or player. The
 * update methods each take a single String. None of the methods declares a checked exception, so
 * failures reach callers only as unchecked exceptions or as return values.
 */
package com.privelix.empire.world.server.service.base;

import com.privelix.empire.protocol.data.chat.ReceiveMessage;
import com.privelix.empire.world.bean.GuildBattleReward;
import com.privelix.empire.world.bean.GuildFightInfo;
import com.privelix.empire.world.bean.GuildMemberTask;
import com.privelix.empire.world.bean.GuildMes;
import com.privelix.empire.world.bean.GuildWarOpenMes;
import com.privelix.empire.world.bean.GuildWarRecord;
import com.privelix.empire.world.bean.GuildWarTask;
import com.privelix.empire.world.player.WorldPlayer;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface IGuildWarService {
    List<Integer> getGuildIds();

    boolean isSatisfy2Join(WorldPlayer player);
    void updateGuildWarWeelyRank();
    void sendGuildRoom(WorldPlayer player);
    GuildFightInfo getInfoByGuildId(int guildId);
    void sendAllMember(int guildId);

    int getSignupPrice();
    int getSignupCostId();
    int getContributionLastWeekByGuild(int id);

    void outMember(WorldPlayer player, boolean half);

    List<GuildWarRecord> getRecord();

    GuildMemberTask getGuildWarTask(int guildId);

    int getRoomIndex(int guildId, int roomId);

    int[] getRank(int guildId);

    void setGuildName(int rank, String gguildName);

    void addGuildWarTask(int member, int task, int count);


    void sendMessage(ReceiveMessage rm,int guildId);

    GuildWarOpenMes getgwom();

    Map<Integer,GuildFightInfo> getAllGuildFightInfo();

    /**
     * Overloaded with the form below, which takes the same button and member ints but no
     * takeeffect flag.
     */
    boolean isWarOpen(int FightButton, int inMember, boolean takeeffect);
    boolean isWarOpen(int FightButton, int inMember);

    /**
     * The trailing String varargs carry any number of contribution values, including none, after
     * the fixed member and guildWinMember strings.
     */
    void sendReward(GuildBattleReward guildBattleReward, int contributionLastWeekByGuild, String member, String guildWinMember, String... contribution);

    void noticeGuildWar(int star);

    boolean isOpenThreeWar();
    GuildMes getGuildMes(int index);

    /**
     * Combines string start and end values with a long startTime and a Date into one boolean
     * answer.
     */
    boolean inTime(String start, String end, long startTime, Date date);

    String getScoreData();

    void sendTaskUpdate(int guildId);

    /**
     * Chooses an int from a map of GuildWarTask keyed by Integer, given small, a set of task ids
     * and a count.
     */
    int getTaskId(Map<Integer, GuildWarTask> guildWarTaskList, int small, Set<Integer> taskId, int count);

    void updateWar3(String message);
    void updateGuildFight(String field);

    void deleteTitle();

    /**
     * Returns a raw int array, so callers depend on the implementation for its length and order.
     */
    int[] openTime();

}
