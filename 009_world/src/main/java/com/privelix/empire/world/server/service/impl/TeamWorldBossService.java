/*
 * Runs one team world boss per server process, keeping the boss state it carries between rounds as
 * JSON in a Redis key. resetTeamWorldBoss takes a Redis lock, chooses the map, level and HP from
 * that state, builds the shared room and announces it through the battle skeleton. bossOpen,
 * timeOver and killBoss then move the room through open and closed states. On the room's owning
 * server, the closing paths send a boss-over message and write the result back to Redis once per
 * room. Rewards go out by mail (hurt rank, stage percent, kill) and as items after each battle.
 */
package com.privelix.empire.world.server.service.impl;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.privelix.empire.protocol.data.teamworldboss.CrossBossOver;
import com.privelix.empire.protocol.data.teamworldboss.CrossCreateTeamWorldBoss;
import com.privelix.empire.protocol.data.teamworldboss.CrossSyncBaseData;
import com.privelix.empire.protocol.data.teamworldboss.GetTeamWorldBossData;
import com.privelix.empire.protocol.data.teamworldboss.SendSettlementInfo;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.TeamWorldBossMap;
import com.privelix.empire.world.bean.TeamWorldBossReward;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.item.RewardInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IMailService;
import com.privelix.empire.world.server.service.base.IMapService;
import com.privelix.empire.world.server.service.base.impl.RankService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.teamworldboss.PlayerTWBInfo;
import com.privelix.empire.world.teamworldboss.TeamWorldBossConfig;
import com.privelix.empire.world.teamworldboss.TeamWorldBossInfo;
import com.privelix.empire.world.teamworldboss.TeamWorldBossRoom;
import com.privelix.empire.world.thread.TeamWorldBossThread;
import com.privelix.protocol.ProtocolManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.redis.service.base.IRedisService;
import com.privelix.utils.JsonUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

import redis.clients.jedis.Tuple;

public class TeamWorldBossService {

    private static final Logger log = Logger.getLogger(TeamWorldBossService.class);

    /**
     * Holds the JSON form of TeamWorldBossInfo (map id, level, current HP, update and check
     * times); resetTeamWorldBoss reads it and updateTeamWorldBossInfo rewrites it.
     */
    private static final String TEAM_WORLDBOSS_INFO_KEY = "TEAM_WORLDBOSS:INFO";
    
    /**
     * Key used as a cluster-wide mutex so that only one node rebuilds the boss when several nodes
     * share Redis.
     */
    private static final String TEAM_WORLDBOSS_LOCK_KEY = "TEAM_WORLDBOSS_STATUS";
    
    /**
     * 获取锁，key为TEAM_WORLDBOSS_STATUS（组队世界boss，分多个站点时，只有拿到锁的才可以生成）
     * 目前暂时用于重置组队世界boss
     */
    public long getLock() {
        // Redis SET with NX writes only if the key is absent, and EX 60 makes it expire after 60
        // seconds, so a holder that dies cannot block others for long; resetTeamWorldBoss treats a
        // result of 1 as holding the lock.
        return ServiceManager.getManager().getRedisService().setVal(TEAM_WORLDBOSS_LOCK_KEY, "1", "NX", "EX", 60);
    }

    public void releaseLock() {
        // Deleting the key lets another node take the lock before the 60-second expiry.
        ServiceManager.getManager().getRedisService().delKeys(TEAM_WORLDBOSS_LOCK_KEY);
    }

    /**
     * Starts TeamWorldBossThread on its own named thread and returns at once.
     */
    public void start() {
        Thread t = new Thread(new TeamWorldBossThread());
        t.setName("TeamWorldBossThread-Thread");
        t.start();
    }
    
    /**
     * The config list is fetched before the lock check; a node that does not get the lock returns
     * without touching the room or Redis.
     */
    public void resetTeamWorldBoss() {
        IRedisService redisService = ServiceManager.getManager().getRedisService();
        List<TeamWorldBossMap> teamWorldBossList  = ServiceManager.getManager().getMapService().getAllTeamWorldBossMap();
        if (getLock() != 1) {
            return;
        }
        try {
            if (teamWorldBossList.isEmpty()) {
                log.error("没有读取到组队世界boss副本配置.");
                return;
            }
            // Sorting by id makes get(0) the lowest-id map, which serves as both the first boss
            // and the wrap-around fallback.
            teamWorldBossList.sort(Comparator.comparingInt(TeamWorldBossMap::getId));
            Map<Integer,TeamWorldBossMap> teamWorldBossMapMap = new HashMap<>();
            for (TeamWorldBossMap bossMap : teamWorldBossList) {
                teamWorldBossMapMap.put(bossMap.getId(), bossMap);
            }
            String bossInfoStr = redisService.getValue(TEAM_WORLDBOSS_INFO_KEY);
            TeamWorldBossMap worldBossMap = null;
            boolean newBoss = false;
            int bossLevel = 1;
            long bossNowHp = -1l;
            // With no stored state, the first map starts at level 1 with HP -1, and the boss
            // counts as new.
            if (StringUtils.isEmpty(bossInfoStr)) {
                worldBossMap = teamWorldBossList.get(0);
                newBoss = true;
            } else {
                TeamWorldBossInfo bossInfo = null;
                try {
                    bossInfo = JsonUtil.readValue(bossInfoStr, TeamWorldBossInfo.class);
                    bossLevel = bossInfo.getLevel();
                } catch (IOException e) {
                    log.error("解析TeamWorldBossInfo出错", e);
                    // If the stored JSON cannot be parsed, the method returns and leaves the
                    // existing room as it was.
                    return;
                }
                // A stored boss from today keeps its map; otherwise the next map id is tried. For
                // example, stored map 3 on a new day picks map 4 if it is configured.
                if (bossInfo.isSameDay()) {
                    worldBossMap = teamWorldBossMapMap.get(bossInfo.getMapId());
                } else {
                    worldBossMap = teamWorldBossMapMap.get(bossInfo.getMapId() + 1);
                    newBoss = true;
                }
                // A missing id wraps back to the first map. For example, with ids 1 to 5, stored
                // map 5 on a new day looks for 6, finds nothing and picks map 1.
                if (worldBossMap == null) {
                    worldBossMap = teamWorldBossList.get(0);
                    newBoss = true;
                }
                if (worldBossMap == null) {
                    log.error("无法获取新组队世界boss配置");
                    return;
                }
                // Current HP carries over only when the same map continues the same day. A new
                // boss, even on the same map, starts from -1, as the stored info does.
                if (worldBossMap.getId() != bossInfo.getMapId()) {
                    newBoss = true;
                } else if (!newBoss) {
                    bossNowHp = bossInfo.getBossNowHp();
                }
            }
            // A new boss clears the hurt ranking and stores fresh info that keeps the stored
            // level, with HP -1 and the update time set to now.
            if (newBoss) {
                redisService.delKeys("RANK:TEAMWORLDBOSS:HURT");
                TeamWorldBossInfo newBossInfo = new TeamWorldBossInfo();
                newBossInfo.setUpdateTime(System.currentTimeMillis());
                newBossInfo.setMapId(worldBossMap.getId());
                newBossInfo.setLevel(bossLevel);
                newBossInfo.setBossNowHp(-1l);
                try {
                    // A write failure is only logged, so the room below is still created from the
                    // chosen values.
                    redisService.setVal(TEAM_WORLDBOSS_INFO_KEY,JsonUtil.getJsonString(newBossInfo));
                } catch (JsonProcessingException e) {
                    log.error("",e);
                }
            }
            // The room records this server's id as its owner; only the owner later sends boss-over
            // messages and writes results to Redis.
            createTeamWorldBossRoom(worldBossMap,bossLevel, bossNowHp,Server.config.getServerId());
            synCreateTeamWorldBoss();
        } catch (Exception e) {
            log.error("", e);
        }
    }
    
    // 开启的组队世界boss房间
    private TeamWorldBossRoom teamWorldBossRoom = null;

    /**
     * Replaces the shared room outright; the other methods copy the field to a local first so that
     * a concurrent reset cannot swap the room part way through.
     */
    public void createTeamWorldBossRoom(TeamWorldBossMap teamWorldBossMap, int bossLevel, long bossNowHp, int serverId) {
        teamWorldBossRoom = new TeamWorldBossRoom(teamWorldBossMap, bossLevel, bossNowHp,serverId);
    }
    
    /**
     * Builds the cross-server create request from the current room; it does nothing if no room
     * exists yet.
     */
    private void synCreateTeamWorldBoss() {
        TeamWorldBossRoom room = getTeamWorldBossRoom();
        if (null == room) {
            return;
        }
        TeamWorldBossConfig config = TeamWorldBossConfig.getInstance();
        CrossCreateTeamWorldBoss req = new CrossCreateTeamWorldBoss();
        TeamWorldBossMap map = room.getWorldBossMap();
        // 创建团队副本请求
        req.setMapId(map.getId());// 副本ID
        req.setBossMaxHp(room.getBossMaxHp());// 最大血量
        req.setBossNowHp(room.getBossNowHp());// 当前血量
        req.setBossATK(room.getBoss().getAttack());// 攻击力
        req.setBossLevel(room.getBoss().getLevel());// 等级
        // Seconds left until the configured end time, with integer division dropping the fraction.
        // For example, 120500 ms ahead gives 120, and the request then carries 118.
        int overTime = (int) ((config.getOverTime() - System.currentTimeMillis()) / 1000);
        req.setOverTime(overTime - 2);// 备用阶段时间 单位为秒
        req.setMaxRound(config.getMaxRound());// 最多战斗回合 单位为回合
        req.setLevel(room.getBossLevel());
        req.setServerId(Server.config.getServerId());
        
        syncTeamWorldBossData(req);
    }
    
    /**
     * Common envelope for every outgoing boss message: it stores the payload's subtype and its
     * serialized bytes, then sends them through the battle skeleton. The create request, the
     * boss-over message and the init request all go this way.
     */
    private void syncTeamWorldBossData(AbstractData data) {
        CrossSyncBaseData req = new CrossSyncBaseData();
        req.setSubType1(data.getSubType());
        req.setData(ProtocolManager.makeSegment(data).getByteArray());
        ServiceManager.getManager().getBattleSkeleton().send(req);
    }
    
    /**
     * 开启
     */
    public void bossOpen() {
        // Only sets the open flag; with no room yet, the call has no effect.
        if (teamWorldBossRoom != null) {
            log.info("TeamWorldBossRoom Open--------------------" + System.currentTimeMillis());
            teamWorldBossRoom.setOpen(true);
        }
    }

    /**
     * 时间到
     */
    public void timeOver() {
        // Locking on the room shared with killBoss ensures only one path closes it. Whichever sees
        // it open first wins, and timeOver marks state 3 where killBoss marks 2.
        TeamWorldBossRoom room = teamWorldBossRoom;
        if (room != null) {
            boolean timeOver = false;
            synchronized (room) {
                if (room.isOpen()) {
                    timeOver = true;
                    log.info("TeamWorldBossRoom Close2--------------------" + System.currentTimeMillis());
                    room.setOpen(false);   
                    room.setBossState(3);
                }
            }
            try {
                // Only the owning server announces the end and records the result.
                if (timeOver && room.getServerId() == Server.config.getServerId()) {
                    synBossOverMsg(false);
                    // Double-checked under the static lock with the room's finishUpdateData flag,
                    // so Redis is updated at most once per room even if timeOver and killBoss both
                    // reach this point. Here kill is false, so the level drops by one if today's
                    // check has not yet been done.
                    if (!room.isFinishUpdateData()) {
                        synchronized (lock) {
                            if (!room.isFinishUpdateData()) {
                                updateTeamWorldBossInfo(room.getWorldBossMap().getId(), room.getBossNowHp(), true, false);
                                room.setFinishUpdateData(true);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                log.error("", e);
            }
            //关闭弹幕
            sendBulletin();
        }
    }
    
    /**
     * 发放排行奖励
     */
    public void sendRankReward() {
        // Mails rewards by hurt ranking for the current room's map, using the configured rank
        // bands.
        TeamWorldBossRoom room = teamWorldBossRoom;
        if (room == null) {
            log.info("没有组队世界boss相关数据.");
            return;
        }
        log.info("开始发放组队世界boss排行奖励.");
        int mapId = room.getWorldBossMap().getId();
        IMapService mapService = ServiceManager.getManager().getMapService();
        IMailService mailService = ServiceManager.getManager().getMailService();
        PlayerService playerService = ServiceManager.getManager().getPlayerService();
        List<TeamWorldBossReward> rankRewards = mapService.getTeamWorldBossRankRewardList();
        // The fetch size is the largest endRank among this map's rows. An endRank of -1 sets the
        // size to 10000, which later rows can only raise. For example, bands 1-1, 2-10 and 11 to
        // -1 give 10000.
        int maxRank = 0;
        for (TeamWorldBossReward reward : rankRewards) {
            if (reward.getMapId() == mapId) {
                if (reward.getEndRank() == -1) {
                    maxRank = 10000;
                    continue;
                }
                maxRank = Math.max(maxRank, reward.getEndRank());
            }
        }
        // Each ranking element is a comma-separated list of player ids that share one score.
        Set<Tuple> set = TeamWorldBossRoom.getHurtRank(0, maxRank - 1);
        int rank = 0;
        long totalHurt;
        String reward;
        Set<Integer> hasSended = new HashSet<Integer>();
        for (Tuple tuple : set) {
            // Rank follows the order of the returned set, so equal scores still get consecutive
            // distinct ranks.
            rank++;
            String playerIds = tuple.getElement();
            reward = "";
            // The first configured row whose range contains the rank gives the reward string.
            for (TeamWorldBossReward rankReward : rankRewards) {
                if (rankReward.getMapId() == mapId && rankReward.inRank(rank)) {
                    reward = rankReward.getReward();
                    break;
                }
            }
            if (StringUtils.isEmpty(reward)) {
                log.error("组队世界boss排行奖励,rank[" + rank + "]没有对应的奖励配置,playerIds:" + playerIds);
                continue;
            }
            // Stored scores are scaled by RankService.CONTROLDIGI; dividing restores the hurt, and
            // the cast drops the fraction.
            totalHurt = (long) (tuple.getScore() / RankService.CONTROLDIGI);
            for (String playerIdStr : playerIds.split(",")) {
                try {
                    int playerId = Integer.parseInt(playerIdStr);
                    Player player = playerService.getPlayerById(playerId);
                    if (player != null) {
                        // A player listed in several ranking entries is paid only for the first
                        // one reached, which is their best rank.
                        if (hasSended.contains(playerId)) {
                            continue;
                        }
                        // The player's sex byte picks the gender-specific items from the reward
                        // string.
                        List<RewardInfo> rewardInfos = ServiceUtils.getRewardInfo(reward, player.getSex().byteValue());
                        if (rewardInfos.isEmpty()) {
                            log.error("组队世界boss排行奖励,rank[" + rank + "]没有对应的奖励配置,playerId:" + playerId);
                            continue;
                        }
                        String attachments = ServiceUtils.getRewardInfoStr(rewardInfos);
                        String title = GameMessageService.getGameMessage(player.getLanguage(), "TEAMWORLDBOSS_RANK_REWARD_TITLE");
                        String content = GameMessageService.getGameMessage(player.getLanguage(), "TEAMWORLDBOSS_RANK_REWARD_CONTENT");
                        // The placeholders are filled with the team's hurt ({0}) and its rank
                        // ({1}).
                        content = content.replace("{0}", String.valueOf(totalHurt));
                        content = content.replace("{1}", String.valueOf(rank));
                        log.info("组队世界boss排行奖励,playerId:" + playerId + "\treward:" + attachments);
                        hasSended.add(playerId);
                        mailService.sendMail(player.getId(), content, title, attachments, 92010);
                    }
                } catch (Exception e) {
                    log.error("发放组队世界boss排行奖励失败,playerId:" + playerIds + "\trank:" + rank, e);
                }
            }
        }
    }
    
    /**
     * Tells the battle side the boss fight ended, and whether by a kill.
     */
    private void synBossOverMsg(boolean kill) {
        CrossBossOver cbo = new CrossBossOver();
        cbo.setKill(kill);
        syncTeamWorldBossData(cbo);
    }

    /**
     * 击杀boss
     */
    public void killBoss(int[] playerId, String[] playerName, String[] serverId) {
        // A room must exist, since synchronizing on a null room throws NullPointerException. The
        // three arrays are read by the same index, so playerName and serverId must be at least as
        // long as playerId.
        TeamWorldBossRoom room = teamWorldBossRoom;
        synchronized (room) {
            // Only the first kill on an open room counts; later calls, or calls after a timeout,
            // do nothing.
            if (room.isOpen() && !room.isBeKilled()) {
                room.setOpen(false);
                room.setBossNowHp(0);
                room.setBossState(2);
                String logData = "";
                List<Integer> localPlayerIds = new ArrayList<>();
                for (int i = 0; i < playerId.length; i++) {
                    room.getKillerId().add(playerId[i]);
                    room.getKillerName().add(playerName[i]);
                    room.getKillerServerId().add(serverId[i]);
                    logData += "playerId:" + playerId[i] + "\tserverId:" + serverId[i] + ",";
                    // Killer server ids arrive as strings and are compared with this server's id
                    // as text; only local killers are mailed here.
                    if (serverId[i].equals(String.valueOf(Server.config.getServerId()))) {
                        localPlayerIds.add(playerId[i]);
                    }
                }
                log.info("组队世界boss已被击杀." + logData);
                if (room.getServerId() == Server.config.getServerId()) {
                    synBossOverMsg(true);
                    if (!room.isFinishUpdateData()) {
                        synchronized (lock) {
                            if (!room.isFinishUpdateData()) {
                                // HP is now 0 and kill is true, so the stored level rises by one
                                // if today's check has not yet been done.
                                updateTeamWorldBossInfo(room.getWorldBossMap().getId(), room.getBossNowHp(), true, true);
                                room.setFinishUpdateData(true);
                            }
                        }
                    }
                }
                //关闭弹幕
                sendBulletin();
                // 发邮件
                PlayerService playerService = ServiceManager.getManager().getPlayerService();
                IMailService mailService = ServiceManager.getManager().getMailService();
                // Mails go out while the room lock is still held. A failure for one player is
                // logged and the loop moves on.
                for (int localPlayerId : localPlayerIds) {
                    try {
                        Player player = playerService.getPlayerById(localPlayerId);
                        if (player == null) {
                            continue;
                        }
                        String title = GameMessageService.getGameMessage(player.getLanguage(), "TEAMWORLDBOSS_KILL_TITLE");
                        String content = GameMessageService.getGameMessage(player.getLanguage(), "TEAMWORLDBOSS_KILL_CONTENT");
                        String reward = room.getWorldBossMap().getKillReward(player.getSex().byteValue());
                        log.info("playerId[" + localPlayerId + "]击杀了组队世界boss，奖励为:" + reward);
                        mailService.sendMail(player.getId(), content, title, reward, 92011);
                    } catch (Exception e) {
                        log.error("发放组队世界boss击杀奖励失败,playerId:" + localPlayerId, e);
                    }
                }

            }
        }
    }

    private void sendBulletin() {
        // The bulletin is closed only on a cross server, and it is passed every killer name the
        // room holds.
        if (Server.config.isCrossServer()) {
            TeamWorldBossRoom room = teamWorldBossRoom;
            ServiceManager.getManager().getChatService().closeTeamWorldBoss(room.getAllKillerNames());
        }
    }

    // 数据锁
    public static final Object lock = new Object();

    /**
     * 更新组队世界boss信息
     */
    public void updateTeamWorldBossInfo(int mapId, long bossNowHp, boolean calc, boolean kill) {
        // Writes only for a room created today, so a room left from an earlier day cannot
        // overwrite the newer state.
        if (teamWorldBossRoom.getCreateTime() != null && DateUtil.isSameDayNew(teamWorldBossRoom.getCreateTime(), new Date())) {
            IRedisService redisService = ServiceManager.getManager().getRedisService();
            String lastBossInfoStr = redisService.getValue(TEAM_WORLDBOSS_INFO_KEY);
            TeamWorldBossInfo oldBossInfo = null;
            // Missing or unparseable state becomes a fresh TeamWorldBossInfo instead of stopping
            // the update.
            if (StringUtils.isEmpty(lastBossInfoStr)) {
                oldBossInfo = new TeamWorldBossInfo();
            } else {
                try {
                    oldBossInfo = JsonUtil.readValue(lastBossInfoStr, TeamWorldBossInfo.class);
                } catch (IOException e) {
                    log.error("解析TeamWorldBossInfo出错", e);
                    oldBossInfo = new TeamWorldBossInfo();
                }
            }
            oldBossInfo.setMapId(mapId);
            oldBossInfo.setBossNowHp(bossNowHp);
            // Level changes at most once per calendar day, tracked by checkTime. For example,
            // level 5 killed with checkTime yesterday becomes 6 and checkTime becomes now; a
            // second call the same day leaves it at 6.
            if (calc && !DateUtil.isSameDayNew(new Date(), new Date(oldBossInfo.getCheckTime()))) {
                oldBossInfo.setCheckTime(System.currentTimeMillis());
                if (kill) {
                    oldBossInfo.setLevel(oldBossInfo.getLevel() + 1);
                } else {
                    oldBossInfo.setLevel(oldBossInfo.getLevel() - 1);
                }
            }
            oldBossInfo.setUpdateTime(System.currentTimeMillis());
            try {
                redisService.setVal(TEAM_WORLDBOSS_INFO_KEY, JsonUtil.getJsonString(oldBossInfo));
            } catch (JsonProcessingException e) {
                log.error("",e);
            }
        } else {
            log.info("非当天的组队世界boss，不能更新boss数据");
        }
    }

    /**
     * 检验阶段奖励
     */
    public void checkStageReward() {
        // Mails stage rewards by the share of boss HP removed; it does nothing without a room.
        TeamWorldBossRoom room = teamWorldBossRoom;
        if (room == null) {
            return;
        }
        try {
            log.info("开始校验组队世界boss伤害奖励");
            PlayerService playerService = ServiceManager.getManager().getPlayerService();
            IMailService mailService = ServiceManager.getManager().getMailService();
            TeamWorldBossConfig config = TeamWorldBossConfig.getInstance();
            long bossHp = room.getBossMaxHp();
            long bossNowHp = room.getBossNowHp();
            int minHurt = room.getWorldBossMap().getMinPlayerHurt();
            String reward;
            String title;
            String content;
            // Damage as a truncated whole percent of max HP. For example, max 1000 and current 250
            // give 750/1000*100 = 75.
            int percent = (int) ((bossHp - bossNowHp) / (bossHp * 1d) * 100);
            // Stages are checked one by one, so a player who reaches stage 3 is mailed the rewards
            // of stages 1, 2 and 3.
            for (int i = 1; i <= 3; i++) {
                if (percent >= config.getStage(i)) {
                    log.info("开始发放组队世界boss第" + i + "阶段奖励");
                    String manReward = room.getWorldBossMap().getReward(i, (byte) 0);
                    String womanReward = room.getWorldBossMap().getReward(i, (byte) 1);
                    if (StringUtils.isEmpty(manReward) && StringUtils.isEmpty(womanReward)) {
                        log.info("没找到组队世界boss第" + i + "阶段对应的奖励");
                    } else {
                        for (PlayerTWBInfo playerTWBInfo : room.getPlayerMap().values()) {
                            // Players below the map's minimum hurt are skipped for every stage.
                            if (playerTWBInfo.getTotalHurt() < minHurt) {
                                log.info("玩家伤害不足以领取组队世界boss第" + i + "阶段奖励,playerId:" + playerTWBInfo.getPlayerId() + ",hurt:" + playerTWBInfo.getTotalHurt());
                                continue;
                            }
                            Player player = playerService.getPlayerById(playerTWBInfo.getPlayerId());
                            if (player != null) {
                                // Sex 0 takes the man reward; any other value takes the woman
                                // reward.
                                reward = player.getSex().byteValue() == 0 ? manReward : womanReward;
                                if (StringUtils.isEmpty(reward)) {
                                    log.info("组队世界boss第" + i + "阶段奖励,playerId[" + player.getId() + "]没找到对应的奖励");
                                    continue;
                                }
                                title = GameMessageService.getGameMessage(player.getLanguage(), "TEAMWORLDBOSS_HURT_TITLE");
                                content = GameMessageService.getGameMessage(player.getLanguage(), "TEAMWORLDBOSS_HURT_CONTENT");
                                content = content.replace("{0}", String.valueOf(i));
                                log.info("组队世界boss第" + i + "阶段奖励,playerId:" + player.getId() + "\treward:" + reward);
                                mailService.sendMail(player.getId(), content, title, reward, 92012);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            log.error("", e);
        }
    }
    
    /**
     * The room must exist. The gold amount comes from this battle's own hurt. For example, myHurt
     * 10000, ratio 0.5 and ratio2 10 give 100*0.5+10 = 60, and the cast to int truncates.
     */
    public void sendSettlementInfo(WorldPlayer wPlayer, int teamHurt, int myHurt, boolean isWin) {
        TeamWorldBossRoom room = getTeamWorldBossRoom();

        TeamWorldBossMap map = room.getWorldBossMap();
        TeamWorldBossConfig config = TeamWorldBossConfig.getInstance();
        int rewardNum = (int) ((Math.sqrt(myHurt) * map.getRatio()) + map.getRatio2());
        SendSettlementInfo ssi = new SendSettlementInfo();
        ssi.setWin(isWin);
        ssi.setMyHurt(myHurt);
        ssi.setTeamHurt(teamHurt);
        ssi.setBossMaxHp(String.valueOf(room.getBossMaxHp()));
        ssi.setBossNowHp(String.valueOf(room.getBossNowHp()));
        ssi.setKillerId(ServiceUtils.getInts(room.getKillerId()));
        ssi.setKillerName(ServiceUtils.getStrings(room.getKillerName().toArray()));
        ssi.setGoldNum(rewardNum);
        ssi.setLeaveNum(room.getLeaveChallengeNum(wPlayer.getId()));
        // The time-over flag is true when now is within 4 seconds of the close time, on either
        // side.
        ssi.setTimeOver(Math.abs(System.currentTimeMillis() - room.getCloseTime()) <= 4 * 1000);
        // The packet is sent only when the player is not in a battle, but the item below is given
        // either way.
        if (wPlayer.getBattleId() == 0) {
            wPlayer.sendData(ssi);
        }
        if (rewardNum > 0) {
            ServiceManager.getManager().getPlayerItemService().givePlayerItem(wPlayer, config.getRewardItemId(), rewardNum, 92013);
        }
    }

    public TeamWorldBossRoom getTeamWorldBossRoom() {
        return teamWorldBossRoom;
    }

    /**
     * Deletes the join list, challenge and hurt-ranking keys; the boss info key is left alone.
     */
    public void clearCacheData() {
        IRedisService redisService = ServiceManager.getManager().getRedisService();
        redisService.delKeys(TeamWorldBossRoom.TEAMWORLDBOSS_JOIN_PLAYER);
        redisService.delKeys("TEAMWORLDBOSS:CHALLENGE");
        redisService.delKeys("RANK:TEAMWORLDBOSS:HURT");
    }

    /**
     * Asks the battle side for the current boss data for this server, using the same envelope as
     * the other messages.
     */
    public void init() {
        GetTeamWorldBossData req = new GetTeamWorldBossData();
        req.setServerId(Server.config.getServerId());
        syncTeamWorldBossData(req);
    }
}
