/*
 * Builds the guild war ranking for the stage chosen by the request's war type, the player's own
 * guild rank in it, and the guilds that qualified on this server and the servers merged into it.
 * Stage one reads a per-server Redis sorted set and fills each row from the local guild and its
 * chairman. Any other type reads one shared stage-two set and fills each row from the guild war
 * service's GuildMes. The qualification list is then gathered from the stage-one sets of every
 * server id tied to this one.
 */
package com.privelix.empire.world.server.handler.guildwar;

import com.privelix.empire.protocol.data.guildwar.GuildWarRank;
import com.privelix.empire.protocol.data.guildwar.GuildWarRankOk;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.bean.GuildInfo;
import com.privelix.empire.world.bean.GuildMes;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IGuildService;
import com.privelix.empire.world.server.service.base.IGuildWarService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;
import com.privelix.redis.service.base.IRedisService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import redis.clients.jedis.Tuple;

/**
 * 请求帮战各阶段信息
 *
 */
public class GuildWarRankHandler implements IDataHandler {

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        GuildWarRank guildWarRank = (GuildWarRank) data;
        WorldPlayer worldPlayer = session.getPlayer(data.getSessionId());
        if (worldPlayer == null) {// 当角色不存在时
            return;
        }

        GuildWarRankOk ok = new GuildWarRankOk();

        List<Integer> gid = new ArrayList<Integer>();
        List<Integer> level = new ArrayList<Integer>();
        List<String> name = new ArrayList<String>();
        List<Integer> score = new ArrayList<Integer>();
        List<Integer> fightNum = new ArrayList<Integer>();
        List<Integer> winNum = new ArrayList<Integer>();
        List<String> nameorsid = new ArrayList<String>();

        IRedisService redisService = ServiceManager.getManager().getRedisService();
        IGuildService guildService = ServiceManager.getManager().getGuildService();
        IGuildWarService guildWarService = ServiceManager.getManager().getGuildWarService();
        PlayerService playerService = ServiceManager.getManager().getPlayerService();

        int rank = -1;
        if (guildWarRank.getWarType() == 1) {
            String key = "GUILDWAR:STAGE:ONE:" + Server.config.getServerId();
            // The key carries this server's id, so each server keeps its own stage-one set. Only
            // positions 0 to 50 are requested from it.
            Set<Tuple> sortedSet = redisService.getSortedSet(key, 0L, 50L);
            GuildInfo guild = null;
            for (Tuple tuple : sortedSet) {
                try {
                    // Set members are guild ids stored as strings; a guild the guild service does
                    // not return is skipped.
                    guild = guildService.getGuild(Integer.valueOf(tuple.getElement()));
                    if (guild == null) {
                        continue;
                    }
                    gid.add(guild.getId());
                    level.add(guild.getLevel());
                    name.add(guild.getName());
                    // The score is re-read from Redis for this member and truncated to an int, so
                    // 12.7 becomes 12.
                    double score2 = redisService.score(key, tuple.getElement());
                    score.add((int) score2);
                    fightNum.add(guild.getOutWarCount());
                    winNum.add(guild.getOutWinCount());

                    // A missing chairman gives an empty name, which keeps nameorsid the same
                    // length as the other lists.
                    Player playerById = playerService.getPlayerById(guild.getChairman());
                    if (playerById == null) {
                        nameorsid.add("");
                    } else {
                        nameorsid.add(playerById.getName());
                    }
                } catch (Exception e) {
                    // A failure on one entry is printed, and the loop moves on to the next entry.
                    e.printStackTrace();
                }

            }
            // The zero-based reverse rank of the player's guild plus one, so position 0 is
            // reported as rank 1.
            rank = redisService.getSortedSetRevrank(key,
                    String.valueOf(worldPlayer.getGuildId())) + 1;
        } else {
            // Stage two uses a single key with no server id, and takes level, name, counts and the
            // sid field from GuildMes.
            String key = "GUILDWAR:STAGE:TWO";
            Set<Tuple> sortedSet = redisService.getSortedSet(key, 0L, 50L);
            for (Tuple tuple : sortedSet) {
                try {
                    GuildMes guildMes = guildWarService.getGuildMes(Integer.valueOf(tuple
                            .getElement()));
                    if (guildMes == null) {
                        continue;
                    }
                    gid.add(guildMes.getId());
                    level.add(guildMes.getL());
                    name.add(guildMes.getN());
                    double score2 = redisService.score(key, tuple.getElement());
                    score.add((int) score2);
                    fightNum.add(guildMes.getFn());
                    winNum.add(guildMes.getFwn());
                    nameorsid.add(guildMes.getSid());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            rank = redisService.getSortedSetRevrank(key,
                    String.valueOf(worldPlayer.getGuildId())) + 1;
        }

        int guildwarnum = 4;
        // 读取运营参数中的帮战数量
        guildwarnum = ServiceManager.getManager().getOperationParamService().getGuildWarNum();

        if (guildwarnum >= 4)
            guildwarnum--;

        /* 循环获取本服与合服前各服的资格名单信息 */
        String serverId = String.valueOf(Server.config.getServerId());
        Set<String> serviceSet = new HashSet<String>();
        // The set starts with this server's id and adds every key in the combined map whose value
        // equals it. For example, with {"7":"3", "8":"3", "9":"5"} on server 3, the ids read are
        // 3, 7 and 8.
        serviceSet.add(serverId);
        Map<String, String> combined = Server.config.getCombined();
        Set<Map.Entry<String, String>> entrySet = combined.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            String value = entry.getValue();
            if (serverId.equals(value)) {
                serviceSet.add(entry.getKey());// 合服前的服务器
            }
        }

        List<Integer> qualificationList = new ArrayList<Integer>();
        for (String sid : serviceSet) {
            Set<Tuple> sortedSet = redisService.getSortedSet("GUILDWAR:STAGE:ONE:" + sid, 0L,
                    guildwarnum);
            for (Tuple tuple : sortedSet) {
                double s = tuple.getScore();
                // Guilds with a score of 0 or below are not counted as qualified.
                if (s <= 0) {
                    continue;
                }
                // Ids are appended server by server in HashSet iteration order, which gives no
                // fixed order between servers.
                qualificationList.add(Integer.valueOf(tuple.getElement()));
            }
        }

        ok.setGid(ServiceUtils.getInts(gid.toArray()));
        ok.setLevel(ServiceUtils.getInts(level.toArray()));
        ok.setName(ServiceUtils.getStrings(name.toArray()));
        ok.setSorce(ServiceUtils.getInts(score.toArray()));
        ok.setFightNum(ServiceUtils.getInts(fightNum.toArray()));
        ok.setWinNum(ServiceUtils.getInts(winNum.toArray()));
        ok.setNameorsid(ServiceUtils.getStrings(nameorsid.toArray()));
        ok.setRank(rank);
        ok.setQualification(ServiceUtils.getInts(qualificationList.toArray()));
        worldPlayer.sendData(ok);

    }

}
