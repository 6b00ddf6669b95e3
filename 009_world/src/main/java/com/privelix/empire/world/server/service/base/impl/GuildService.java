/*
 * Keeps guild state for one game server: each GuildInfo bean lives in the cache service, while a
 * level ranking, a weekly prestige ranking, its snapshot, boss damage rankings and a summary hash
 * live in Redis under keys tied to the server id. Membership changes edit the member list held
 * inside the GuildInfo, write it back through cacheService.update, and then push the new guild id,
 * name and post to the affected player, chat channels and titles. Donations and prestige gains
 * feed both rankings through addRank and addWeekRank. Impeachment runs in stages:
 * checkImpeachStatus enables it, impeach records votes, and checkVoteResultCalc or
 * checkCaptainLogin settles it, using limits loaded by initImpeachConfig. getGuild also raises the
 * join-level floor and resets guild-war counters on each successful read, so most methods here
 * write through it.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.db.page.PageList;
import com.privelix.empire.protocol.data.guild.GetGuildBossHurtRankOk;
import com.privelix.empire.protocol.data.guild.GetGuildHallOk;
import com.privelix.empire.protocol.data.guild.GetGuildWeekRankOk;
import com.privelix.empire.protocol.data.guild.ImpeachInfo;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.bean.GuildBossMap;
import com.privelix.empire.world.bean.GuildBuilding;
import com.privelix.empire.world.bean.GuildDonate;
import com.privelix.empire.world.bean.GuildDonateLog;
import com.privelix.empire.world.bean.GuildInfo;
import com.privelix.empire.world.bean.GuildLevel;
import com.privelix.empire.world.bean.GuildMember;
import com.privelix.empire.world.bean.GuildMemberTask;
import com.privelix.empire.world.bean.GuildMes;
import com.privelix.empire.world.bean.GuildOperationLog;
import com.privelix.empire.world.bean.GuildProperty;
import com.privelix.empire.world.bean.GuildStore;
import com.privelix.empire.world.bean.GuildStoreDiscount;
import com.privelix.empire.world.bean.GuildTotem;
import com.privelix.empire.world.bean.GuildWarOpenMes;
import com.privelix.empire.world.bean.Mail;
import com.privelix.empire.world.bean.Monster;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.PlayerGuildProperty;
import com.privelix.empire.world.bean.VipRestriction;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.common.util.KeywordsUtil;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.exception.GameMessages;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IButtonInfoService;
import com.privelix.empire.world.server.service.base.IGuaiService;
import com.privelix.empire.world.server.service.base.IGuildBossService;
import com.privelix.empire.world.server.service.base.IGuildService;
import com.privelix.empire.world.server.service.base.IGuildWarService;
import com.privelix.empire.world.server.service.base.IMailService;
import com.privelix.empire.world.server.service.base.IMapService;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.base.IPlayerBuffService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.IPlayerRedDotService;
import com.privelix.empire.world.server.service.base.IPlayerService;
import com.privelix.empire.world.server.service.base.IRankService;
import com.privelix.empire.world.server.service.base.ITitleService;
import com.privelix.empire.world.server.service.base.IVipRestrictionService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.ChatService;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.redis.service.base.IRedisService;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sf.json.JSONObject;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

import redis.clients.jedis.Tuple;

/**
 * Spring singleton registered under its full class name; collaborators are injected by qualifier,
 * although many methods reach the same services through ServiceManager instead.
 */
@Service("com.privelix.empire.world.server.service.base.impl.GuildService")
public class GuildService implements IGuildService {
    private Logger                  log             = Logger.getLogger(GuildService.class);
    /**
     * Separate logger named guild_log that gets one line per membership, post, building or repair
     * event, apart from the error log above.
     */
    private Logger                  guildlog        = Logger.getLogger("guild_log");

    @Autowired
    @Qualifier("com.privelix.cache.service.impl.CacheService")
    private ICacheService           cacheService;
    @Autowired
    @Qualifier("com.privelix.redis.service.impl.RedisService")
    private IRedisService           redisService;
    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.MailService")
    private IMailService            mailService;
    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.BasePlayerService")
    private IPlayerService          playerService;
    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.PlayerItemService")
    private IPlayerItemService      playerItemService;
    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.OperationParamService")
    private IOperationParamService  operationParamService;
    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.TitleService")
    private ITitleService           titleService;
    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.VipRestrictionService")
    private IVipRestrictionService  vipRestrictionService;
    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.PlayerBuffService")
    private IPlayerBuffService      playerBuffService;
    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.PlayerRedDotService")
    private IPlayerRedDotService    playerRedDotService;
    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.GuildWarService")
    private IGuildWarService        guildWarService;
    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.ButtonInfoService")
    private IButtonInfoService      buttonInfoService;
    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.GuildBossService")
    private IGuildBossService       guildBossService;
    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.RankService")
    private IRankService            rankService;
    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.GuaiService")
    private IGuaiService            guaiService;
    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.MapService")
    private IMapService             mapService;

    /**
     * Suffixes appended directly to the numeric server id to form Redis keys, so server 7 ranks
     * under "7GUILD_RANK_AREA"; the boss key is instead placed between a guild id and a map id.
     */
    private static final String     GUILD_RANK_AREA = "GUILD_RANK_AREA";
    private static final String     GUILD_RANK_WEEK = "GUILD_RANK_WEEK";
    private static final String     GUILD_RANK_WEEK_HISTORY = "GUILD_RANK_WEEK_HISTORY";
    private static final String     GUILD_BOSS_HURT_RANK = ":GUILD_BOSS_HURT_RANK:";

    /**
     * canInstall scans agent slots 0 through AGENT_NUM inclusive, so with 4 there are five slots.
     */
    public static final int AGENT_NUM = 4;
    /**
     * addWeekRank subtracts the current time in milliseconds from this to form the tiebreak part
     * of a weekly score; the result stays well below 1e13, so it never spills into the prestige
     * digits.
     */
    private static final long CONTROLTIME = 3_000_000_000_000L;
    private static final long CONTROLDIGI = 10_000_000_000_000L;
    /**
     * Redis string key written by addDat2Redis with the configured guild war count.
     */
    private static final String GUILD_WAR_NUM = "GUILD:WAR:NUM";

    /**
     * Impeachment states held on GuildInfo: DISABLE until the chairman has been offline long
     * enough, ENABLE while votes can be cast or settled.
     */
    public static final byte IMPEACH_STATUS_DISABLE = 0;
    public static final byte IMPEACH_STATUS_ENABLE = 1;
    /**
     * Posts are ordered numbers, so tests such as post >= POST_ELDER pick out elder, vice chairman
     * and chairman as the officers who see application red dots.
     */
    public static final int POST_CHAIRMAN = 4;
    public static final int POST_VICE_CHAIRMAN = 3;
    public static final int POST_ELDER = 2;
    public static final int POST_ELITE = 1;
    public static final int POST_NORMAL = 0;
    private static final byte VOTE_STATUS_FORBIDDEN = 0; //不可投票
    private static final byte VOTE_STATUS_ENABLE = 1;    //可投票
    private static final byte VOTE_STATUS_VOTED = 2;     //已投票
    /**
     * Result codes for sendImpeachResultMail; CAPTAIN_BACK and SUCCESS send the guild back to
     * DISABLE, while NUM_NOT_ENOUGH leaves it enabled for another round.
     */
    private static final byte RESULT_TYPE_CAPTAIN_BACK = 1; //会长还在
    private static final byte RESULT_TYPE_NUM_NOT_ENOUGH = 2; //投票人数不足
    private static final byte RESULT_TYPE_SUCCESS = 3;        //弹劾成功

    /**
     * The key has no separator, so server 12 gives "12GUILD_RANK_AREA"; getWeekKey and
     * getHistoryKey below follow the same pattern.
     */
    public String getRankKey(){
        return Server.config.getServerId() + GuildService.GUILD_RANK_AREA;
    }

    public String getWeekKey(){
        return Server.config.getServerId() + GuildService.GUILD_RANK_WEEK;
    }

    public String getHistoryKey(){
        return Server.config.getServerId() + GuildService.GUILD_RANK_WEEK_HISTORY;
    }

    /**
     * Returns whatever redisService.existsAndAdd reports for the name; the method is synchronized
     * on this service, so name checks made through it run one at a time within this process.
     */
    @Override
    public synchronized boolean containsName(String name) {
        if (redisService.existsAndAdd(GuildInfo.class, name)) {
            return true;
        }
        return false;
    }

    /**
     * Releases the name so a later guild may use it; both dissolution paths call it before they
     * drop the guild.
     */
    @Override
    public void removeName(String name) {
        redisService.deleteName(GuildInfo.class, new String[] { name });
    }

    /**
     * Builds a guild whose only member is the creator at POST_CHAIRMAN, stores it, and then links
     * the player to it. Later steps read guild.getId() only after cacheService.add has run. The
     * guild enters the level ranking at level 1 with 0 prestige, its summary is published, and the
     * creator gets the title, the new guild fields and the GUILD_<id> chat channel. Any failure is
     * logged and swallowed, so the caller gets no error signal.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void createGuild(WorldPlayer player, String name) {
        try {
            GuildInfo guild = new GuildInfo();
            guild.setName(name);
            guild.setMembers(new ArrayList());
            GuildMember member = new GuildMember(player.getId());
            member.setPost(POST_CHAIRMAN);
            guild.setChairman(player.getId());
            // Default notice and declaration are taken in the creator's language and are not
            // re-localized for later members.
            guild.setNotice(GameMessageService.getGameMessage(player.getLanguage(), "GUILD_DEFAULT_NOTICE"));
            guild.setDeclaration(GameMessageService.getGameMessage(player.getLanguage(), "GUILD_DEFAULT_DECLARATION"));
            guild.getMembers().add(member);
            cacheService.add(guild);
            player.getPlayer().setGuildId(guild.getId());
            ServiceManager.getManager().getPlayerService().savePlayerData(player.getPlayer());
            GameLogService.createGuild(player.getId(), guild.getId());
            // Reads the guild id back through the player, so it must follow setGuildId; level 1
            // and 0 prestige pack into the score 1,000,000,000.
            addRank(player.getGuildId(), 1, 0);
            updateGuildMes(guild);
            titleService.addGuildTilte(player, guild);
            updatePlayerInfo(player, guild.getId(), name, POST_CHAIRMAN);
            // The first array lists channels to join and the second lists channels to leave,
            // matching the leave calls in dissolution and resignations.
            ServiceManager.getManager().getChatService().syncChannels(player.getId(), new String[]{"GUILD_" + player.getGuildId()}, new String[0]);
            guildlog.info("公会ID:" + guild.getId() + "|玩家：" + player.getId() + " 创建了公会：" + name);
        } catch (Throwable e) {
            log.error("", e);
        }
    }

    /**
     * Sends guildId, guildName and position to the client after refreshing the player's social
     * info in Redis. A post of -1 marks "no guild" and sends an empty position, so a leaver passes
     * (0, "", -1) and the client gets "0", "" and "".
     */
    private void updatePlayerInfo(WorldPlayer player, int id, String name, int post) {
        Map<String, String> info = new HashMap<String, String>();
        info.put("guildId", id + "");
        info.put("guildName", name);
        if (-1 == post) {
            info.put("position", "");
        } else {
            info.put("position", post + "");
        }
        ServiceManager.getManager().getPlayerService().updatePlayerSocialInfoToRedis(player.getPlayer());
        ServiceManager.getManager().getPlayerService().sendUpdatePlayer(info, player);
    }

    /**
     * True only when both players carry the same positive guild id. A player who left holds minus
     * the old id and a guildless one holds 0, so neither counts.
     */
    @Override
    public boolean membership(Player player, Player otherPlayer) {
        if (player.getGuildId() > 0) {
            return player.getGuildId() == otherPlayer.getGuildId();
        }
        return false;
    }

    /**
     * Returns before the player lookup when the caller has no guild, so the other player is loaded
     * only when a match is possible.
     */
    @Override
    public boolean membership(Player player, int otherId) {
        if (player.getGuildId() < 1)
            return false;
        Player otherPlayer = playerService.getPlayerById(otherId);
        return membership(player, otherPlayer);
    }

    /**
     * Packs level and prestige into one score so the set orders by level first and prestige
     * second: level 3 with 4,500 prestige scores 3,000,004,500. The order holds while prestige
     * stays below 1e9.
     */
    private void addRank(int guildId, int level, int prestige) {
        double val = level * 1E09 + prestige;
        redisService.addSortedSet(getRankKey(), val, guildId + "");

    }

    /**
     * Weekly prestige sits in the digits above 1e13 and a time tiebreak sits below them. The
     * tiebreak shrinks as the clock runs, so among equal totals the guild that got there first
     * keeps the larger score.
     */
    private void addWeekRank(int guildId, int addVal) {
        String guildIdKey = String.valueOf(guildId);
        // Truncating score/1e13 drops the tiebreak: a stored 5.2e13 decodes to 5, and an absent
        // guild decodes to 0, so it starts from addVal.
        double val =  (int)(redisService.score(getWeekKey(), guildIdKey) / 1E13);
        if (val > 0) {
            val += addVal;
        } else {
            val = addVal;
        }
        // Example: total 8 is written as 8e13 plus (CONTROLTIME minus now). The tiebreak stays
        // exact in a double only while val*1e13 is below 2^53, which is roughly a weekly total of
        // 900.
        double score = val * 1E13 + (CONTROLTIME - System.currentTimeMillis());
        redisService.addSortedSet(getWeekKey(), score, guildIdKey);
    }

    /**
     * 初始化周榜
     */
    @Override
    public void initWeekRank() {
        // Copies the top 50 weekly entries (positions 0 to 49) with their scores into the history
        // key, then clears the weekly key so the new week starts empty. The copy is read before
        // any delete, and the history key is emptied first so guilds from older weeks do not
        // linger.
        Set<Tuple> history = getPrestigeRank(getWeekKey(), 0, 49);
        Map<String, Double> scoreMembers = new HashMap<String, Double>();
        for(Tuple tuple: history){
            scoreMembers.put(tuple.getElement(), tuple.getScore());
        }
        redisService.delKeys(getHistoryKey());
        redisService.addSortedSet(getHistoryKey(), scoreMembers);
        redisService.delKeys(getWeekKey());
    }

    /**
     * Drops the guild only from the level ranking; weekly and history entries stay until the list
     * methods meet an id whose guild no longer loads and delete it there.
     */
    private void removeRank(int guildId) {
        redisService.delSortedSet(getRankKey(), new String[] { guildId + "" });
    }

    /**
     * Start and end are inclusive set positions; callers pass 0 and -1 to read the whole set.
     */
    private Set<Tuple> getPrestigeRank(String key, int start, int end) {
        return redisService.getSortedSet(key, start, end);
    }

    /**
     * Pages through the level ranking. A negative page falls back to 0 and a negative size to 30,
     * and both bounds are clipped to the set size. Ids whose guild no longer loads are deleted
     * from Redis and skipped without using up a rank number. The PageList reports the count taken
     * before that cleanup.
     */
    @Override
    public PageList<GuildInfo> getGuildPageList(int pageSize, int pageIndex) {
        pageIndex = pageIndex < 0 ? 0 : pageIndex;
        pageSize = pageSize < 0 ? 30 : pageSize;
        Set<Tuple> tupleSet = null;
        int fullListSize = (int) redisService.getSortedSetCount(getRankKey());
        int fromIndex = pageSize * pageIndex;
        int toIndex = fromIndex + pageSize;
        fromIndex = fromIndex > fullListSize ? fullListSize : fromIndex;
        toIndex = toIndex > fullListSize ? fullListSize : toIndex;
        fromIndex = fromIndex > 1 ? fromIndex + 1 : fromIndex;
        List<GuildInfo> dataList = new ArrayList<GuildInfo>();
        tupleSet = getPrestigeRank(getRankKey(), fromIndex, toIndex);
        Iterator<Tuple> it = tupleSet.iterator();
        // Numbering starts one past the start index, so page 0 counts from 1.
        int i = fromIndex + 1;

        while (it.hasNext()) {
            Tuple tuple = it.next();
            int guildId = Integer.parseInt(tuple.getElement());
            GuildInfo guild = getGuild(guildId);
            if (guild == null) {
                redisService.delSortedSet(getRankKey(), new String[] { tuple.getElement() });
            } else {
                dataList.add(guild);
                // The rank is written onto the shared cached GuildInfo, so it holds whatever the
                // most recent ranking call stored.
                guild.setRank(i);
                i++;
            }
        }
        return new PageList<GuildInfo>(fullListSize, dataList, pageSize, pageIndex);
    }

    /**
     * Builds parallel arrays for one page of the weekly ranking. On page 0 with a guild id given,
     * the caller's own guild is prepended as an extra row, so that page can hold pageSize + 1
     * rows. Each later row is a guild that still loads, in set order; ids that no longer load are
     * removed from the set as they are met.
     */
    @Override
    public GetGuildWeekRankOk getWeekRankList(int pageSize, int pageIndex, int myGuildId) {
        pageIndex = pageIndex < 0 ? 0 : pageIndex;
        pageSize = pageSize < 0 ? 30 : pageSize;
        int fullListSize = (int) redisService.getSortedSetCount(getWeekKey());
        int fromIndex = pageSize * pageIndex;
        int toIndex = fromIndex + pageSize;
        fromIndex = fromIndex > fullListSize ? fullListSize : fromIndex;
        toIndex = toIndex > fullListSize ? fullListSize : toIndex;
        fromIndex = fromIndex > 1 ? fromIndex + 1 : fromIndex;

        List<Integer> rank = new ArrayList<Integer>();
        List<Integer> id = new ArrayList<Integer>();
        List<String> name = new ArrayList<String>();
        List<Integer> level = new ArrayList<Integer>();
        List<Integer> prestige = new ArrayList<Integer>();
        List<Integer> weekPrestige = new ArrayList<Integer>();
        List<Integer> setting = new ArrayList<Integer>();
        List<Integer> rankMatchLevel = new ArrayList<Integer>();
        List<Integer> members = new ArrayList<Integer>();
        List<Integer> joinVipLevel = new ArrayList<Integer>();

        //自己帮会排名
        if (pageIndex == 0 && myGuildId > 0) {
            String member = String.valueOf(myGuildId);
            // The reverse rank is zero-based and -1 for an absent guild, so adding 1 yields a
            // 1-based rank, or 0 for a guild not on the list.
            int i = redisService.getSortedSetRevrank(getWeekKey(), member) + 1;
            GuildInfo guild = getGuild(myGuildId);
            rank.add(i);
            id.add(myGuildId);
            name.add(guild.getName());
            level.add(guild.getLevel());
            prestige.add(guild.getPrestige());
            //未上榜时排名为0
            if (i > 0) {
                // Decoded as the integer part of score/1e13, the inverse of the encoding in
                // addWeekRank.
                weekPrestige.add((int)(redisService.score(getWeekKey(), member) / 1E13));
            } else {
                weekPrestige.add(0);
            }
            setting.add(guild.getSetting());
            rankMatchLevel.add(guild.getRankMatchLevel());
            members.add(guild.getMemberNum());
            joinVipLevel.add(guild.getJoinVipLvLimit());
        }
        Set<Tuple> rankList = getPrestigeRank(getWeekKey(), fromIndex,toIndex);
        int i = fromIndex + 1;
        for (Tuple tuple : rankList) {
            int guildId = Integer.parseInt(tuple.getElement());
            GuildInfo guild = getGuild(guildId);
            if (guild == null) {
                redisService.delSortedSet(getWeekKey(), new String[] { tuple.getElement() });
            } else {
                rank.add(i);
                id.add(guildId);
                name.add(guild.getName());
                level.add(guild.getLevel());
                prestige.add(guild.getPrestige());
                // Decoded the same way from the tuple already fetched, which avoids a second Redis
                // call per row.
                weekPrestige.add((int)(tuple.getScore() / 1E13));
                setting.add(guild.getSetting());
                rankMatchLevel.add(guild.getRankMatchLevel());
                members.add(guild.getMemberNum());
                joinVipLevel.add(guild.getJoinVipLvLimit());
                i++;
            }
        }

        GetGuildWeekRankOk ggwro = new GetGuildWeekRankOk();
        ggwro.setRank(ServiceUtils.getInts(rank.toArray()));
        ggwro.setId(ServiceUtils.getInts(id.toArray()));
        ggwro.setName(ServiceUtils.getStrings(name.toArray()));
        ggwro.setLevel(ServiceUtils.getInts(level.toArray()));
        ggwro.setPrestige(ServiceUtils.getInts(prestige.toArray()));
        ggwro.setWeekPrestige(ServiceUtils.getInts(weekPrestige.toArray()));
        int totalSize = fullListSize / pageSize;
        // Ceiling division: 61 entries with size 30 give 2 full pages plus a remainder, so 3
        // pages.
        int totalPage =  fullListSize % pageSize> 0 ? totalSize + 1 : totalSize;
        ggwro.setTotalPage(totalPage);
        // rankType 0 marks the live weekly list; getHistoryRankList sends 1 for the snapshot.
        ggwro.setRankType((byte) 0);
        ggwro.setSetting(ServiceUtils.getInts(setting.toArray()));
        ggwro.setRankMatchLevel(ServiceUtils.getInts(rankMatchLevel.toArray()));
        ggwro.setMembers(ServiceUtils.getInts(members.toArray()));
        ggwro.setJoinVipLevel(ServiceUtils.getInts(joinVipLevel));

        return ggwro;
    }

    /**
     * 获取上周前列列表
     * @param myGuildId
     * @return
     */
    @Override
    public GetGuildWeekRankOk getHistoryRankList(int myGuildId) {
        // Sends the whole history snapshot as one page. Ranks count from 1 in set order over
        // guilds that still load. The caller's guild keeps its rank number but is inserted at
        // index 0 of every array: own guild at rank 3 gives ranks [3, 1, 2, 4, ...].
        List<Integer> rank = new ArrayList<Integer>();
        List<Integer> id = new ArrayList<Integer>();
        List<String> name = new ArrayList<String>();
        List<Integer> level = new ArrayList<Integer>();
        List<Integer> prestige = new ArrayList<Integer>();
        List<Integer> weekPrestige = new ArrayList<Integer>();
        // Reads positions 0 to -1, the full snapshot; initWeekRank caps it at 50 entries.
        Set<Tuple> rankList = getPrestigeRank(getHistoryKey(), 0, -1);

        List<Integer> setting = new ArrayList<Integer>();
        List<Integer> rankMatchLevel = new ArrayList<Integer>();
        List<Integer> members = new ArrayList<Integer>();
        List<Integer> joinVipLevel = new ArrayList<Integer>();

        int i = 1;
        for (Tuple tuple : rankList) {
            int guildId = Integer.parseInt(tuple.getElement());
            GuildInfo guild = getGuild(guildId);
            if (guild == null) {
                redisService.delSortedSet(getHistoryKey(), new String[] { tuple.getElement() });
            } else {
                //自己公会放在第一位
                if (guildId == myGuildId) {
                    // Every array gets the same index-0 insert, so the parallel arrays stay
                    // aligned row by row.
                    rank.add(0, i);
                    id.add(0, guildId);
                    name.add(0, guild.getName());
                    level.add(0, guild.getLevel());
                    prestige.add(0, guild.getPrestige());
                    weekPrestige.add(0, (int)(tuple.getScore() / 1E13));
                    setting.add(0, guild.getSetting());
                    rankMatchLevel.add(0, guild.getRankMatchLevel());
                    members.add(0, guild.getMemberNum());
                    joinVipLevel.add(0, guild.getJoinVipLvLimit());
                } else {
                    rank.add(i);
                    id.add(guildId);
                    name.add(guild.getName());
                    level.add(guild.getLevel());
                    prestige.add(guild.getPrestige());
                    weekPrestige.add((int)(tuple.getScore() / 1E13));
                    setting.add(guild.getSetting());
                    rankMatchLevel.add(guild.getRankMatchLevel());
                    members.add(guild.getMemberNum());
                    joinVipLevel.add(guild.getJoinVipLvLimit());
                }
                i++;
            }
        }

        GetGuildWeekRankOk ggwro = new GetGuildWeekRankOk();
        ggwro.setRank(ServiceUtils.getInts(rank.toArray()));
        ggwro.setId(ServiceUtils.getInts(id.toArray()));
        ggwro.setName(ServiceUtils.getStrings(name.toArray()));
        ggwro.setLevel(ServiceUtils.getInts(level.toArray()));
        ggwro.setPrestige(ServiceUtils.getInts(prestige.toArray()));
        ggwro.setWeekPrestige(ServiceUtils.getInts(weekPrestige.toArray()));
        ggwro.setTotalPage(1);
        ggwro.setRankType((byte) 1);
        ggwro.setSetting(ServiceUtils.getInts(setting.toArray()));
        ggwro.setRankMatchLevel(ServiceUtils.getInts(rankMatchLevel.toArray()));
        ggwro.setMembers(ServiceUtils.getInts(members.toArray()));
        ggwro.setJoinVipLevel(ServiceUtils.getInts(joinVipLevel));

        return ggwro;

    }

    /**
     * Zero-based position in reverse score order, or -1 when the guild is absent, as getRGuild
     * treats it.
     */
    private int getGuildRank(int guildId) {
        String idstr = guildId + "";
        return redisService.getSortedSetRevrank(getRankKey(), idstr);
    }

    /**
     * Returns null for ids below 1, which covers both a guild id of 0 and the negative ids left
     * after quitting. Also returns null after logging any lookup failure.
     */
    @Override
    public GuildInfo getGuild(int guildId) {
        if (guildId < 1)
            return null;
        try {
            GuildInfo guildInfo = (GuildInfo) cacheService.getBean(GuildInfo.class, guildId);
            if (guildInfo != null) {
                int joinLevelLimit = guildInfo.getSetting();
                // Raises the join-level setting to at least the open level of button 9; for
                // example, a setting of 10 with an open level of 15 becomes 15.
                if (joinLevelLimit < this.getOpenLevel()) {
                    guildInfo.setSetting(this.getOpenLevel());
                }
                // The guild is written back on each successful read, even when nothing changed.
                this.update(guildInfo);

                //更新公会公会战榜单信息。
                this.updateWarMes(guildInfo);

            }
            return guildInfo;
        } catch (Throwable e) {
            log.error("", e);
            return null;
        }
    }

    @Override
    public void addApplyer(int playerId, int guildId) {
        GuildInfo guild = getGuild(guildId);
        // An applicant already listed is ignored, so applying twice does not grow the list. The
        // guild id must refer to an existing guild.
        if (!guild.getApplyer().contains(playerId)) {
            guild.getApplyer().add(playerId);
            try {
                cacheService.update(guild);
            } catch (Throwable e) {
                log.error("", e);
            }
        }
    }

    @Override
    public int getGuildPost(WorldPlayer player) {
        int guildId = player.getGuildId();
        int playerId = player.getId();
        GuildInfo guild = getGuild(guildId);
        // A guild that no longer loads, or a player missing from its member list, falls through to
        // POST_NORMAL.
        if(null != guild && getMember(guild, playerId) != null){
            return getMember(guild, playerId).getPost();
        } else {
            return POST_NORMAL;
        }
    }

    @Override
    public int getGuildPost(GuildInfo guild, int playerId) {
        // No fallback here; the player must be listed in this guild.
        return getMember(guild, playerId).getPost();
    }

    /**
     * 获取玩家的职位名称
     * @param player
     * @return
     */
    @Override
    public String getGuildPostName(Player player) {
        // Returns the member's stored post name, or "" when the guild no longer loads or the
        // player is not listed in it.
        int guildId = player.getGuildId();
        int playerId = player.getId();
        GuildInfo guild = getGuild(guildId);

        if (guild == null) {
            return "";
        }

        List<GuildMember> memberList = guild.getMembers();
        for(GuildMember member:memberList){
            if (member.getPlayerId() == playerId) {
                return member.getPostName();
            }
        }
        return "";
    }

    /**
     * Maps posts 0 to 4 to the localized POSITION0 to POSITION4 texts in that player's language;
     * other values keep the NOTJOIN text. The player must exist, because its language is read
     * first.
     */
    private String getPostName(int post, int playerId) {
        Player player = ServiceManager.getManager().getPlayerService().getPlayerById(playerId);
        String position = GameMessageService.getGameMessage(player.getLanguage(), "NOTJOIN");
        switch (post) {
            case 0:
                position = GameMessageService.getGameMessage(player.getLanguage(), "POSITION0");
                break;
            case 1:
                position = GameMessageService.getGameMessage(player.getLanguage(), "POSITION1");
                break;
            case 2:
                position = GameMessageService.getGameMessage(player.getLanguage(), "POSITION2");
                break;
            case 3:
                position = GameMessageService.getGameMessage(player.getLanguage(), "POSITION3");
                break;
            case 4:
                position = GameMessageService.getGameMessage(player.getLanguage(), "POSITION4");
                break;
            default:
                break;
        }
        return position;
    }

    @Override
    public void joinGuild(Player player, int guildId) {
        // Ignored for a null player or one already in a guild; zero and negative ids both pass.
        if (player == null || player.getGuildId() > 0)
            return;
        // A player who left guild 15 holds -15, so the absolute value recovers 15 and allows the
        // rejoin check below.
        int oldGuildId = Math.abs(player.getGuildId());
        GuildInfo guild = getGuild(guildId);
        GuildMember member = new GuildMember(player.getId());

        WorldPlayer wplayer = ServiceManager.getManager().getPlayerService().getOnlinePlayer(player.getId());
        // Rejoining the same guild restores the contribution saved in guildGx at leave time.
        // Joining a different guild instead stamps guildGxTime with now, which guildDonate reads
        // as today's donation already made.
        if (oldGuildId == guildId) {
            // 重新加入原公会
            member.setTotalDonate(player.getGuildGx());
        } else {
            // 加入新的公会
            player.setGuildGxTime(System.currentTimeMillis());
        }

        // The new member enters at the post GuildMember starts with, which the later position push
        // reads back as normal.
        guild.getMembers().add(member);
        player.setGuildId(guild.getId());
        try {
            cacheService.update(player);
        } catch (Throwable e) {
            this.log.error("", e);
        }
        GuildOperationLog log = new GuildOperationLog();
        log.setUsername(player.getName());
        // Operation log action codes used in this class: 1 join, 2 leave, 3 promotion, 4 demotion,
        // 5 expel, 6 hand-over, 7 guild level up, 8 to 10 building upgrades.
        log.setAction(1);

        guild.addOperationLog(log);
        try {
            cacheService.update(guild);
        } catch (Throwable e) {
            this.log.error("", e);
        }
        // Titles, client fields, the join task and the chat channel apply only to an online
        // player; an offline one picks up the guild from its saved data.
        if(null != wplayer){
            titleService.addGuildTilte(wplayer, guild);
            updatePlayerInfo(wplayer, guild.getId(), guild.getName(), member.getPost());
            ServiceManager.getManager().getTaskService().addKeyTask(wplayer.getId(), "ghcj");
            ServiceManager.getManager().getChatService().syncChannels(wplayer.getId(), new String[]{"GUILD_" + wplayer.getGuildId()}, new String[0]);
            Map<String, String> info = new HashMap<String, String>();
            info.put("guildName", guild.getName());
            info.put("position", String.valueOf(getGuildPost(wplayer)));
            info.put("totemLevel", String.valueOf(guild.getTotemLevel()));
            info.put("guildLevel", String.valueOf(guild.getLevel()));
            ServiceManager.getManager().getPlayerService().sendUpdatePlayer(info, wplayer);
        }
        GameLogService.joinGuild(player.getId(), guildId);
        Mail mail = new Mail();
        // The welcome mail's {0} is filled with the guild name in the joiner's language.
        mail.setContent(GameMessageService.getGameMessage(player.getLanguage(),"GUILD_JOIN").replace("{0}", guild.getName()));
        mail.setPlayerId(player.getId());
        mail.setSendId(0);
        mail.setSender(GameMessageService.getGameMessage(player.getLanguage(),"SYSNAME_MESSAGE"));
        mail.setSendTime(new Date());
        mail.setTheme(GameMessageService.getGameMessage(player.getLanguage(),"SYS_MAIL"));
        mailService.sendMail(mail);

        String message = GameMessageService.getGameMessage(player.getLanguage(), "CHAT_GUILD_JOIN").replace("{0}", player.getName());
        ServiceManager.getManager().getChatService().sendMessageToGuild(guild.getId(), message);
        guildlog.info("公会ID:" + guild.getId() + "|" + message);

        //取消其余的申请信息
        cancelOther(player.getId(), guildId);
    }

    /**
     * 取消其余的申请信息
     * @param playerId
     * @param excludeId
     */
    private void cancelOther(int playerId, int excludeId) {
        // Removes the player from the applicant list of every applied guild except the one joined,
        // then empties the player's apply set and saves the player.
        Player player = ServiceManager.getManager().getBasePlayerService().getPlayerById(playerId);
        Set<Integer> idSet = player.getApplyGuild();
        GuildInfo guildInfo = null;
        for (int guildId : idSet) {
            //过滤
            if (guildId == excludeId) {
                continue;
            }
            guildInfo = ServiceManager.getManager().getGuildService().getGuild(guildId);
            // Guilds that no longer load are skipped; the player's apply set is still cleared
            // afterwards.
            if (guildInfo == null) {
                continue;
            }
            //移除
            guildInfo.getApplyer().remove(Integer.valueOf(playerId));
            //取消小红点
            if (guildInfo.getApplyer().size() == 0) {
                // Officers' application red dot goes away only once that guild has no applicants
                // left.
                cancelRedDot(guildInfo);
            }
        }
        player.getApplyGuild().clear();
        //存储
        ServiceManager.getManager().getPlayerService().savePlayerData(player);
    }

    /**
     * 取消小红点
     * @param guildInfo
     */
    private void cancelRedDot(GuildInfo guildInfo) {
        // Officers here are the chairman, vice chairman and elder posts, the same posts that
        // changePost gives the red dot.
        List<Integer> allId = new ArrayList<Integer>();
        List<Integer> playerId = null;

        playerId = ServiceManager.getManager().getGuildService().getPlayerIdByPost(guildInfo, POST_CHAIRMAN);
        allId.addAll(playerId);
        playerId = ServiceManager.getManager().getGuildService().getPlayerIdByPost(guildInfo, POST_VICE_CHAIRMAN);
        allId.addAll(playerId);
        playerId = ServiceManager.getManager().getGuildService().getPlayerIdByPost(guildInfo, POST_ELDER);
        allId.addAll(playerId);

        for(int id:allId){
            // Red dot type 34 is the application marker that changePost adds for officers while
            // applications wait.
            ServiceManager.getManager().getPlayerRedDotService().removeRedDot(id, PlayerRedDotService.REDDOTTYPE_34);
        }
    }


    @Override
    @SuppressWarnings("rawtypes")
    public void dissolution(WorldPlayer player) {
        GuildInfo guild = getGuild(player.getGuildId());
        // Only the chairman of a guild whose member count is exactly 1 may dissolve it; any other
        // call returns without change.
        if (guild.getChairman() != player.getId() || guild.getMemberNum() != 1)
            return;
        Player p = player.getPlayer();

        // 同步频道
        ChatService chatService = ServiceManager.getManager().getChatService();
        chatService.syncChannels(player.getId(), new String[0], new String[] { "GUILD_" + guild.getId() });
        // 如果在公会大厅
        WorldPlayer wp = ServiceManager.getManager().getPlayerService().getOnlinePlayer(p.getId());
        // A player standing in the guild hall, scene 29 per the comment above, leaves its channel
        // and is moved out before the guild disappears.
        if (null != wp && wp.getMainSceneId() == 29) {
            chatService.syncChannels(player.getId(), new String[0], new String[] { chatService.getSceneId(wp, 29) });
            ServiceManager.getManager().getSceneService().playerChangeScene(wp, 0, 29);
        }
        removeName(guild.getName());
        removeRank(guild.getId());
        // Sets the id to 0 rather than minus the guild id, so no later rejoin can restore
        // contribution from a dissolved guild.
        p.setGuildId(0);
        ServiceManager.getManager().getPlayerService().savePlayerData(p);
        // With the player's guild id already 0, updateproperty returns early, so only the fight
        // value is recomputed.
        removeTotemBuff(player);
        // The cached guild is deleted before title and field cleanup, so later steps must not
        // reload it through getGuild.
        cacheService.delete(guild);
        titleService.removeGuildTitle(p);
        updatePlayerInfo(player, 0, "", -1);
        guildlog.info("公会ID:" + guild.getId() + "|玩家：" + player.getName() + " 解散公会");
        playerRedDotService.removeRedDot(player.getId(), PlayerRedDotService.REDDOTTYPE_34);

        int serverId = Server.config.getServerId();
        String serverIdStr = Server.config.getCombinedInfoStr(String.valueOf(serverId));

        GuildMes gm = new GuildMes();
        gm.setId(guild.getId());
        gm.setL(guild.getLevel());
        gm.setN(guild.getName());
        gm.setSid(serverIdStr);
        gm.setFn(guild.getFinalWarCount());
        gm.setFwn(guild.getFinalWinCount());
        gm.setFs(guild.getScore(2));
        //解散
        gm.setDis(1);
        ServiceManager.getManager().getRedisService().addHash("GUILD:MES", String.valueOf(guild.getId()), JSONObject.fromObject(gm).toString());

        //删除公会bossRank
        delGuildBossHurtRank(guild.getId());
    }

    @Override
    @SuppressWarnings("rawtypes")
    public void resignations(WorldPlayer player) {
        // Leaves the guild chat channel first, then the hall scene if the player is in it.
        GuildInfo guild = getGuild(player.getGuildId());
        ChatService chatService = ServiceManager.getManager().getChatService();
        chatService.syncChannels(player.getId(), new String[0], new String[] { "GUILD_" + guild.getId() });
        // 如果在公会大厅
        if (player.getMainSceneId() == 29) {
            chatService.syncChannels(player.getId(), new String[0], new String[] { chatService.getSceneId(player, 29) });
            ServiceManager.getManager().getSceneService().playerChangeScene(player, -1, 29);
        }
        // Locking the guild object serializes this removal with changePost, expelMember and the
        // impeachment steps, which lock the same object.
        synchronized (guild) {
            List<GuildMember> memberList = guild.getMembers();
            int len = memberList.size();
            for (int i = 0; i < len; i++) {
                GuildMember m = memberList.get(i);
                if (m.getPlayerId() == player.getId()) {
                    int post = m.getPost();
                    // Officers at elder or above had the application red dot, so it is cleared as
                    // they leave.
                    if (post >= POST_ELDER) {
                        playerRedDotService.removeRedDot(player.getId(), PlayerRedDotService.REDDOTTYPE_34);
                    }
                    memberList.remove(m);
                    // Minus the guild id marks a former member; joinGuild uses its absolute value
                    // to spot a return to the same guild.
                    player.getPlayer().setGuildId(-guild.getId());
                    // guildGx keeps the total donation, which a later rejoin of the same guild
                    // copies back into the member record.
                    player.getPlayer().setGuildGx(m.getTotalDonate());
                    GuildOperationLog log = new GuildOperationLog();
                    log.setUsername(player.getName());
                    log.setAction(2);
                    guild.addOperationLog(log);
                    try {
                        cacheService.update(guild);
                    } catch (Throwable e) {
                        this.log.error("", e);
                    }
                    ServiceManager.getManager().getPlayerService().savePlayerData(player.getPlayer());
                    removeTotemBuff(player);
                    titleService.removeGuildTitle(player.getPlayer());
                    updatePlayerInfo(player, 0, "", -1);
                    GameLogService.quitGuild(player.getId(), guild.getId());
                    String message = GameMessageService.getGameMessage(player.getLanguage(), "CHAT_GUILD_RESIGNATIONS").replace("{0}",
                            log.getUsername());
                    ServiceManager.getManager().getChatService().sendMessageToGuild(guild.getId(), message);
                    guildlog.info("公会ID:" + guild.getId() + "|" + message);
                    //删除公会BossRank
                    delGuildBossHurtRank(guild.getId(), player.getId());
                    // Stops right after the removal, because the index loop still uses the length
                    // taken before the list shrank.
                    break;
                }
            }
        }
    }

    @Override
    public void abdicate(WorldPlayer player, int playerId) {
        // Hands the chairman post to playerId as a swap: the target becomes chairman and the
        // caller takes the target's former post, so an elder target leaves the old chairman as an
        // elder. The caller's own post is not checked here.
        GuildInfo guild = getGuild(player.getGuildId());
        List<GuildMember> memberList = guild.getMembers();
        int post = 0;
        boolean mark = false;
        for (GuildMember member : memberList) {
            if (member.getPlayerId() == playerId) {
                // The chairman field and the member's post change together, so the two stay
                // consistent before any online push.
                guild.setChairman(playerId);
                post = member.getPost();
                member.setPost(POST_CHAIRMAN);
                WorldPlayer wplayer = ServiceManager.getManager().getPlayerService().getWorldPlayerById(playerId);
                if (wplayer != null) {
                    updatePlayerInfo(wplayer, guild.getId(), guild.getName(), member.getPost());
                    titleService.addGuildTilte(wplayer, guild);
                }
                mark = true;
                break;
            }
        }
        // A target not found in the member list leaves the guild untouched.
        if (mark == false)
            return;
        // The second pass gives the caller the post saved from the target.
        for (GuildMember member : memberList) {
            if (member.getPlayerId() == player.getId()) {
                member.setPost(post);
                updatePlayerInfo(player, guild.getId(), guild.getName(), member.getPost());
                titleService.addGuildTilte(player, guild);
                break;
            }
        }
        Player newChairman = playerService.getPlayerById(playerId);
        GuildOperationLog log = new GuildOperationLog();
        log.setUsername(newChairman.getName());
        log.setAction(6);
        log.setOperator(player.getName());

        guild.addOperationLog(log);
        try {
            cacheService.update(guild);
        } catch (Throwable e) {
            this.log.error("", e);
        }
        String message = "";
        // The template comes in the caller's language, while the post name inside it comes in the
        // new chairman's language.
        message = GameMessageService.getGameMessage(player.getLanguage(), "CHAT_GUILD_PROMOTION").replace("{0}", log.getOperator());
        message = message.replace("{1}", log.getUsername());
        message = message.replace("{2}", getPostName(POST_CHAIRMAN, playerId));
        ServiceManager.getManager().getChatService().sendMessageToGuild(guild.getId(), message);
        guildlog.info("公会ID:" + guild.getId() + "|" + message);
        // Removes the new chairman from the agent slots, since a chairman needs no agent right.
        checkAgen(guild);
    }

    /**
     * 权限转让后，如果属于会长权限，则取消
     * @param guild
     */
    public void checkAgen(GuildInfo guild){
        // agentMap maps a slot number to a player id; the slot that holds the current chairman is
        // removed and the guild saved.
        Map<Integer, Integer> agentMap = guild.getAgentMap();
        int i = -1;
        for(Map.Entry<Integer, Integer> entry: agentMap.entrySet()){
            // The Integer value is unboxed for the comparison, so ids compare by value.
            if(entry.getValue() == guild.getChairman()){
                i = entry.getKey();
                break;
            }
        }
        if(i > 0){
            agentMap.remove(i);
        }
        guild.setAgentMap(agentMap);
        this.update(guild);
    }

    /**
     * Looks up the config row for one guild level by a single-key parameter map; returns null when
     * there is no row or the lookup fails.
     */
    @Override
    @SuppressWarnings("unchecked")
    public GuildLevel getGuildLevelConfig(int level) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("level", level);
        try {
            return (GuildLevel) cacheService.getBean(GuildLevel.class, new Map[] { params });
        } catch (Throwable e) {
            log.error("", e);
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    private GuildTotem getGuildTotem(int level) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("level", level);
        try {
            return (GuildTotem) cacheService.getBean(GuildTotem.class, new Map[] { params });
        } catch (Throwable e) {
            log.error("", e);
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    private GuildBuilding getGuildBuilding(int type, int level) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("level", level);
        params.put("type", type);
        try {
            return (GuildBuilding) cacheService.getBean(GuildBuilding.class, new Map[] { params });
        } catch (Throwable e) {
        	log.error("", e);
            return null;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getGuildWarOpenLevel() {
        // Reads the type-4 building row and returns its open level.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("type", 4);
        GuildBuilding guildbuild = null;
        try {
            guildbuild = (GuildBuilding) cacheService.getBean(GuildBuilding.class, new Map[] { params });
        } catch (Throwable e) {
            log.error("", e);
        }
        return guildbuild.getOpenLevel();
    }

    @Override
    public void changePost(GuildInfo guild, int playerId, String operator, int post, int operatorId) {
        // Changes a member's post under the guild lock and clamps a negative post to 0.
        synchronized (guild) {
            List<GuildMember> memberList = guild.getMembers();
            int oldPost = 0;
            String username = null;
            WorldPlayer player = null;
            for (GuildMember member : memberList) {
                if (member.getPlayerId() == playerId) {
                    oldPost = member.getPost();
                    // Clamping means any negative request lands on POST_NORMAL.
                    post = post < 0 ? 0 : post;
                    member.setPost(post);
                    WorldPlayer wplayer = ServiceManager.getManager().getPlayerService().getOnlinePlayer(playerId);
                    if (wplayer != null) {
                        player = wplayer;
                        updatePlayerInfo(wplayer, guild.getId(), guild.getName(), member.getPost());
                        username = wplayer.getName();
                        titleService.addGuildTilte(wplayer, guild);
                    }
                    break;
                }
            }
            // An offline target's name comes from the stored player record.
            if (username == null) {
                username = playerService.getPlayerById(playerId).getName();
            }
            // The operator's own post goes into the log's post field, and the new post goes into
            // its level field.
            int guildPost = getGuildPost(guild, operatorId);
            GuildOperationLog log = new GuildOperationLog();
            log.setUsername(username);
            // A new post at least as high as the old one is logged as promotion 3, otherwise as
            // demotion 4: elder 2 to vice 3 gives 3, vice 3 to elite 1 gives 4, and an unchanged
            // post gives 3.
            log.setAction(oldPost > post ? 4 : 3);
            log.setOperator(operator);
            log.setLevel(post);
            log.setPost(guildPost);

            guild.addOperationLog(log);
            try {
                cacheService.update(guild);
            } catch (Throwable e) {
                this.log.error("", e);
            }
            String message = "";
            if (log.getAction() == 3) {
                // The static template is the fallback; an online target gets the text in its own
                // language.
                message = GameMessages.CHAT_GUILD_PROMOTION.replace("{0}", operator);
                if (player != null) {
                    message = GameMessageService.getGameMessage(player.getLanguage(), "CHAT_GUILD_PROMOTION").replace("{0}", operator);
                }
                message = message.replace("{1}", username);
                message = message.replace("{2}", getPostName(post, playerId));
            } else {
                message = GameMessages.CHAT_GUILD_DEMOTION.replace("{0}", operator);
                if (player != null) {
                    message = GameMessageService.getGameMessage(player.getLanguage(), "CHAT_GUILD_DEMOTION").replace("{0}", operator);
                }
                message = message.replace("{1}", username);
                message = message.replace("{2}", getPostName(post, playerId));
            }
            ServiceManager.getManager().getChatService().sendMessageToGuild(guild.getId(), message);
            guildlog.info("公会ID:" + guild.getId() + "|" + message);
            // A new officer gets red dot 34 only if applications are pending, and anyone below
            // elder loses it.
            if (post >= POST_ELDER) {
                if (guild.getApplyer().size() > 0) {
                    ServiceManager.getManager().getPlayerRedDotService().addRedDot(playerId, PlayerRedDotService.REDDOTTYPE_34, (short)1);
                }
            } else {
                ServiceManager.getManager().getPlayerRedDotService().removeRedDot(playerId, PlayerRedDotService.REDDOTTYPE_34);
            }
        }
    }

    @Override
    @SuppressWarnings("rawtypes")
    public void expelMember(GuildInfo guild, int playerId, String operator, int operatorId) {
        synchronized (guild) {
            // The post is read before removal, because the member entry is gone afterwards.
            int post = getGuildPost(guild, playerId);
            if(post >= POST_ELDER){
                playerRedDotService.removeRedDot(playerId, PlayerRedDotService.REDDOTTYPE_34);
            }

            Player player = playerService.getPlayerById(playerId);

            // 同步频道
            ChatService chatService = ServiceManager.getManager().getChatService();
            // Leaves the guild chat channel first, then the hall scene if the player is online and
            // standing in it.
            chatService.syncChannels(player.getId(), new String[0], new String[] { "GUILD_" + guild.getId() });
            // 如果在公会大厅
            WorldPlayer wp = ServiceManager.getManager().getPlayerService().getOnlinePlayer(playerId);
            if (null != wp && wp.getMainSceneId() == 29) {
                chatService.syncChannels(player.getId(), new String[0], new String[] { chatService.getSceneId(wp, 29) });
                ServiceManager.getManager().getSceneService().playerChangeScene(wp, 0, 29);
            }
            List<GuildMember> memberList = guild.getMembers();
            GuildMember removeMember = null;
            int len = memberList.size();
            WorldPlayer wplayer = null;
            // Index loop with a break right after remove(i), so the shortened list is never read
            // past its end.
            for (int i = 0; i < len; i++) {
                GuildMember member = memberList.get(i);
                if (!(member.getPlayerId() == player.getId()))
                    continue;
                removeMember = member;
                titleService.removeGuildTitle(player);
                wplayer = ServiceManager.getManager().getPlayerService().getOnlinePlayer(playerId);
                if (wplayer != null) {
                    updatePlayerInfo(wplayer, 0, "", -1);
                    removeTotemBuff(wplayer);
                }
                // Same departure marking as a voluntary leave: minus the guild id, with total
                // donation kept in guildGx for a possible return.
                player.setGuildId(-guild.getId());
                player.setGuildGx(member.getTotalDonate());
                memberList.remove(i);
                ServiceManager.getManager().getPlayerService().savePlayerData(player);
                //删除公会Boss
                delGuildBossHurtRank(guild.getId(), playerId);
                break;
            }
            if (removeMember != null) {
                // 踢出三天内登录过的成员时，累计当日踢人次数
                if (DateUtil.compareDateOnDay(new Date(), new Date(player.getLogoutTime())) < 3) {
                    // Counts expels of members who logged out less than three days ago: the first
                    // such expel of a day sets the count to 1, the next one that day makes it 2.
                    // pushGuildHallInfo subtracts this count from the daily limit.
                    Date oldDate = guild.getRemoveMemberTime();
                    if (oldDate == null) {
                        guild.setRemoveMemberTime(new Date());
                        guild.setRemoveMemberCount(1);
                    } else {
                        Date today = new Date();
                        guild.setRemoveMemberTime(today);
                        if (DateUtil.isSameDay(oldDate, today)) {
                            guild.setRemoveMemberCount(guild.getRemoveMemberCount() + 1);
                        } else {
                            guild.setRemoveMemberCount(1);
                        }
                    }
                }
            }
            // The operator's post is read after the removal, from the same locked guild.
            int guildPost = getGuildPost(guild, operatorId);
            GuildOperationLog log = new GuildOperationLog();
            log.setUsername(player.getName());
            log.setAction(5);
            log.setOperator(operator);
            log.setLevel(0);
            log.setPost(guildPost);

            guild.addOperationLog(log);
            try {
                cacheService.update(guild);
            } catch (Throwable e) {
                this.log.error("", e);
            }
            String message = GameMessageService.getGameMessage(player.getLanguage(), "CHAT_GUILD_EXPEL").replace("{0}", log.getOperator());
            message = message.replace("{1}", log.getUsername());
            ServiceManager.getManager().getChatService().sendMessageToGuild(guild.getId(), message);
            guildlog.info("公会ID:" + guild.getId() + "|" + message);
        }
    }

    @Override
    public void update(GuildInfo guild) {
        try {
            cacheService.update(guild);
        } catch (Throwable e) {
            log.error("", e);
        }

    }

    @Override
    public void guildUpLevel(WorldPlayer player) throws Exception {
        // Raises the guild one level when the next level has a config row; a missing row means the
        // guild is at the top, and the method returns silently.
        GuildInfo guild = getGuild(player.getGuildId());
        int newLevel = guild.getLevel() + 1;
        GuildLevel gl = getGuildLevelConfig(newLevel);

        if (gl == null) {
            return;
        }
        List<ServiceUtils.ParamInfo> costInfos = ServiceUtils.parseParam(gl.getCost());

        for (ServiceUtils.ParamInfo cost : costInfos) {
            // Cost key 8 is checked against guild prestige, and every other key against the
            // player's items; all checks finish before anything is spent, so a shortfall costs
            // nothing.
            if (cost.getKey() == 8) {
                if (guild.getPrestige() < cost.getValue()) {
                    throw new Exception("公会威望不足");
                }
                continue;
            }
            if (!ServiceManager.getManager().getPlayerItemService().enoughByItemId(player, cost.getKey(), cost.getValue())) {
                throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "TRATE_ITEMENOUGH_MESSAGE"), 0, player.getClient()
                    .getSessionId(), (byte) 32, (byte) 24);
            }
        }

        // Every cost entry, key 8 included, is then consumed through the item service with source
        // 12020.
        for (ServiceUtils.ParamInfo cost : costInfos) {
            ServiceManager.getManager().getPlayerItemService().usePlayerItemByItemId(player, cost.getKey(), cost.getValue(), 12020);
        }
        guild.setLevel(newLevel);
        GameLogService.guildUpgrade(guild.getId(), newLevel);

        int guildPost = getGuildPost(guild, player.getId());
        GuildOperationLog log = new GuildOperationLog();
        log.setUsername("");
        log.setAction(7);
        log.setOperator(player.getName());
        log.setLevel(newLevel);
        log.setPost(guildPost);

        guild.addOperationLog(log);
        this.update(guild);

        Map<String, String> info = new HashMap<String, String>();
        info.put("guildLevel", String.valueOf(guild.getLevel()));
        // Sends the new level to each online member.
        this.updatePlayerInfo(guild, info);
        // Rewrites the ranking score with the new level: level 4 and 9,000 prestige becomes
        // 4,000,009,000.
        addRank(player.getGuildId(), guild.getLevel(), guild.getPrestige());
        ServiceManager.getManager().getTaskService().addLevelTask(player.getId(),"ghLevel",guild.getLevel());

        //存入redis中公会等级信息
        this.updateGuildMes(guild);

    }


    @Override
    public void updateGuildMes(GuildInfo guild) {
        int serverId = Server.config.getServerId();
        String serverIdStr = Server.config.getCombinedInfoStr(String.valueOf(serverId));

        GuildMes gm = new GuildMes();
        gm.setId(guild.getId());
        gm.setL(guild.getLevel());
        gm.setN(guild.getName());
        gm.setSid(serverIdStr);
        gm.setFn(guild.getFinalWarCount());
        gm.setFwn(guild.getFinalWinCount());
        gm.setFs(guild.getScore(2));
        //未解散
        gm.setDis(0);
        ServiceManager.getManager().getRedisService().addHash("GUILD:MES", String.valueOf(guild.getId()), JSONObject.fromObject(gm).toString());
    }

    @Override
    public GuildMember getMember(GuildInfo guild, int playerId) {
        List<GuildMember> memberList = new ArrayList<GuildMember>(guild.getMembers());
        for (GuildMember member : memberList) {
            if (member.getPlayerId() == playerId) {
                return member;
            }
        }
        return null;
    }

    @Override
    public void totemPay(WorldPlayer player) throws Exception {
        GuildInfo guild = getGuild(player.getGuildId());
        GuildMember member = getMember(guild, player.getId());
        GuildTotem totem = getGuildTotem(guild.getTotemLevel());
        Date today = new Date();

        if (member.getTotemPayTime() != null && DateUtil.isSameDay(member.getTotemPayTime(), today)) {
            throw new Exception("一天只能瞻仰一次");
        }
        // All costs are checked before any is spent, so a missing item leaves the player
        // unchanged.
        List<ServiceUtils.ParamInfo> costInfos = ServiceUtils.parseParam(totem.getCost());
        for (ServiceUtils.ParamInfo costInfo : costInfos) {
            if (!playerItemService.enoughByItemId(player, costInfo.getKey(), costInfo.getValue())) {
                throw new Exception("物品ID：" + costInfo.getKey() + "不足");
            }
        }
        for (ServiceUtils.ParamInfo costInfo : costInfos) {
            playerItemService.usePlayerItemByItemId(player, costInfo.getKey(), costInfo.getValue(), 12006);
        }
        // The pay time drives the bonus: updateproperty adds the totem's properties only while
        // this timestamp falls on today.
        member.setTotemPayTime(today);
        try {
            cacheService.update(guild);
        } catch (Throwable e) {
            log.error("", e);
        }
        updateproperty(player);
        player.updateFight();
        ServiceManager.getManager().getTaskService().addKeyTask(player.getId(),"zyghtt");

    }

    @Override
    public void removeTotemBuff(WorldPlayer player) {
        if (player.getGuildId() > 0) {
            try {
                updateproperty(player);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        player.updateFight();
    }

    @Override
    public boolean guildDonate(WorldPlayer player, int id) {
        GuildDonate donate = null;
        try {
            donate = (GuildDonate) cacheService.getBean(GuildDonate.class, id);
        } catch (Throwable e) {
            this.log.error("", e);
        }
        if (donate == null) {
            return false;
        }
        GuildInfo guild = getGuild(player.getGuildId());
        GuildMember member = getMember(guild, player.getId());
        Date today = new Date();

        // One donation per day, judged by guildGxTime; a value of 0 means the player has never
        // donated.
        if (player.getPlayer().getGuildGxTime() != 0L && DateUtil.isSameDay(new Date(player.getPlayer().getGuildGxTime()), today)) {
            guildlog.info("PlayerId:" + player.getId() + " GuildId:" + player.getGuildId() + " Message:一天只能捐献一次");
            return false;
        }
        // costType starts at 2 and becomes 1 once any cost item id is not 2, and cost ends as the
        // amount of the last entry: costs (2,100) give type 2 and cost 100, while (2,100) then
        // (5,3) give type 1 and cost 3.
        int costType = 2;
        int cost = 0;
        List<ServiceUtils.ParamInfo> costInfos = ServiceUtils.parseParam(donate.getCost());
        for (ServiceUtils.ParamInfo costInfo : costInfos) {
            if (!playerItemService.enoughByItemId(player, costInfo.getKey(), costInfo.getValue())) {
                guildlog.info("PlayerId:" + player.getId() + " GuildId:" + player.getGuildId() + " Message:物品ID：" + costInfo.getKey() + "不足");
                return false;
            }
        }
        for (ServiceUtils.ParamInfo costInfo : costInfos) {
            playerItemService.usePlayerItemByItemId(player, costInfo.getKey(), costInfo.getValue(), 12007);
            if (costInfo.getKey() != 2) {
                costType = 1;
            }
            cost = costInfo.getValue();
        }
        int addVal = 0;

        List<ServiceUtils.ParamInfo> rewardInfos = ServiceUtils.parseParam(donate.getReward());

        for (ServiceUtils.ParamInfo reward : rewardInfos) {
            // Only reward entries with key 7 count; their sum is granted as item 7 and recorded as
            // the log's reward.
            if (reward.getKey() == 7) {
                addVal += reward.getValue();
            }
        }
        ServiceManager.getManager().getPlayerItemService().givePlayerItem(player, 7, addVal, 12007);
        player.getPlayer().setGuildGxTime(System.currentTimeMillis());

        GuildDonateLog log = new GuildDonateLog();
        log.setUsername(player.getName());
        log.setCostType(costType);
        log.setCost(cost);
        log.setReward(addVal);
        // The donation log stores the donor's post at donation time.
        log.setPost(member.getPost());
        log.setCreateTime(new Date());

        guild.addDonateLog(log);
        try {
            cacheService.update(guild);
        } catch (Throwable e) {
            this.log.error("", e);
        }
        addRank(player.getGuildId(), guild.getLevel(), guild.getPrestige());
        if (addVal > 0) {
            ServiceManager.getManager().getTaskService().addKeyTask(player.getId(),"ghjx");
        }
        return true;
    }

    @Override
    public void useVigor(WorldPlayer player, int addVal) {
        if (player.getGuildId() < 1) {
            return;
        }
        if (addVal < 1) {
            return;
        }
        // Scales spent vigor by the configured rate: 10 vigor at a rate of 3 gives 30.
        addVal *= operationParamService.getVigorDonate();
        GuildInfo guild = getGuild(player.getGuildId());
        if(guild == null){
            log.info("GuildService.useVigor() playerid:"+player.getId()+" guildId:"+player.getGuildId() + " guild is null");
            return;
        }
        GuildMember member = getMember(guild, player.getId());
        // A player whose guild lists no matching member is repaired here, and nothing is granted
        // on this call.
        if (member == null) {
            // 自动离会
        	if(guild.getMembers().size()>0){
        		// The chairman is re-added as a chairman member, while anyone else is marked as
        		// having left with a negative guild id.
        		if(player.getId() == guild.getChairman()){
        			member = new GuildMember(player.getId());
                    member.setPost(POST_CHAIRMAN);
                    guild.getMembers().add(member);
        		}else{
        			player.getPlayer().setGuildId(-player.getGuildId());
        		}        		
        	}
            log.info("GuildService.useVigor() playerid:"+player.getId()+" guildId:"+player.getGuildId() + " member is null");
            return;
        }
        // Source 52011 is the value addDonate treats as the vigor path with its daily cap.
        ServiceManager.getManager().getPlayerItemService().givePlayerItem(player, 7, addVal, 52011);
        addRank(player.getGuildId(), guild.getLevel(), guild.getPrestige());

    }

    @Override
    public void buildUpLevel(WorldPlayer player, int build) throws Exception {
        GuildInfo guild = getGuild(player.getGuildId());
        int newLevel = 1;
        if (build == 1) {
            newLevel += guild.getTotemLevel();
        } else if (build == 2) {
            newLevel += guild.getSchoolLevel();
        } else if (build == 3) {
            newLevel += guild.getStoreLevel();
        }
        // A building may not pass the guild level: with guild level 5 and totem 5, the upgrade to
        // 6 is rejected.
        if(newLevel > guild.getLevel()){
            throw new Exception("建筑等级不能大于公会等级");
        }
        GuildBuilding building = getGuildBuilding(build, newLevel);

        if (building == null) {
            return;
        }
        List<ServiceUtils.ParamInfo> costInfos = ServiceUtils.parseParam(building.getCost());
        for (ServiceUtils.ParamInfo cost : costInfos) {
            // Only key-8 cost entries are checked against guild prestige, and each is consumed
            // right after its check with source 12021; other keys are neither checked nor charged
            // here.
            if (cost.getKey() == 8) {
                if (guild.getPrestige() < cost.getValue()) {
                    throw new Exception("公会威望不足");
                }
                ServiceManager.getManager().getPlayerItemService().usePlayerItemByItemId(player, 8, cost.getValue(), 12021);
            }
        }

        String TASKKEY = "";
        if (build == 1) {
            guild.setTotemLevel(newLevel);
            // Only a totem upgrade is pushed to online members, because it changes the totem level
            // clients show.
            Map<String, String> info = new HashMap<String, String>();
            info.put("totemLevel", guild.getTotemLevel() + "");
            this.updatePlayerInfo(guild, info);
            TASKKEY = "ghttLevel";
        } else if (build == 2) {
            guild.setSchoolLevel(newLevel);
            TASKKEY = "ghxtLevel";
        } else if (build == 3) {
            guild.setStoreLevel(newLevel);
            TASKKEY = "ghsdLevel";
        }
        ServiceManager.getManager().getTaskService().addLevelTask(player.getId(),TASKKEY,newLevel);

        int guildPost = getGuildPost(guild, player.getId());
        GuildOperationLog log = new GuildOperationLog();
        log.setUsername("");
        // Log action is 7 plus the building, so 8, 9 or 10, which also picks the CHAT_GUILD_BUILD
        // message below.
        log.setAction(7 + build);
        log.setOperator(player.getName());
        log.setLevel(newLevel);
        log.setPost(guildPost);

        guild.addOperationLog(log);
        this.update(guild);
        addRank(player.getGuildId(), guild.getLevel(), guild.getPrestige());
        String message = "";
        if (log.getAction() == 8) {
            message = GameMessageService.getGameMessage(player.getLanguage(), "CHAT_GUILD_BUILD8");
        } else if (log.getAction() == 9) {
            message = GameMessageService.getGameMessage(player.getLanguage(), "CHAT_GUILD_BUILD9");
        } else if (log.getAction() == 10) {
            message = GameMessageService.getGameMessage(player.getLanguage(), "CHAT_GUILD_BUILD10");
        }
        message = message.replace("{0}", log.getOperator());
        message = message.replace("{1}", newLevel + "");
        ServiceManager.getManager().getChatService().sendMessageToGuild(guild.getId(), message);
        guildlog.info("公会ID:" + guild.getId() + "|" + message);
    }

    @Override
    public void updatePlayerInfo(GuildInfo guild, Map<String, String> info) {
        List<GuildMember> list = new ArrayList<GuildMember>(guild.getMembers());
        WorldPlayer worldPlayer = null;
        for (GuildMember member : list) {
            worldPlayer = ServiceManager.getManager().getPlayerService().getOnlinePlayer(member.getPlayerId());
            if (worldPlayer == null)
                continue;
            ServiceManager.getManager().getPlayerService().sendUpdatePlayer(info, worldPlayer);
        }
    }

    @Override
    public PlayerGuildProperty getPlayerGuildProperty(WorldPlayer player) {
        // Returns null for guildless players, and also when loading or creating the record fails.
        if (player.getPlayer().getGuildId() < 1) {
            return null;
        }
        try {
            PlayerGuildProperty playerPro = (PlayerGuildProperty) cacheService.getBeanByPlayerId(PlayerGuildProperty.class, player.getId());
            if (playerPro == null) {
                // The first use creates a record with every GuildProperty type at level 0, keyed
                // by the type as a string, and returns whatever addBeanByPlayerOnly gives back.
                playerPro = new PlayerGuildProperty();
                playerPro.setPlayerId(player.getId());
                Map<String, Integer> proLevel = new HashMap<String, Integer>();
                List<GuildProperty> allProperty = cacheService.getAll(GuildProperty.class);
                for (GuildProperty pro : allProperty) {
                    proLevel.put(pro.getType() + "", 0);
                }
                playerPro.setPropertyLevel(proLevel);
                playerPro = (PlayerGuildProperty) cacheService.addBeanByPlayerOnly(playerPro, player.getId());
            }
            return playerPro;
        } catch (Throwable e) {
            log.error("", e);
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    private GuildProperty getGuildProperty(int type, int level) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("level", level);
        params.put("type", type);
        try {
            return (GuildProperty) cacheService.getBean(GuildProperty.class, new Map[] { params });
        } catch (Throwable e) {
            log.error("", e);
            return null;
        }
    }

    @Override
    public void learnGuildSkill(WorldPlayer player, int id) throws Exception {
        // Raises one guild skill by one level; a missing next-level row returns without change.
        GuildInfo guild = getGuild(player.getGuildId());
        PlayerGuildProperty playerPro = getPlayerGuildProperty(player);
        if (playerPro == null) {
            return;
        }
        // A type missing from the level map counts as level 0, so its first upgrade targets level
        // 1.
        Integer level = playerPro.getPropertyLevel().get(id + "");
        level = level == null ? 0 : level;
        int newLevel = level + 1;

        GuildProperty guildProperty = getGuildProperty(id, newLevel);
        if (guildProperty == null) {
            return;
        }

        // The skill row's required guild level must not exceed the guild's school level.
        if (guildProperty.getGhlevel() > guild.getSchoolLevel()) {
            throw new Exception("已经达到最高级别了");
        }
        GuildMember member = getMember(guild, player.getId());
        List<ServiceUtils.ParamInfo> costInfos = ServiceUtils.parseParam(guildProperty.getCost());
        for (ServiceUtils.ParamInfo costInfo : costInfos) {
            // Cost key 7 is compared with the member's total donation: a total of 500 against a
            // cost of 300 passes. The check only compares; the deduction runs through the item
            // service with the other entries.
            if (costInfo.getKey() == 7) {
                int donate = member.getTotalDonate() - costInfo.getValue();
                if (donate < 0) {
                    throw new Exception("个人捐献不足");
                }
                continue;
            }
            if (!playerItemService.enoughByItemId(player, costInfo.getKey(), costInfo.getValue())) {
                throw new Exception("物品ID：" + costInfo.getKey() + "不足");
            }
        }

        // Spending starts only after every check has passed, using source 12008.
        for (ServiceUtils.ParamInfo cost : costInfos) {
            playerItemService.usePlayerItemByItemId(player, cost.getKey(), cost.getValue(), 12008);
        }

        playerPro.getPropertyLevel().put(id + "", newLevel);
        try {
            cacheService.update(playerPro);
        } catch (Throwable e) {
            log.error("", e);
        }
        // Rebuilds the property map with the new level before the fight value is recomputed.
        updateproperty(player);
        player.updateFight();
        try {
            cacheService.update(guild);
        } catch (Throwable e) {
            log.error("", e);
        }
        ServiceManager.getManager().getTaskService().addKeyTask(player.getId(),"xxghjn");
    }

    @Override
    public int refreshCount(WorldPlayer player) {
        List<VipRestriction> vipList = vipRestrictionService.getVipRestrictionByType((byte) 8);
        for (VipRestriction vip : vipList) {
            if (vip.getVipLevel() == player.getVIPLevel())
                return vip.getCount();
        }
        return 0;
    }

    @SuppressWarnings("unchecked")
    @Override
    public GuildStore getGuildStore(int itemId) {
        try {
            // The row is looked up by its "store" column, matched against itemId.
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("store", itemId);
            return (GuildStore) cacheService.getBean(GuildStore.class, new Map[] { params });
        } catch (Throwable e) {
        	log.error(e, e);
            return null;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getStoreDiscount(int storeLevel) {
        // Discount for the given store level, read from the single matching config row.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("storeLevel", storeLevel);
        GuildStoreDiscount guildStoreDiscount = null;
        try {
            guildStoreDiscount = (GuildStoreDiscount) cacheService.getBean(GuildStoreDiscount.class, new Map[] { params });
        } catch (Throwable e) {
            log.error("", e);
        }
        return guildStoreDiscount.getDiscount();
    }

    @Override
    public List<GuildMember> getGuildMember(WorldPlayer player) {
        GuildInfo guildInfo = player.getGuildInfo();
        if (guildInfo != null) {
            return guildInfo.getMembers();
        } else {
            return new ArrayList<GuildMember>();
        }
    }

    @Override
    public GuildInfo getRGuild(int guildId) {
        GuildInfo guildInfo = getGuild(guildId);
        if (guildInfo == null) {
            return null;
        }
        int rank = getGuildRank(guildId);
        //负数情况可能是修正数据所致
        if (rank == -1) {
            //修正一次
            addRank(guildId, guildInfo.getLevel(), guildInfo.getPrestige());
            rank = getGuildRank(guildId);
        }
        guildInfo.setRank(rank);
        return guildInfo;
    }

    @Override
    public boolean isMembership(WorldPlayer player, List<Integer> players) {
        for (int playerId : players) {
            WorldPlayer wp = ServiceManager.getManager().getPlayerService().getLoadPlayer(playerId);
            if (null != wp && membership(player.getPlayer(), wp.getPlayer())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public List<GuildBuilding> getAllGuildBuilding() {
        try {
            return cacheService.getAll(GuildBuilding.class);
        } catch (Throwable e) {
            log.error("", e);
            return null;
        }
    }

    @Override
    public List<GuildDonate> getAllGuildDonate() {
        try {
            return cacheService.getAll(GuildDonate.class);
        } catch (Throwable e) {
            log.error("", e);
            return null;
        }
    }

    @Override
    public List<GuildLevel> getAllGuildLevels() {
        try {
            return cacheService.getAll(GuildLevel.class);
        } catch (Throwable e) {
            log.error("", e);
            return null;
        }
    }

    @Override
    public List<GuildProperty> getAllGuildProperty() {
        try {
            return cacheService.getAll(GuildProperty.class);
        } catch (Throwable e) {
            log.error("", e);
            return null;
        }
    }

    @Override
    public List<GuildStore> getAllGuildStore() {
        try {
            return cacheService.getAll(GuildStore.class);
        } catch (Throwable e) {
            log.error("", e);
            return null;
        }
    }

    @Override
    public List<GuildStoreDiscount> getAllGuildStoreDiscounts() {
        try {
            return cacheService.getAll(GuildStoreDiscount.class);
        } catch (Throwable e) {
            log.error("", e);
            return null;
        }
    }

    @Override
    public List<GuildTotem> getAllGuildTotems() {
        try {
            return cacheService.getAll(GuildTotem.class);
        } catch (Throwable e) {
            log.error("", e);
            return null;
        }
    }

    @Override
    public byte checkName(String name) {
        synchronized (this) {
            if (redisService.existName(GuildInfo.class, name)) {
                return 2;
            }
            // The name is reserved under the lock before validation, so a rejected name stays
            // reserved until the caller calls removeName.
            redisService.addName(GuildInfo.class, new String[] { name });
        }

        /** 1.判断长度 **/
        try {
            // GBK uses one byte per ASCII character and two per common Chinese character, so 8
            // Chinese characters (16 bytes) pass and 9 (18 bytes) fail.
            if (name.getBytes("gbk").length == 0) {
                return 4;
            } else if (name.getBytes("gbk").length > 16) {
                return 5;
            }
        } catch (UnsupportedEncodingException e) {

            // Only a missing GBK charset releases the reservation here; checking then continues
            // with the later rules.
            redisService.deleteName(GuildInfo.class, new String[] { name });
        }
        // 名字不能使用空格，特殊字符（除特殊符号）
        if (!ServiceUtils.checkString(name)) {
            return 3;
        }
        if (name.length() < 1) {
            return 6;
        }
        // Keyword matching runs on the lower-cased name, so case changes do not slip past it.
        if (KeywordsUtil.isInvalidName(name.toLowerCase())) {
            return 3;
        }
        // Filtering changes the text only when it contains a keyword, so any difference rejects
        // the name with 3.
        String newName = KeywordsUtil.filterKeywords(name);
        if (!newName.equals(name)) {
            return 3;
        }

        // Names made only of digits are refused with 7.
        if (ServiceUtils.isNumeric(name)) {
            return 7;
        }
        return 1;
    }

    @Override
    public void addPrestige(WorldPlayer player, int addVal) {
        //可能是竞技场等额外增加的威望值
        GuildInfo guild = getGuild(player.getGuildId());
        guild.setPrestige(guild.getPrestige() + addVal);
        try {
            cacheService.update(guild);
        } catch (Throwable e) {
            log.error("", e);
        }
        addRank(player.getGuildId(), guild.getLevel(), guild.getPrestige());
        addWeekRank(player.getGuildId(), addVal);
    }

    @Override
    public List<Integer> getPlayerIdByPost(GuildInfo guild, int post){
        List<Integer> ids = new ArrayList<Integer>();
        List<GuildMember> memberList = guild.getMembers();
        for (GuildMember member : memberList) {
            if(member.getPost() == post){
                ids.add(member.getPlayerId());
            }
        }
        return ids;
    }

    @Override
    public void addDonate(WorldPlayer player, int addVal, int originType){
        // Routes a contribution into the member's daily, weekly, total and all-time counters and
        // into guild prestige, then into both rankings. The player must be listed in the member
        // list.
        GuildInfo guildInfo = player.getGuildInfo();
        if (null == guildInfo) {
            return;
        }
        GuildMember member = this.getMember(guildInfo, player.getId());
        Date now = new Date();
        //非同一天则刷新每日捐献值
        if (!DateUtil.isSameDayNew(now, member.getDonateResetTime())) {
            // A new day resets the daily donation, the vigor counter and the reset time before
            // today's amount is added.
            member.setDonate(0);
            member.setLimitDonate(0);
            member.setDonateResetTime(now);
        }

        //活力捐献受每日上限限制
        if (originType == 52011) {
            // Vigor donations stop at the daily cap: with a cap of 100 and 90 already counted,
            // adding 30 adds only 10.
            int maxDonateVal = operationParamService.getGuildMaxDonate();
            int limitDonate = member.getLimitDonate();
            if (limitDonate + addVal >= maxDonateVal) {
                addVal = maxDonateVal - limitDonate;
            }
            member.setLimitDonate(limitDonate + addVal);
        }

        //增加玩家捐献值
        member.setDonate(member.getDonate() + addVal);
        //直接捐献总量
        member.setTotalDonate(member.getTotalDonate() + addVal);
        //增加公会威望
        guildInfo.setPrestige(guildInfo.getPrestige() + addVal);
        //周捐献增加
        member.setWeekDonate(member.getWeekDonate() + addVal);
        //玩家总捐献增加
        member.setAllDonate(member.getAllDonate() + addVal);
        try {
            cacheService.update(guildInfo);
        } catch (Throwable e) {
            log.error("", e);
        }
        // Both rankings use the amount after capping, so vigor beyond the cap raises neither.
        addRank(player.getGuildId(), guildInfo.getLevel(), guildInfo.getPrestige());
        addWeekRank(player.getGuildId(), addVal);
        //公会任务统计
        ServiceManager.getManager().getGuildTaskService().checkGuildTask(-1,"ghljgx",player,addVal);
        //公会捐献任务
        ServiceManager.getManager().getTaskService().addGHGXTask(player.getId(), addVal);
    }

    @Override
    public void clearGuildMembersDonate() {
        // Weekly rollover of member donations, covering guilds present in the level ranking; ids
        // whose guild no longer loads are removed from the set.
        Set<Tuple> tupleSet = getPrestigeRank(getRankKey(), 0, -1);
        Iterator<Tuple> it = tupleSet.iterator();
        while (it.hasNext()) {
            Tuple tuple = it.next();
            int guildId = Integer.parseInt(tuple.getElement());
            GuildInfo guild = getGuild(guildId);
            if (guild == null) {
                redisService.delSortedSet(getRankKey(), new String[] { tuple.getElement() });
            } else {
                List<GuildMember> members = guild.getMembers();
                for (GuildMember guildMember : members) {
                    // Last week's value is copied before the weekly counter is zeroed; swapping
                    // these two lines would store 0.
                    guildMember.setLastDonate(guildMember.getWeekDonate());
                    guildMember.setWeekDonate(0);
                }
                update(guild);
            }
        }
    }

    @Override
    public void updateproperty(WorldPlayer player) {
        // Rebuilds the player's guild property map from nothing and replaces the old map on the
        // bean; this method does no cache write.
        if (player.getPlayer().getGuildId() < 1) {
            return;
        }
        PlayerGuildProperty playerPro = getPlayerGuildProperty(player);
        if (playerPro == null) {
            return;
        }

        Map<Integer, Integer> map = new HashMap<Integer, Integer>();
        Map<String, Integer> propertyLevel = playerPro.getPropertyLevel();
        for (Map.Entry<String, Integer> entry : propertyLevel.entrySet()) {
            GuildProperty guildProperty = getGuildProperty(Integer.valueOf(entry.getKey()), entry.getValue());
            if (guildProperty == null) {
                continue;
            }
            List<ServiceUtils.ParamInfo> propertyList = guildProperty.getPropertyList();
            if (propertyList == null) {
                continue;
            }
            for (ServiceUtils.ParamInfo paramInfo : propertyList) {
                // Values add up by property key: skill A giving {1:50} and skill B giving {1:30,
                // 2:10} produce {1:80, 2:10}.
                if (map.containsKey(paramInfo.getKey())) {
                    map.put(paramInfo.getKey(), map.get(paramInfo.getKey()) + paramInfo.getValue());
                } else {
                    map.put(paramInfo.getKey(), paramInfo.getValue());
                }

            }
        }
        GuildInfo guild = getGuild(player.getGuildId());
        if (guild == null) {
            return;
        }
        GuildMember member = getMember(guild, player.getId());
        GuildTotem totem = getGuildTotem(guild.getTotemLevel());
        Date today = new Date();
        if (member != null) {
            // The totem's properties at the guild's totem level are added only when the member
            // paid today; a totem {2:5} would turn the example above into {1:80, 2:15}.
            if (member.getTotemPayTime() != null && DateUtil.isSameDay(member.getTotemPayTime(), today)) {
                List<ServiceUtils.ParamInfo> propertyList = totem.getPropertyList();
                for (ServiceUtils.ParamInfo paramInfo : propertyList) {
                    if (map.containsKey(paramInfo.getKey())) {
                        map.put(paramInfo.getKey(), map.get(paramInfo.getKey()) + paramInfo.getValue());
                    } else {
                        map.put(paramInfo.getKey(), paramInfo.getValue());
                    }
                }
            }
        }

        playerPro.setPropertyMap(map);
    }

    @Override
    public void repairGuildData() {
        // Makes two repair passes over all cached guilds and logs each change to guild_log; any
        // exception ends the repair and is logged.
        PlayerService playerService = ServiceManager.getManager().getPlayerService();
        try {
            List<GuildInfo> all = cacheService.getAll(GuildInfo.class);
            Map<Integer, GuildInfo> tempMap = new HashMap<Integer, GuildInfo>();

            // 当一个人存在两个公会时，处理方式是：把最后创建的会长给撤了，该人物留在在最早创建的公会。
            for (GuildInfo guildInfo : all) {
                // A player who chairs two guilds keeps the earlier-created one; in the later one,
                // chairmanship goes to its first other member, or the guild is dissolved when the
                // chairman is alone.
                if (tempMap.containsKey(guildInfo.getChairman())) {
                    WorldPlayer player = playerService.getWorldPlayerById(guildInfo.getChairman());
                    GuildInfo gi = tempMap.get(guildInfo.getChairman());
                    if (guildInfo.getCreateTime().getTime() < gi.getCreateTime().getTime()) {
                        Player p = player.getPlayer();
                        // The guild id is pointed at the later guild first so abdicate and
                        // dissolution act on it, then set back to the kept guild and saved.
                        p.setGuildId(gi.getId());
                        int playerId = 0;
                        for (GuildMember member : gi.getMembers()) {
                            if (member.getPlayerId() != player.getId()) {
                                playerId = member.getPlayerId();
                                break;
                            }
                        }
                        if (playerId > 0) {
                            this.abdicate(player, playerId);
                            guildlog.info("RepairGuildData GuildId:" + guildInfo.getId() + " playerId:" + player.getId() + " 会长id重复转让公会:" + gi.getId());
                        } else {
                            this.dissolution(player);
                            guildlog.info("RepairGuildData GuildId:" + guildInfo.getId() + " playerId:" + player.getId() + " 会长id重复解散公会:" + gi.getId());
                        }
                        p.setGuildId(guildInfo.getId());
                        cacheService.update(p);
                    } else {
                        Player p = player.getPlayer();
                        p.setGuildId(guildInfo.getId());
                        int playerId = 0;
                        for (GuildMember member : guildInfo.getMembers()) {
                            if (member.getPlayerId() != player.getId()) {
                                playerId = member.getPlayerId();
                                break;
                            }
                        }
                        if (playerId > 0) {
                            this.abdicate(player, playerId);
                            guildlog.info("RepairGuildData GuildId:" + gi.getId() + " playerId:" + player.getId() + " 会长id重复转让公会:" + guildInfo.getId());
                        } else {
                            this.dissolution(player);
                            guildlog.info("RepairGuildData GuildId:" + gi.getId() + " playerId:" + player.getId() + " 会长id重复解散公会:" + guildInfo.getId());
                        }
                        p.setGuildId(gi.getId());
                        cacheService.update(p);
                    }
                } else {
                    tempMap.put(guildInfo.getChairman(), guildInfo);
                }
            }

            // The list is reloaded because the first pass may have handed over or deleted guilds.
            all = cacheService.getAll(GuildInfo.class);
            for (GuildInfo guildInfo : all) {
                Map<Integer, GuildMember> tempMap2 = new HashMap<Integer, GuildMember>();
                boolean update = false;
                List<GuildMember> gmList = new ArrayList<GuildMember>(guildInfo.getMembers());
                for (GuildMember member : gmList) {
                    // The chairman's entry is forced to POST_CHAIRMAN before duplicates are
                    // compared, so it wins any tie on post.
                    if (member.getPlayerId() == guildInfo.getChairman()) {
                        member.setPost(POST_CHAIRMAN);
                    }
                    if (tempMap2.containsKey(member.getPlayerId())) {
                        GuildMember gm = tempMap2.get(member.getPlayerId());
                        // Of two entries for one player, the one with the higher post stays; on
                        // equal posts the entry seen later stays.
                        if (gm.getPost() <= member.getPost()) {
                            guildInfo.getMembers().remove(gm);
                        } else {
                            guildInfo.getMembers().remove(member);
                        }
                        guildlog.info("RepairGuildData GuildId:" + guildInfo.getId() + " playerId:" + member.getPlayerId() + " 数据重复");
                        update = true;
                    } else {
                        tempMap2.put(member.getPlayerId(), member);
                    }
                }

                // Walks backwards, so remove(i) does not shift entries still to be visited.
                for (int i = guildInfo.getMembers().size() - 1; i >= 0; i--) {
                    GuildMember member = guildInfo.getMembers().get(i);
                    Player player = playerService.getPlayerById(member.getPlayerId());
                    if (null != player) {
                        if ((player.getGuildId() != guildInfo.getId())) {
                            // A member whose player record has guild id 0, or who chairs this
                            // guild, is pointed back at it; a player recorded in another guild is
                            // dropped from this list.
                            if (player.getGuildId() == 0 || guildInfo.getChairman() == player.getId()) {
                                player.setGuildId(guildInfo.getId());
                                cacheService.update(player);
                                guildlog.info("RepairGuildData GuildId:" + guildInfo.getId() + " playerId:" + member.getPlayerId() + " 公会id为0");
                            } else {
                                guildInfo.getMembers().remove(i);
                                guildlog.info("RepairGuildData GuildId:" + guildInfo.getId() + " playerId:" + member.getPlayerId() + " 公会id不一致 新id:" + player.getGuildId());
                                update = true;
                            }
                        }
                    }
                }
                if (update) {
                    cacheService.update(guildInfo);
                }
            }
        } catch (Throwable e) {
            log.error("", e);
        }
    }


    @Override
    public Set<Tuple> getWeeklyPrestigeRank() {
        return getPrestigeRank(getHistoryKey(), 0, -1);
    }

    /**
     * 获取上周排名数据
     * @param guildId
     * @return
     */
    @Override
    public int getLastWeekPrestigeInRank(int guildId) {
        String member = String.valueOf(guildId);
        // Last week's prestige, decoded from the snapshot score the same way as the live weekly
        // value.
        return (int)(redisService.score(getHistoryKey(), member) / 1E13);
    }

    /**
     * Defaults apply until initImpeachConfig runs; the fields are static and volatile, so a reload
     * on one thread is seen by the others.
     */
    private static volatile Integer CAPTAIN_OFFLINE_MINUTE = 0; //会长离线多少分钟后可发起弹劾
    private static volatile Integer VOTE_DURATION_MINUTE = 2; //投票进度计时持续时间
    private static volatile Integer IMPEACH_COLD_DOWN_MINUTE = 2; //弹劾操作可再次进行的时间
    private static volatile Integer VOTE_SUCCESS_NEED_NUM = 2; //公会弹劾投票通过所需票数
    private static volatile Integer STAGE_VOTE_NEED_DONATE = 2000; //公会弹劾参与投票所需的捐献值
    private static final byte LAST_WEEK_DONATE = 0; //上周贡献
    private static final byte CURRENT_WEEK_DONATE = 1; //本周贡献

    @Override
    public void initImpeachConfig() {
        CAPTAIN_OFFLINE_MINUTE = operationParamService.getGuildImpeachStageOfflineMinute();
        VOTE_DURATION_MINUTE = operationParamService.getGuildImpeachVoteDurationMinute();
        IMPEACH_COLD_DOWN_MINUTE = operationParamService.getGuildImpeachColdDownMinute();
        VOTE_SUCCESS_NEED_NUM = operationParamService.getGuildImpeachPassNeedNum();
        STAGE_VOTE_NEED_DONATE = operationParamService.getGuildImpeachVoteNeedDonate();
    }

    /**
     * 会长上线处理
     * @param worldPlayer
     */
    @Override
    public void checkCaptainLogin(WorldPlayer worldPlayer) {
        // Runs when the chairman logs in. While voting is enabled, it either settles an expired
        // vote or, failing that, cancels the attempt as CAPTAIN_BACK, which resets the status and
        // clears the votes.
        int guildId = worldPlayer.getGuildId();
        if (guildId <= 0) {
            return;
        }
        int playerId = worldPlayer.getId();
        GuildInfo guildInfo = this.getGuild(guildId);
        if (null == guildInfo || playerId != guildInfo.getChairman()) {
            return;
        }
        Date now = new Date();
        byte impeachStatus = guildInfo.getImpeachStatus();
        //如果是可弹劾阶段，且已到投票结束时间，就算结果
        if (impeachStatus == IMPEACH_STATUS_ENABLE) {
            synchronized (guildInfo) {
                if (this.isNeed2CalcVoteResult(guildInfo, now)) {
                    byte resultType = this.calcImpeachVoteResult(guildInfo);
                    this.sendImpeachResultMail(guildInfo, resultType);
                } else {
                    //会长回归，中断弹劾
                    this.sendImpeachResultMail(guildInfo, RESULT_TYPE_CAPTAIN_BACK);
                }
                this.update(guildInfo);
            }
        }
    }

    private boolean isNeed2CalcVoteResult(GuildInfo guildInfo, Date now) {
        // True only while enabled, with at least one vote, and once now has reached the end date;
        // now equal to the end instant counts as reached.
        byte impeachStatus = guildInfo.getImpeachStatus();
        if (impeachStatus != IMPEACH_STATUS_ENABLE) {
            return false;
        }
        if (guildInfo.getImpeachPlayerIds().isEmpty()) {
            return false;
        }
        Date impeachEndDate = guildInfo.getImpeachEndDate();
        if (impeachEndDate != null && !now.before(impeachEndDate)) {
            return true;
        }
        return false;
    }

    /**
     * 检查公会的状态，公会列表上线后调用
     * @param guildInfo
     * @param worldPlayer
     */
    @Override
    public void checkImpeachStatus(GuildInfo guildInfo, WorldPlayer worldPlayer) {
        // Called when a member opens the guild view. It can enable impeachment, settle an expired
        // vote, and push progress to that member.
        byte impeachStatus = guildInfo.getImpeachStatus();
        Date now = new Date();
        if (impeachStatus == IMPEACH_STATUS_DISABLE) {
            //在离会长掉线满某段时间可发起弹劾，若超过该时间，则开始进行弹劾操作，改变弹劾状态推送
            //获取会长id,如果会长在线，则是拒绝。
            int captainId = guildInfo.getChairman();
            ServiceManager manager = ServiceManager.getManager();
            PlayerService playerService = manager.getPlayerService();
            Player captainPlayer = playerService.getPlayerById(captainId);
            Date loginDate = captainPlayer.getLoginTime();
            Date logoutDate = new Date(captainPlayer.getLogoutTime());
            // A login later than the last logout means the chairman is online; equal times count
            // as offline.
            if (loginDate.after(logoutDate)) {
                return;
            }
            // The offline time must exceed the threshold: with 60 configured, 61 minutes enables
            // impeachment and 60 does not. The default of 0 enables it after any full minute
            // offline.
            if (calcPlayerOfflineMinutes(logoutDate, now) <= CAPTAIN_OFFLINE_MINUTE) {
                return;
            }
            guildInfo.setImpeachStatus(IMPEACH_STATUS_ENABLE);
            this.update(guildInfo);
        }
        //检查投票，并计算投票结果
        this.checkVoteResultCalc(guildInfo, now);
        //再接下检查票数变化和进度推送
        if (guildInfo.getImpeachStatus() == IMPEACH_STATUS_ENABLE) {
            this.pushImpeachInfo(guildInfo, worldPlayer, now);
        }
    }

    @Override
    public void checkVoteResultCalc(GuildInfo guildInfo, Date now) {
        synchronized (guildInfo) {
            byte impeachStatus = guildInfo.getImpeachStatus();
            if (impeachStatus != IMPEACH_STATUS_ENABLE) {
                return;
            }
            if (this.isNeed2CalcVoteResult(guildInfo, now)) {
                byte resultType = this.calcImpeachVoteResult(guildInfo);
                this.sendImpeachResultMail(guildInfo, resultType);
                this.update(guildInfo);
            }
        }
    }

    @Override
    public void pushImpeachInfo(GuildInfo guildInfo, WorldPlayer worldPlayer, Date now) {
        Set<Integer> impeachPlayerIds = guildInfo.getImpeachPlayerIds();
        int agreeNum = impeachPlayerIds.size();
        ServiceManager manager = ServiceManager.getManager();
        PlayerService playerService = manager.getPlayerService();
        Player captainPlayer = playerService.getPlayerById(guildInfo.getChairman());
        String captainName = captainPlayer.getName();
        int impeachCountDown = this.calcImpeachColdDown(guildInfo, now);
        int offlineDays = calcPlayerOfflineDays(new Date(captainPlayer.getLogoutTime()), now);
        byte voteStatus = 0;
        // Status 2 means already voted, 1 means able to vote now, and 0 covers everything else.
        if (impeachPlayerIds.contains(worldPlayer.getId())) {
            voteStatus = VOTE_STATUS_VOTED;
        } else if (this.canVote(guildInfo, worldPlayer, now)) {
            voteStatus = VOTE_STATUS_ENABLE;
        }
        ImpeachInfo vo = ImpeachInfo.valueOf(agreeNum, captainName, impeachCountDown, VOTE_SUCCESS_NEED_NUM, offlineDays, voteStatus);
        worldPlayer.sendData(vo);
    }

    private boolean isDonateEnoughImpeach(GuildInfo guildInfo, WorldPlayer worldPlayer) {
        // Compares the member's daily donation with the threshold (2000 by default); since the
        // daily counter resets each day, yesterday's giving does not count.
        List<GuildMember> members = guildInfo.getMembers();
        int playerId = worldPlayer.getId();
        for (GuildMember guildMember : members) {
            if (guildMember.getPlayerId() == playerId) {
                if (guildMember.getDonate() >= STAGE_VOTE_NEED_DONATE) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean canVote(GuildInfo guildInfo, WorldPlayer worldPlayer, Date now) {
        // Requires the enabled status. The first vote of a round needs only the donation test;
        // later voters must not have voted, and both round dates must be set.
        if (guildInfo.getImpeachStatus() != IMPEACH_STATUS_ENABLE) {
            return false;
        }
        Set<Integer> impeachPlayerIds = guildInfo.getImpeachPlayerIds();
        if (impeachPlayerIds.isEmpty()) {
            return this.isDonateEnoughImpeach(guildInfo, worldPlayer);
        }

        int playerId = worldPlayer.getId();
        if (impeachPlayerIds.contains(playerId)) {
            return false;
        } else {
            Date impeachEndDate = guildInfo.getImpeachEndDate(), impeachCdDate = guildInfo.getImpeachCdDate();
            if (impeachEndDate == null || impeachCdDate == null) {
                return false; //这两个日期没有，又有人在投票进行中，可能出异常了
            }
            // Voting is closed between the end date and the cooldown date; before the end, or
            // after the cooldown, the donation test decides.
            if (now.after(impeachEndDate) && now.before(impeachCdDate)) {
                return false;
            }
        }
        return this.isDonateEnoughImpeach(guildInfo, worldPlayer);
    }

    private int calcPlayerOfflineDays(Date logoutDate, Date now) {
        // Whole days between the logout and now, as DateUtil counts them.
        int offlineDays = DateUtil.compareDateOnDay(now, logoutDate);
        return offlineDays;
    }

    private int calcPlayerOfflineMinutes(Date logoutDate, Date now) {
        // Whole minutes between the logout and now, narrowed to int.
        int offlineMinutes = (int)DateUtil.compareDateOnMinute(now, logoutDate);
        return offlineMinutes;
    }

    private int calcImpeachColdDown(GuildInfo guildInfo, Date now) {
        // Seconds left until the cooldown date, counted only after the vote window has closed; the
        // result is 0 while voting runs, when dates are missing, or once the cooldown has passed.
        // A closed window with the cooldown 90 s away gives 90.
        if (guildInfo.getImpeachStatus() != IMPEACH_STATUS_ENABLE) {
            return 0;
        }
        Date calcVoteEndDate = guildInfo.getImpeachEndDate();
        if (calcVoteEndDate == null || calcVoteEndDate.after(now)) {
            return 0;
        }
        Date impeachCdDate = guildInfo.getImpeachCdDate();
        if (impeachCdDate == null) {
            return 0;
        }
        return (int)Math.max(0, DateUtil.compareDateOnSecond(impeachCdDate, now));
    }

    private void pushImpeachCancel(GuildInfo guildInfo) {
        // Sends a zeroed progress packet to every online member so clients clear the impeachment
        // display.
        List<GuildMember> members = guildInfo.getMembers();
        ImpeachInfo vo = ImpeachInfo.valueOf(0, "", 0, VOTE_SUCCESS_NEED_NUM, 0, (byte) 0);
        ServiceManager manager = ServiceManager.getManager();
        PlayerService playerService = manager.getPlayerService();
        for (GuildMember guildMember : members) {
            WorldPlayer worldPlayer = playerService.getWorldPlayerById(guildMember.getPlayerId());
            if (worldPlayer != null && worldPlayer.isOnline()) {
                worldPlayer.sendData(vo);
            }
        }
    }

    private Comparator<GuildMember> guildMemberComparator(final byte type) {
        // Orders members for succession: higher post first, then weekly (type 1) or last-week
        // (type 0) donation, then total donation, then player level, then fight. Players are
        // loaded only when all donation keys tie.
        final PlayerService playerService = ServiceManager.getManager().getPlayerService();
        return new Comparator<GuildMember>(){
            @Override
            public int compare(GuildMember o1, GuildMember o2) {
                int post1 = o1.getPost();
                int post2 = o2.getPost();
                if (post1 != post2) {
                    // Because post comes first, a vice chairman with any donation outranks a
                    // normal member who gave more.
                    return post2 - post1;   //按照职位,自大到小排序
                }

                if (type == CURRENT_WEEK_DONATE) {
                    int weekDonate1 = o1.getWeekDonate();
                    int weekDonate2 = o2.getWeekDonate();
                    if (weekDonate1 != weekDonate2) {
                        return weekDonate2 - weekDonate1;
                    }
                } else if (type == LAST_WEEK_DONATE) {
                    int lastWeekDonate1 = o1.getLastDonate();
                    int lastWeekDonate2 = o2.getLastDonate();
                    if (lastWeekDonate1 != lastWeekDonate2) {
                        return lastWeekDonate2 - lastWeekDonate1;
                    }
                }

                int totalDonate1 = o1.getTotalDonate();
                int totalDonate2 = o2.getTotalDonate();
                if (totalDonate1 != totalDonate2) {
                    return totalDonate2 - totalDonate1;
                }

                Player player1 = playerService.getPlayerById(o1.getPlayerId());
                Player player2 = playerService.getPlayerById(o2.getPlayerId());
                int level1 = player1.getLevel();
                int level2 = player2.getLevel();
                if (level1 != level2) {
                    return level2 - level1;
                }
                int fight1 = player1.getFight();
                int fight2 = player2.getFight();
                return fight2 - fight1;
            }
        };
    }

    /**
     * 弹劾结算时更换会长
     * @param guildInfo 公会信息（正式使用时，应该加锁）
     */
    private byte calcImpeachVoteResult(GuildInfo guildInfo) {
        //先判断人数
        Set<Integer> impeachPlayerIds = guildInfo.getImpeachPlayerIds();
        // Fewer votes than the threshold fail: with the default of 2, a single vote gives
        // NUM_NOT_ENOUGH.
        if (impeachPlayerIds.size() < VOTE_SUCCESS_NEED_NUM) {
            //票数不足，弹劾失败
            return RESULT_TYPE_NUM_NOT_ENOUGH;
        }
        //按照固定逻辑选出新的会长。
        GuildMember exCaptainMember = null;
        GuildMember newCaptainMember = null;
        List<GuildMember> members = guildInfo.getMembers();
        // Sorts the guild's own member list in place, so the stored member order changes as a side
        // effect.
        Collections.sort(members, guildMemberComparator(CURRENT_WEEK_DONATE));
        //优先确认原会长
        for (GuildMember guildMember : members) {
            if (guildMember.getPost() == POST_CHAIRMAN) {
                exCaptainMember = guildMember;
                continue;
            }
            if (newCaptainMember == null) {
               if (guildMember.getWeekDonate() != 0) {
                   newCaptainMember = guildMember;
               }
            }
        }
        // When nobody besides the chairman gave this week, the list is re-sorted by last week's
        // donation and the first non-chairman with a nonzero amount is taken.
        if (newCaptainMember == null) {
            Collections.sort(members, guildMemberComparator(LAST_WEEK_DONATE));
            for (GuildMember guildMember : members) {
                if (newCaptainMember != null) {
                    break;
                }
                if (guildMember.getPost() == POST_CHAIRMAN) {
                    continue;
                }
                if (guildMember.getLastDonate() != 0) {
                    newCaptainMember = guildMember;
                }
            }
        }
        //更换会长
        exCaptainMember.setPost(POST_NORMAL);
        PlayerService playerService = ServiceManager.getManager().getPlayerService();
        WorldPlayer exWPlayer = playerService.getWorldPlayerById(exCaptainMember.getPlayerId());
        this.updatePlayerInfo(exWPlayer, guildInfo.getId(), guildInfo.getName(), exCaptainMember.getPost());
        titleService.addGuildTilte(exWPlayer, guildInfo);

        // The old chairman has already dropped to POST_NORMAL; the pick takes the chairman post
        // and both players' titles are refreshed.
        newCaptainMember.setPost(POST_CHAIRMAN);
        guildInfo.setChairman(newCaptainMember.getPlayerId());
        WorldPlayer newWPlayer = playerService.getWorldPlayerById(newCaptainMember.getPlayerId());
        this.updatePlayerInfo(newWPlayer, guildInfo.getId(), guildInfo.getName(), newCaptainMember.getPost());
        titleService.addGuildTilte(newWPlayer, guildInfo);
        // Removes the new chairman from the agent slots, as after a voluntary hand-over.
        this.checkAgen(guildInfo);
        return RESULT_TYPE_SUCCESS;
    }

    @Override
    public void impeach(GuildInfo guildInfo, WorldPlayer worldPlayer, Date now) {
        // The first vote of a round sets the end date to now plus VOTE_DURATION_MINUTE and the
        // cooldown date that many minutes later: with the defaults 2 and 2, voting closes at +2
        // and the cooldown ends at +4.
        synchronized (guildInfo) {
            //如果操作时第一个，还需要设置持续时间点和冷却时间点
            Set<Integer> impeachPlayerIds = guildInfo.getImpeachPlayerIds();
            if (impeachPlayerIds.isEmpty()) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(now);
                calendar.add(Calendar.MINUTE, VOTE_DURATION_MINUTE);
                guildInfo.setImpeachEndDate(calendar.getTime());
                calendar.add(Calendar.MINUTE, IMPEACH_COLD_DOWN_MINUTE);
                guildInfo.setImpeachCdDate(calendar.getTime());
            }
            //记录投票
            impeachPlayerIds.add(worldPlayer.getId());
            // Because the votes are a Set, a repeat vote from the same player does not raise the
            // count.
            this.update(guildInfo);
        }
    }

    /**
     * 发送弹劾结果邮件
     * @param guildInfo 公会信息
     * @param resultType 结果类型
     */
    private void sendImpeachResultMail(GuildInfo guildInfo, byte resultType) {
        // Sends one localized mail per member, skipping members whose WorldPlayer is not loaded.
        // The end date is left in place; the next first vote overwrites it.
        List<GuildMember> members = guildInfo.getMembers();
        //如果需要重置弹劾状态
        if (resultType == RESULT_TYPE_CAPTAIN_BACK || resultType == RESULT_TYPE_SUCCESS) {
            //状态置为不可弹劾，清空cdDate，并向在线成员推送弹劾清空数据
            guildInfo.setImpeachStatus(IMPEACH_STATUS_DISABLE);
            // Only the cooldown date is cleared here; NUM_NOT_ENOUGH skips this block and keeps
            // the enabled status.
            guildInfo.setImpeachCdDate(null);
            this.pushImpeachCancel(guildInfo);
        }
        ServiceManager manager = ServiceManager.getManager();
        PlayerService playerService = manager.getPlayerService();
        String votePlayerNum = String.valueOf(guildInfo.getImpeachPlayerIds().size());
        String passNeedNum = String.valueOf(VOTE_SUCCESS_NEED_NUM);
        // Read after settlement, so the success mail names the chairman chosen by
        // calcImpeachVoteResult.
        WorldPlayer newCaotainPlayer = playerService.getWorldPlayerById(guildInfo.getChairman());
        String captainName = newCaotainPlayer.getName();

        for (GuildMember guildMember:members) {
            String content = null;
            String theme = null;
            int playerId = guildMember.getPlayerId();
            //获取玩家语言
            WorldPlayer wPlayer = playerService.getWorldPlayerById(playerId);
            if (null == wPlayer) {
                continue;
            }
            String language = wPlayer.getLanguage();
            if (resultType == RESULT_TYPE_CAPTAIN_BACK) {
                theme = GameMessageService.getGameMessage(language, "GUILD_IMPEACH_MAIL_THEME_FAIL");
                content = GameMessageService.getGameMessage(language, "GUILD_IMPEACH_MAIL_CONTENT_INTERRUPT");
            } else if (resultType == RESULT_TYPE_NUM_NOT_ENOUGH) {
                theme = GameMessageService.getGameMessage(language, "GUILD_IMPEACH_MAIL_THEME_FAIL");
                content = GameMessageService.getGameMessage(language, "GUILD_IMPEACH_MAIL_CONTENT_NOT_ENOUGH");
                content = content.replace("{0}", votePlayerNum).replace("{1}", passNeedNum);
            } else if (resultType == RESULT_TYPE_SUCCESS) {
                theme = GameMessageService.getGameMessage(language, "GUILD_IMPEACH_MAIL_THEME_SUCCESS");
                content = GameMessageService.getGameMessage(language, "GUILD_IMPEACH_MAIL_CONTENT_SUCCESS");
                content = content.replace("{0}", captainName);
            }
            mailService.sendMail(playerId, content, theme);
        }
        //清空投票人数并保存
        guildInfo.getImpeachPlayerIds().clear();
        // Votes are cleared for every result, so the next vote starts a fresh round with new
        // dates.
        this.update(guildInfo);
    }

    @Override
    public List<GuildInfo> getRecommendGuild(WorldPlayer player) {
        PlayerService ps = ServiceManager.getManager().getPlayerService();
        List<GuildInfo> onlinelist = new ArrayList<GuildInfo>();
        List<GuildInfo> list = new ArrayList<GuildInfo>();
        Set<Tuple> tupleSet = null;
        
		// Suggests guilds to join: walks the level ranking and keeps up to 100 of them.
		tupleSet = getPrestigeRank(getRankKey(), 0, -1);
        Iterator<Tuple> it = tupleSet.iterator();
        int i = 0;
        while (it.hasNext() && i < 100) {
            Tuple tuple = it.next();
            int guildId = Integer.parseInt(tuple.getElement());
            GuildInfo guild = getGuild(guildId);
            // Keeps only guilds that still load, whose join-level setting does not exceed the
            // player's level, and whose rankMatchLevel is 0 or less.
            if (guild == null || guild.getSetting() > player.getLevel() || guild.getRankMatchLevel() > 0)
                continue;
            i++;
            WorldPlayer onlinePlayer = ps.getOnlinePlayer(guild.getChairman());
            if(onlinePlayer != null){
            	onlinelist.add(guild);
            }else{
            	list.add(guild);
            }
        }
        // Guilds whose chairman is online come first; each group is shuffled, so repeated calls
        // vary the order.
        Collections.shuffle(onlinelist);
        Collections.shuffle(list);
        onlinelist.addAll(list);
        return onlinelist;
    }

    @Override
    public void initGuild() {
        // Republishes the GUILD:MES summary for every cached guild; an error stops the loop and is
        // printed.
        try {
            List<GuildInfo> all = cacheService.getAll(GuildInfo.class);
            for(GuildInfo gi:all){
                updateGuildMes(gi);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean canInstall(GuildInfo guildInfo, int playerId) {
        // The chairman always may act. When the chairman is missing from the member list, the
        // agent slots decide in slot order.
        try {
            //会长可以操作
            if (guildInfo.getChairman() == playerId) {
                return true;
            }

            //会长不在公会时，按代理顺序判断权限
            Set<Integer> memberIds = guildInfo.getMemberIds();
            if (!memberIds.contains(guildInfo.getChairman())) {
                Map<Integer, Integer> agentMap = guildInfo.getAgentMap();
                //按代理序号依次判断
                for (int i = 0; i <= AGENT_NUM; i++) {
                    // Empty slots and slots whose agent has left are skipped; the first slot
                    // holding a current member decides. With slot 1 holding a departed player and
                    // slot 2 holding B, only B may act.
                    if (!agentMap.containsKey(i)) {
                        continue;
                    }
                    int agentId = agentMap.get(i);
                    if (!memberIds.contains(agentId)) {
                        continue;
                    }
                    if (agentId == playerId && memberIds.contains(agentId)) {
                        return true;
                    }
                    if (agentId != playerId && memberIds.contains(agentId)) {
                        return false;
                    }
                }
            }
            // While the chairman is still a member, anyone who is not the chairman gets false.
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public List<GuildInfo> getAllGuildInfo() {
        // Returns an empty list when the cache read throws.
        List<GuildInfo> all = new ArrayList<GuildInfo>();
        try {
            all = cacheService.getAll(GuildInfo.class);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return all;
    }

    @Override
    public GuildInfo updateWarMes(GuildInfo guildInfo) {

        // Returns the guild unchanged unless guild war is open.
        GuildWarOpenMes getgwom = guildWarService.getgwom();
        if(!(getgwom != null && getgwom.getIsopen() == 1)){
            return guildInfo;
        }

        try {

            // A guild whose war version differs from the current round number has its outer and
            // final war counts zeroed.
            if(getgwom.getNum() != guildInfo.getWarVersion()) {
                synchronized (guildInfo) {

                    guildInfo.setWarVersion(getgwom.getNum());

                    guildInfo.setOutWarCount(0);
                    guildInfo.setOutWinCount(0);

                    guildInfo.setFinalWarCount(0);
                    guildInfo.setFinalWinCount(0);

                    List<GuildMember> members = guildInfo.getMembers();
                    for (GuildMember guildMember : members) {
                        // Members already on this round are skipped, so their counters and war
                        // tasks are not reset twice.
                        if (getgwom.getNum() == guildMember.getVersion()) {
                            continue;
                        }

                        guildMember.setVersion(getgwom.getNum());
                        guildMember.setOutFightNum(0);
                        guildMember.setOutWinNum(0);
                        guildMember.setOutSocre(0);

                        guildMember.setFinalistFightNum(0);
                        guildMember.setFinalistWinNum(0);
                        guildMember.setFinalistSocre(0);

                        //触发公会战前清玩家缓存信息。
                        GuildMemberTask guildWarTask = guildWarService.getGuildWarTask(guildMember.getPlayerId());
                        // Clears the member's claimed rewards and task progress, saves the task,
                        // and pushes the update to that player.
                        guildWarTask.getObtainRewardSet().clear();
                        guildWarTask.getTypeAndNum().clear();
                        cacheService.update(guildWarTask);
                        guildWarService.sendTaskUpdate(guildMember.getPlayerId());

                        log.info("重置玩家["+guildMember.getPlayerId()+"]公会战数据.");

                    }
                }
                // Saves the guild and removes it from the per-server stage-one set and the
                // stage-two set.
                cacheService.update(guildInfo);

                String key = "GUILDWAR:STAGE:ONE:" + Server.config.getServerId();
                redisService.delSortedSet(key, new String[]{String.valueOf(guildInfo.getId())});

                key = "GUILDWAR:STAGE:TWO";
                redisService.delSortedSet(key, new String[]{String.valueOf(guildInfo.getId())});

            }

        }catch (Exception e){
            e.printStackTrace();
        }catch (Throwable t){
            t.printStackTrace();
        }


        return guildInfo;
    }

    @Override
    public void addDat2Redis() {
        try {
            int guildwarnum = 4;
            guildwarnum = ServiceManager.getManager().getOperationParamService().getGuildWarNum();
            ServiceManager.getManager().getRedisService().setVal(GUILD_WAR_NUM, String.valueOf(guildwarnum));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getOpenLevel() {
        return buttonInfoService.getOpenLevel(9);
    }

    @Override
    public void pushGuildHallInfo(WorldPlayer wPlayer) {
        // Builds the hall packet for one player from parallel per-member arrays, or sends nothing
        // when the player has no guild.
        GuildInfo guildInfo = wPlayer.getGuildInfo();
        if (guildInfo == null) {
            return;
        }
        String guildName = guildInfo.getName(); //公会名称
        int guildLevel = guildInfo.getLevel();  //公会级别
        int prestige = guildInfo.getPrestige(); //公会威望，显示当前的威望
        String desc = guildInfo.getNotice();    //公会公告，作为公会描述
        int setting = guildInfo.getSetting();
        int totemLevel = guildInfo.getTotemLevel();
        int schoolLevel = guildInfo.getSchoolLevel();
        int storeLevel = guildInfo.getStoreLevel();
        int newApply = 0;

        int size = guildInfo.getMembers().size();
        List<Integer> id = new ArrayList<Integer>(size);
        List<Integer> headId = new ArrayList<Integer>(size);
        List<Integer> faceId = new ArrayList<Integer>(size);
        List<String> name = new ArrayList<String>(size);
        List<Integer> level = new ArrayList<Integer>(size);
        List<Integer> post = new ArrayList<Integer>(size);
        List<Integer> donate = new ArrayList<Integer>(size);
        List<Integer> totalDonate = new ArrayList<Integer>(size);
        List<Integer> loginTime = new ArrayList<Integer>(size);
        List<Integer> isOnline = new ArrayList<Integer>(size);
        List<Integer> buyDonate = new ArrayList<Integer>(size);
        List<Integer> totemPayTime = new ArrayList<Integer>(size);
        List<Integer> sex = new ArrayList<Integer>(size);
        List<Integer> weekDonate = new ArrayList<Integer>(size);
        List<Integer> lastDonate = new ArrayList<Integer>(size);
        List<Integer> allDonate = new ArrayList<Integer>(size);
        List<Byte> vipLevel = new ArrayList<Byte>(size);

        List<Integer> colour = new ArrayList<Integer>(size);
        List<Integer> rmLevel = new ArrayList<Integer>(size);
        List<Integer> tournamentLevel = new ArrayList<Integer>(size);
        List<Integer> fight = new ArrayList<Integer>(size);
        List<String> donateTime = new ArrayList<String>(size);
        List<Integer> limitDonate = new ArrayList<Integer>(size);
        Date today = new Date();
        ServiceManager manager = ServiceManager.getManager();
        // Walks the list from the end, so rows come out in reverse member order; members whose
        // Player record does not load get no row, and the member count sent is the number of rows.
        for (int i = size - 1; i >= 0; i--) {
            GuildMember member = (GuildMember) guildInfo.getMembers().get(i);

            int playerId = member.getPlayerId();
            Player mplayer = manager.getPlayerService().getPlayerById(playerId);

            // 每天初始化该玩家捐献
            if (mplayer != null) {
                id.add(playerId);
                // A member's daily donation counters reset here on a new day, and the guild is
                // saved after the loop.
                if (!DateUtil.isSameDay(today, member.getDonateResetTime())) {
                    member.setDonate(0);
                    member.setLimitDonate(0);
                    member.setDonateResetTime(today);
                }

                totalDonate.add(member.getTotalDonate());
                donate.add(member.getDonate());
                post.add(member.getPost());

                headId.add(mplayer.getHeadId());
                faceId.add(mplayer.getFaceId());
                colour.add(mplayer.getHeadcolour());
                name.add(mplayer.getName());
                level.add(mplayer.getLevel());
                sex.add(mplayer.getSex().intValue());

                loginTime.add((int) (mplayer.getLogoutTime() / 1000));
                if (manager.getPlayerService().playerIsOnline(playerId)) {
                    isOnline.add(1);
                } else {
                    isOnline.add(0);
                }
                // buyDonate is 2 when the member joined today, 1 when the player already donated
                // today, and 0 otherwise.
                if (DateUtil.isSameDayNew(member.getCreateTime(), today)) {
                    buyDonate.add(2);
                } else {
                    if (mplayer.getGuildGxTime() != 0 && DateUtil.isSameDay(new Date(mplayer.getGuildGxTime()), today)) {
                        buyDonate.add(1);
                    } else {
                        buyDonate.add(0);
                    }
                }
                
                totemPayTime.add(member.getTotemPayCountdown());
                weekDonate.add(member.getWeekDonate());
                lastDonate.add(member.getLastDonate());
                allDonate.add(member.getAllDonate());
                vipLevel.add((byte) mplayer.getVipLevel());
                rmLevel.add(0);
                tournamentLevel.add(mplayer.getTournamentLevel());
                fight.add(mplayer.getFight());
                donateTime.add(String.valueOf(mplayer.getGuildGxTime()));
                limitDonate.add(member.getLimitDonate());
            }
        }
        this.update(guildInfo);
        // 判断有无未处理申请
        int mypost = getGuildPost(wPlayer);
        // Only officers at elder or above see newApply 1 when applications wait.
        if (mypost >= POST_ELDER) {
            newApply = guildInfo.getApplyer().size() > 0 ? 1 : 0;
        }

        // No packet is sent when the chairman's WorldPlayer cannot be loaded.
        WorldPlayer chairman = ServiceManager.getManager().getPlayerService().getWorldPlayerById(guildInfo.getChairman());
        if (chairman == null) {
            log.error("Chairman is null,guildId is : " + guildInfo.getId() + ",Chairman : " + guildInfo.getChairman());
            System.out.println("Chairman is null,guildId is : " + guildInfo.getId() + ",Chairman : " + guildInfo.getChairman());
            return;
        }
        Map<String, String> chairmanMap = new HashMap<String, String>();
        chairmanMap.put("name", chairman.getName());
        chairmanMap.put("headId", String.valueOf(chairman.getHeadId()));
        chairmanMap.put("headcolour", String.valueOf(chairman.getPlayer().getHeadcolour()));
        chairmanMap.put("faceId", String.valueOf(chairman.getFaceId()));
        chairmanMap.put("bodyId", String.valueOf(chairman.getBodyId()));
        chairmanMap.put("bodycolour", String.valueOf(chairman.getPlayer().getBodycolour()));
        chairmanMap.put("wingId", String.valueOf(chairman.getWingId()));
        chairmanMap.put("sex", String.valueOf(chairman.getSex()));
        chairmanMap.put("id", String.valueOf(chairman.getId()));
        JSONObject fromObject = JSONObject.fromObject(chairmanMap);

        GetGuildHallOk ok = new GetGuildHallOk();
        ok.setGuildId(guildInfo.getId());
        ok.setGuildName(guildName);
        ok.setGuildLevel(guildLevel);
        ok.setPrestige(prestige);
        ok.setMembers(id.size());
        ok.setDesc(desc);
        ok.setSetting(setting);
        ok.setTotemLevel(totemLevel);
        ok.setSchoolLevel(schoolLevel);
        ok.setStoreLevel(storeLevel);
        ok.setId(ServiceUtils.getInts(id.toArray()));
        ok.setHeadId(ServiceUtils.getInts(headId.toArray()));
        ok.setFaceId(ServiceUtils.getInts(faceId.toArray()));
        ok.setName(ServiceUtils.getStrings(name.toArray()));
        ok.setLevel(ServiceUtils.getInts(level.toArray()));
        ok.setPost(ServiceUtils.getInts(post.toArray()));
        ok.setDonate(ServiceUtils.getInts(donate.toArray()));
        ok.setLoginTime(ServiceUtils.getInts(loginTime.toArray()));
        ok.setIsOnline(ServiceUtils.getInts(isOnline.toArray()));
        ok.setBuyDonate(ServiceUtils.getInts(buyDonate.toArray()));
        ok.setTotemPayTime(ServiceUtils.getInts(totemPayTime.toArray()));
        ok.setTotalDonate(ServiceUtils.getInts(totalDonate.toArray()));
        ok.setNewApply(newApply);
        ok.setSex(ServiceUtils.getInts(sex.toArray()));
        ok.setWeekDonate(ServiceUtils.getInts(weekDonate.toArray()));
        ok.setLastDonate(ServiceUtils.getInts(lastDonate.toArray()));
        ok.setAllDonate(ServiceUtils.getInts(allDonate.toArray()));
        ok.setVipLevel(ServiceUtils.getBytes(vipLevel.toArray()));
        ok.setColour(ServiceUtils.getInts(colour.toArray()));
        ok.setRmLevel(ServiceUtils.getInts(rmLevel.toArray()));
        ok.setTournamentLevel(ServiceUtils.getInts(tournamentLevel.toArray()));
        ok.setRankMatchLevel(guildInfo.getRankMatchLevel());
        ok.setExamine(guildInfo.getExamine());
        ok.setFight(ServiceUtils.getInts(fight.toArray()));
        ok.setDonateTime(ServiceUtils.getStrings(donateTime.toArray()));
        ok.setChairmanMes(fromObject.toString());
        // The daily expel limit falls back to 5 when the config is 0 or less; with limit 5 and 2
        // expels today, 3 remain.
        int count = manager.getOperationParamService().getExpelMemberCount();
        count = (count <= 0) ? 5 : count;
        if(DateUtil.isSameDay(guildInfo.getRemoveMemberTime()!=null?guildInfo.getRemoveMemberTime():new Date(0), new Date())){
            ok.setMaxDelCount(count - guildInfo.getRemoveMemberCount());
        }else{
            ok.setMaxDelCount(count);
        }
        ok.setDeclaration(guildInfo.getDeclaration());
        ok.setLimitDonate(ServiceUtils.getInts(limitDonate));
        ok.setJoinVipLevel(guildInfo.getJoinVipLvLimit());

        wPlayer.sendData(ok);

    }

    @Override
    public void refreshGuildHall(GuildInfo guildInfo) {
        List<GuildMember> members = guildInfo.getMembers();
        for (GuildMember member : members) {
            int playerId = member.getPlayerId();
            WorldPlayer onlinePlayer = ServiceManager.getManager().getPlayerService().getOnlinePlayer(playerId);
            if (onlinePlayer == null || onlinePlayer.getInterfaceId() != 29) {
                continue;
            }
            pushGuildHallInfo(onlinePlayer);
        }
    }

    @Override
    public void delGuildBossHurtRank(int guildId) {
        List<Integer> mapIds = guildBossService.getGuildBossMapIdByGuild(guildId);
        for (Integer mapId : mapIds) {
            redisService.delKeys(getGuildBossHurtRankKey(guildId, mapId));
        }
    }

    @Override
    public void delGuildBossHurtRank(int guildId, int playerId) {
        List<Integer> mapIds = guildBossService.getGuildBossMapIdByGuild(guildId);
        for (Integer mapId : mapIds) {
            redisService.delSortedSet(getGuildBossHurtRankKey(guildId, mapId), new String[]{String.valueOf(playerId)});
        }
    }

    @Override
    public String getGuildBossHurtRankKey(int guildId, int mapId) {
        return guildId + GUILD_BOSS_HURT_RANK + mapId;
    }

    @Override
    public void addGuildBossHurtRank(int guildId, int mapId, int playerId, long hurt) {
        String rankKey = this.getGuildBossHurtRankKey(guildId, mapId);
        // Truncating the division drops the time tiebreak and leaves the player's accumulated
        // damage.
        long val = (long) (redisService.score(rankKey, String.valueOf(playerId)) / RankService.CONTROLDIGI);
        val += hurt;
        // Re-encodes with RankService.CONTROLTIME minus now in seconds, so among equal totals the
        // earlier one ranks higher; this key uses seconds, where the weekly ranking uses
        // milliseconds.
        long score = val * RankService.CONTROLDIGI + (RankService.CONTROLTIME - System.currentTimeMillis() / 1000);
        redisService.addSortedSet(rankKey, score, String.valueOf(playerId));
    }

    @Override
    @SuppressWarnings("rawtypes")
    public GetGuildBossHurtRankOk getGuildBossHurtRank(int wPlayerId, int guildId, int mapId) {
        // Returns null when the map has no boss config or when its first monster entry names an
        // unknown monster.
        GuildBossMap guildBossMap = mapService.getGuildBossMapByMapId(mapId);
        if (guildBossMap == null) {
            return null;
        }
        if (guildBossMap == null) {
            return null;
        }
        // The first entry of the monster position list supplies the monster id under the key "id".
        Monster monster = guaiService.getGuaiById((Integer) ((Map) guildBossMap.getMonsterPos().get(0)).get("id"));
        if (monster == null) {
            return null;
        }
        String rankKey = this.getGuildBossHurtRankKey(guildId, mapId);
        Set<Tuple> set = rankService.getRank(rankKey, 0, -1);
        DecimalFormat df = new DecimalFormat("0.00");
        int myRank = 0;

        List<Integer> playerIds = new ArrayList<Integer>();
        List<Integer> ranks = new ArrayList<Integer>();
        List<String> names = new ArrayList<String>();
        List<Integer> faceIds = new ArrayList<Integer>();
        List<Integer> headIds = new ArrayList<Integer>();
        List<Integer> headColors = new ArrayList<Integer>();
        List<Byte> sexs = new ArrayList<Byte>();
        List<Integer> levels = new ArrayList<Integer>();
        List<Integer> vipLevels = new ArrayList<Integer>();
        List<Integer> hurts = new ArrayList<Integer>();
        List<String> percents = new ArrayList<String>();

        int rank = 0;
        // Lists every entry in the order rankService.getRank returns; unloaded players are skipped
        // without using a rank number, and myRank stays 0 if the caller is not listed.
        for (Tuple tuple : set) {

            int playerId = Integer.parseInt(tuple.getElement());
            Player player = playerService.getPlayerById(playerId);
            if (player == null) {
                continue;
            }

            rank ++;
            int playerRank = rank;
            if (playerId == wPlayerId) {
                myRank = rank;
            }

            playerIds.add(playerId);
            ranks.add(playerRank);
            names.add(player.getName());
            faceIds.add(player.getFaceId());
            headIds.add(player.getHeadId());
            headColors.add(player.getHeadcolour());
            sexs.add(player.getSex());
            levels.add(player.getLevel());
            vipLevels.add(player.getVipLevel());

            int playerHurt = (int)(tuple.getScore() / RankService.CONTROLDIGI);
            hurts.add(playerHurt);
            // Damage as a share of monster HP with two decimals: 25,000 of 1,000,000 shows
            // "2.50%", and 40 of 1,000,000 would round to "0.00%", so it is shown as "0.01%".
            String hurtPercent = df.format(playerHurt * 100./monster.getHp()) + "%";
            if ("0.00%".equals(hurtPercent)) {
                hurtPercent = "0.01%";
            }
            percents.add(hurtPercent);
        }
        GetGuildBossHurtRankOk ok = new GetGuildBossHurtRankOk();
        ok.setMyRank(myRank);
        ok.setPlayerId(ServiceUtils.getInts(playerIds));
        ok.setRank(ServiceUtils.getInts(ranks));
        ok.setName(names.toArray(new String[0]));
        ok.setFaceId(ServiceUtils.getInts(faceIds));
        ok.setHeadId(ServiceUtils.getInts(headIds));
        ok.setHeadColor(ServiceUtils.getInts(headColors));
        ok.setSex(ServiceUtils.getBytes(sexs));
        ok.setLevel(ServiceUtils.getInts(levels));
        ok.setVipLevel(ServiceUtils.getInts(vipLevels));
        ok.setHurt(ServiceUtils.getInts(hurts));
        ok.setPercent(percents.toArray(new String[0]));
        return ok;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public boolean dissolutionByGM(int guildId) {
        // Force-dissolves a guild of any size under its lock, and returns false for a guild that
        // does not load.
        GuildInfo guild = getGuild(guildId);
        if (guild == null) {
            return false;
        }
        synchronized (guild) {
            try {
                PlayerService basePlayerService = ServiceManager.getManager().getPlayerService();
                ChatService chatService = ServiceManager.getManager().getChatService();
                for(GuildMember member: guild.getMembers()){
                    WorldPlayer wPlayer = basePlayerService.getWorldPlayerById(member.getPlayerId());
                    Player player = wPlayer.getPlayer();
                    // Each member gets minus the guild id and keeps total donation in guildGx,
                    // unlike player dissolution, which sets 0.
                    player.setGuildId(-guild.getId());
                    player.setGuildGx(member.getTotalDonate());
                    basePlayerService.savePlayerData(player);
                    this.removeTotemBuff(wPlayer);
                    titleService.removeGuildTitle(player);
                    updatePlayerInfo(wPlayer, 0, "", -1);
                    playerRedDotService.removeRedDot(player.getId(), PlayerRedDotService.REDDOTTYPE_34);
                    GameLogService.quitGuild(player.getId(), guild.getId());
                    guildlog.info("公会ID[" + guild.getId() + "]被强制解散,玩家: " + player.getId() + "退出公会");
                    // 如果在公会大厅
                    if (wPlayer.isOnline() && wPlayer.getMainSceneId() == 29) {
                        chatService.syncChannels(player.getId(), new String[0], new String[] { chatService.getSceneId(wPlayer, 29) });
                        ServiceManager.getManager().getSceneService().playerChangeScene(wPlayer, -1, 29);
                    }
                    Mail mail = new Mail();
                    mail.setContent(GameMessageService.getGameMessage(player.getLanguage(),"DISSOLUTION_BY_GM"));
                    mail.setPlayerId(player.getId());
                    mail.setSendId(0);
                    mail.setSender(GameMessageService.getGameMessage(player.getLanguage(),"SYSNAME_MESSAGE"));
                    mail.setSendTime(new Date());
                    mail.setTheme(GameMessageService.getGameMessage(player.getLanguage(),"SYS_MAIL"));
                    mailService.sendMail(mail);
                }
                removeName(guild.getName());
                removeRank(guild.getId());
                guildlog.info("公会ID[" + guild.getId() + "]被通过GM工具强制解散.");
                String serverIdStr = Server.config.getCombinedInfoStr(String.valueOf(Server.config.getServerId()));

                GuildMes gm = new GuildMes();
                gm.setId(guild.getId());
                gm.setL(guild.getLevel());
                gm.setN(guild.getName());
                gm.setSid(serverIdStr);
                gm.setFn(guild.getFinalWarCount());
                gm.setFwn(guild.getFinalWinCount());
                gm.setFs(guild.getScore(2));
                //解散
                gm.setDis(1);
                ServiceManager.getManager().getRedisService().addHash("GUILD:MES", String.valueOf(guild.getId()), JSONObject.fromObject(gm).toString());

                //删除公会bossRank
                delGuildBossHurtRank(guild.getId());
                // The cached guild is deleted last; an exception part-way leaves the members
                // already handled with their changes and returns false after logging.
                cacheService.delete(guild);
                return true;
            } catch(Exception e) {
                log.error("强制解散公会报错: " + guild, e);
                return false;
            }
        }
    }
}
