/*
 * Runs one team world boss fight. The constructor builds the boss from the map's first monster
 * position, scales its HP by level, sets the state and open flags from the configured time window,
 * and reloads joined players from a Redis set. Players enter through findPlayer, which wraps the
 * Player in a PlayerTWBInfo held in a concurrent map and records the id in Redis. Hurt and
 * challenge updates change both the PlayerTWBInfo and the Player, and team hurt goes to a shared
 * Redis ranking keyed by sorted player ids. getBossState and isOpen update their flags when read,
 * using the close time and the creation date.
 */
package com.privelix.empire.world.teamworldboss;

import com.privelix.empire.world.Server;
import com.privelix.empire.world.bean.Monster;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.TeamWorldBossMap;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.server.service.base.IGuaiService;
import com.privelix.empire.world.server.service.base.IRankService;
import com.privelix.empire.world.server.service.base.impl.RankService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.redis.service.base.IRedisService;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;

import redis.clients.jedis.Tuple;

/**
 * 组队世界BOSS战
 */
public class TeamWorldBossRoom {
    private static final Logger log = Logger.getLogger(TeamWorldBossRoom.class);

    /**
     * 组队世界BOSS伤害排行榜
     */
    public static final String RANK_TEAMWORLDBOSS_HURT = "RANK:TEAMWORLDBOSS:HURT";
    /**
     * 参加玩家
     */
    public static final String TEAMWORLDBOSS_JOIN_PLAYER = "TEAMWORLDBOSS:PLAYER:" + Server.config.getServerId();
    public static final String TEAMWORLDBOSS_CHALLENGE_INFO = "TEAMWORLDBOSS:CHALLENGE";

    /**
     * boss所在地图
     */
    private TeamWorldBossMap worldBossMap;

    /**
     * 玩家信息
     */
    private Map<Integer, PlayerTWBInfo> playerMap = new ConcurrentHashMap<>();

    /**
     * Boss角色
     */
    private Monster boss;
    /**
     * boss最大血量
     */
    private long bossMaxHp;
    /**
     * boss当前血量
     */
    private long bossNowHp;
    /**
     * 击杀者id，没有被击杀为空
     */
    private List<Integer> killerId = new ArrayList<>();
    /**
     * 击杀者名字，没有被击杀为空
     */
    private List<String> killerName = new ArrayList<>();
    /**
     * 击杀者真实服务器id
     */
    private List<String> killerServerId = new ArrayList<>();
    /**
     * 关闭时间
     */
    private long closeTime;
    /**
     * Boss状态，1：boss在线，2：boss死亡，3：关闭
     */
    private int bossState = 1;
    /**
     * 房间是否开启
     */
    private boolean open;
    /**
     * boss等级
     */
    private int bossLevel;
    /**
     * 房间创建时间
     */
    private Date createTime;
    /**
     * 创建时服务器id
     */
    private int serverId;

    /**
     * 是否已修改过数据
     */
    private boolean finishUpdateData = false;

    /**
     * 是否已执行boss开启
     */
    private boolean execBossOpen = false;
    /**
     * 是否执行结束
     */
    private boolean execTimeOver = false;

    /**
     * A nowHp of -1 starts the boss at full HP; any other value, including 0 or less, is taken as
     * the HP to restore. createServerId is only stored.
     */
    public TeamWorldBossRoom(TeamWorldBossMap bossMap, int level, long nowHp, int createServerId) {
        //房间创建时间
        this.createTime = new Date();
        this.worldBossMap = bossMap;
        this.serverId = createServerId;

        IGuaiService guaiService = ServiceManager.getManager().getGuaiService();
        IRedisService redisService = ServiceManager.getManager().getRedisService();
        PlayerService playerService = ServiceManager.getManager().getPlayerService();

        TeamWorldBossConfig config = TeamWorldBossConfig.getInstance();

        List<Map<String, Integer>> bossPosList = worldBossMap.getMonsterPos();
        this.bossLevel = level;
        // Only the first monster position's id is used. Below, level * hpRatio is multiplied as
        // int before dividing by 100.0, so base HP 10000 at level 3 with hpRatio 20 gives 10000 *
        // 1.6 = 16000.
        this.boss = guaiService.getGuaiById(bossPosList.get(0).get("id"));
        //等级血量加成
        this.bossMaxHp = (long) (this.boss.getHp() * (1 + (level * config.getHpRatio() / 100.0)));

        // long范围处理
        if (bossMaxHp < 0) {
            // Reached when the scaled HP comes out negative, for example when level * hpRatio
            // overflows int; the boss then gets Long.MAX_VALUE.
            bossMaxHp = Long.MAX_VALUE;
        }

        if (nowHp != -1) {
            bossNowHp = nowHp;
        } else {
            bossNowHp = bossMaxHp;
        }
        //boss关闭时间
        this.closeTime = TeamWorldBossConfig.getInstance().getOverTime();

        // A dead boss (state 2) is checked before expiry (state 3). In both cases execBossOpen is
        // set, so the opening step counts as done and open stays false.
        if (bossNowHp <= 0) {
            bossState = 2;
            open = false;
            execBossOpen = true;
        } else if (System.currentTimeMillis() >= closeTime) {
            bossState = 3;
            open = false;
            execBossOpen = true;
        }

        // Kept separate from the state check above, so a boss that is dead and past close time is
        // still flagged as time-over.
        if (System.currentTimeMillis() >= closeTime) {
            execTimeOver = true;
        }
        // Only a live boss inside today's start-to-end window is opened here; before the start
        // time, open and execBossOpen both stay false.
        if (bossState == 1 && System.currentTimeMillis() >= config.getOpenTime() && System.currentTimeMillis() < config.getOverTime()) {
            open = true;
            execBossOpen = true;
        }

        //活动未结束时，加载已参加的玩家
        if (System.currentTimeMillis() < config.getOverTime()) {
            // Joined players are reloaded only before today's end time, and the set key includes
            // this server's id. Each entry must parse as an int or parseInt throws. Ids with no
            // Player are skipped, and findPlayer writes found ids back to the set.
            List<String> joinPlayerIds = redisService.getAllSet(TEAMWORLDBOSS_JOIN_PLAYER);
            for (String playerId : joinPlayerIds) {
                Player player = playerService.getPlayerById(Integer.parseInt(playerId));
                if (player != null) {
                    findPlayer(player);
                }
            }
        }

        System.out.println("生成组队世界boss:" + worldBossMap.getId() + ", bossLevel:" + bossLevel + ",serverId:" + serverId + ", maxHp:" + bossMaxHp + ", bossNowHp:" + bossNowHp);
        log.info("生成组队世界boss:" + worldBossMap.getId() + ", bossLevel:" + bossLevel + ",serverId:" + serverId + ", maxHp:" + bossMaxHp + ", bossNowHp:" + bossNowHp);
    }

    public TeamWorldBossMap getWorldBossMap() {
        return worldBossMap;
    }

    public void setWorldBossMap(TeamWorldBossMap worldBossMap) {
        this.worldBossMap = worldBossMap;
    }

    public Monster getBoss() {
        return boss;
    }

    public void setBoss(Monster boss) {
        this.boss = boss;
    }

    public List<Integer> getKillerId() {
        return killerId;
    }

    public void setKillerId(List<Integer> killerId) {
        this.killerId = killerId;
    }

    public List<String> getKillerName() {
        return killerName;
    }

    public void setKillerName(List<String> killerName) {
        this.killerName = killerName;
    }

    public List<String> getKillerServerId() {
        return killerServerId;
    }

    public void setKillerServerId(List<String> killerServerId) {
        this.killerServerId = killerServerId;
    }

    public long getBossMaxHp() {
        return bossMaxHp;
    }

    public void setBossMaxHp(long bossMaxHp) {
        this.bossMaxHp = bossMaxHp;
    }

    public long getBossNowHp() {
        return bossNowHp;
    }

    public void setBossNowHp(long bossNowHp) {
        this.bossNowHp = bossNowHp;
    }

    public long getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(long closeTime) {
        this.closeTime = closeTime;
    }

    public int getBossState() {
        // On read, state 1 turns into 3 once the close time passes; a dead boss (state 2) keeps
        // its state.
        if (1 == bossState && System.currentTimeMillis() >= getCloseTime()) {
            this.bossState = 3;
        }
        return bossState;
    }

    public void setBossState(int bossState) {
        this.bossState = bossState;
    }

    public boolean isOpen() {
        // This check only ever clears open. A missing createTime or a creation date other than
        // today closes the room, and it stays closed until setOpen(true) is called.
        if (createTime == null) {
            open = false;
        } else {
            //只要不是同一天，则房间关闭
            boolean flag = DateUtil.isSameDayNew(createTime, new Date());
            if (!flag) {
                open = false;
            }
        }

        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public Map<Integer, PlayerTWBInfo> getPlayerMap() {
        return playerMap;
    }

    public void setPlayerMap(Map<Integer, PlayerTWBInfo> playerMap) {
        this.playerMap = playerMap;
    }

    /**
     * 是否被击杀
     */
    public boolean isBeKilled() {
        // Only killerId is checked; at least one recorded killer id means the boss was killed.
        return !killerId.isEmpty();
    }

    public void setPlayerCDTime(int playerId) {
        // Adds one to the player's dareTimes and writes no cooldown time; players not in the room
        // are ignored.
        PlayerTWBInfo info = playerMap.get(playerId);
        if (null != info) {
            info.setDareTimes(info.getDareTimes() + 1);
        }
    }

    public int getBossLevel() {
        return bossLevel;
    }

    public void setBossLevel(int bossLevel) {
        this.bossLevel = bossLevel;
    }

    public void updateHurtRank(String teamKey, int totalHurt) {
        IRankService rankService = ServiceManager.getManager().getRankService();
        IRedisService redisService = ServiceManager.getManager().getRedisService();

        // Hurt of 0 or less is never ranked. The stored score is divided by
        // RankService.CONTROLDIGI and truncated before the comparison, so addRank runs only when
        // this hurt beats the team's stored best.
        if (totalHurt > 0) {
            long storedScore = (long) (redisService.score(RANK_TEAMWORLDBOSS_HURT, teamKey) / RankService.CONTROLDIGI);
            if (totalHurt > storedScore) {
                //更新排行榜
                rankService.addRank(RANK_TEAMWORLDBOSS_HURT, totalHurt, teamKey);
            }
        }
    }

    public void updateHurt(Player player, String teamKey, int totalHurt) {
        // Only players already in the room are updated, and totalHurt is added to both the
        // PlayerTWBInfo and the Player. maxHurt and its team key track the best single call: calls
        // of 500 then 300 leave maxHurt 500 and totalHurt 800. The Player is then saved at once
        // through the base player service.
        PlayerTWBInfo info = playerMap.get(player.getId());

        if (info != null) {
            info.setTotalHurt(info.getTotalHurt() + totalHurt);
            player.setTeamWorldBossTotalHurt(player.getTeamWorldBossTotalHurt() + totalHurt);
            if (totalHurt > info.getMaxHurt()) {
                info.setMaxHurt(totalHurt);
                info.setMaxHurtTeam(teamKey);
                player.setTeamWorldBossMaxHurt(totalHurt);
                player.setTeamWorldBossMaxHurtTeam(teamKey);
            }

            //立即更新到数据库
            ServiceManager.getManager().getBasePlayerService().update(player);
        }
    }

    public String getRankPlayerKey(int[] playerIds) {
        List<Integer> playerIdList = new ArrayList<>();
        for (int playerId : playerIds) {
            playerIdList.add(playerId);
        }
        // Sorting makes the key independent of input order: {7, 3, 12} gives "3,7,12", so the same
        // team always maps to the same rank member.
        playerIdList.sort(Comparator.comparingInt(Integer::intValue));
        return playerIdList.stream().map(String::valueOf).collect(Collectors.joining(","));
    }

    public PlayerTWBInfo findPlayer(Player player) {
        // Returns the room's existing entry or creates one through enterRoom, so the same player
        // can be looked up repeatedly.
        PlayerTWBInfo info = playerMap.get(player.getId());
        if (null != info) {
            return info;
        }
        return enterRoom(player);
    }

    private PlayerTWBInfo enterRoom(Player player) {
        // New entries take their starting numbers from the Player's saved fields. The id goes into
        // the Redis join set that the constructor reads to rebuild playerMap.
        PlayerTWBInfo info = new PlayerTWBInfo(player);
        info.setPlayerId(player.getId());

        playerMap.put(player.getId(), info);

        ServiceManager.getManager().getRedisService().addSet(TeamWorldBossRoom.TEAMWORLDBOSS_JOIN_PLAYER, String.valueOf(player.getId()));

        return info;
    }

    public String getAllKillerNames() {
        // Killer names are joined with commas in the order they were recorded.
        return killerName.stream().collect(Collectors.joining(","));
    }

    public static Set<Tuple> getHurtRank(int start, int end) {
        IRankService rankService = ServiceManager.getManager().getRankService();
        // Static, so it reads the shared ranking between start and end without needing a room.
        return rankService.getRank(RANK_TEAMWORLDBOSS_HURT, start, end);
    }

    public void addChallengeNum(Player player) {
        PlayerTWBInfo playerTWBInfo = getPlayerMap().get(player.getId());

        if (playerTWBInfo != null) {
            // Counts one used challenge on the room entry and copies the new count to the Player;
            // nothing is saved here, and players not in the room are ignored.
            playerTWBInfo.setChallengeNum(playerTWBInfo.getChallengeNum() + 1);
            player.setTeamWorldBossChallengeNum(playerTWBInfo.getChallengeNum());
        }
    }

    public void addBuyChallengeNum(Player player) {
        PlayerTWBInfo playerTWBInfo = getPlayerMap().get(player.getId());

        if (playerTWBInfo != null) {
            // Same as addChallengeNum but for bought challenges, which raise the remaining count
            // in getLeaveChallengeNum.
            playerTWBInfo.setBuyChallengeNum(playerTWBInfo.getBuyChallengeNum() + 1);
            player.setTeamWorldBossBuyChallengeNum(playerTWBInfo.getBuyChallengeNum());
        }
    }

    public int getLeaveChallengeNum(int playerId) {
        PlayerTWBInfo myInfo = getPlayerMap().get(playerId);
        int leaveNum = 0;

        TeamWorldBossConfig config = TeamWorldBossConfig.getInstance();

        if (myInfo != null) {
            // Remaining is freeNum + bought - used, never below 0: with freeNum 3 and bought 1,
            // used 2 leaves 2 and used 5 leaves 0. A player with no entry gets the full freeNum.
            leaveNum = Math.max(config.getFreeNum() + myInfo.getBuyChallengeNum() - myInfo.getChallengeNum(), leaveNum);
        } else {
            leaveNum = config.getFreeNum();
        }
        return leaveNum;
    }

    public boolean hasLeaveNum(ServiceUtils.ParamInfo paramInfo) {
        // No record means a challenge is still allowed.
        if (paramInfo == null) {
            return true;
        }

        //如果不是同一天，重置为true
        if (DateUtil.isSameDayNew(new Date(paramInfo.getKey() * 1000L), new Date())) {
            // The key is a timestamp in seconds. A record from today allows a challenge only while
            // its value is above 0, and a record from an earlier day always allows one.
            return paramInfo.getValue() > 0;
        }

        return true;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public int getServerId() {
        return serverId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public boolean isFinishUpdateData() {
        return finishUpdateData;
    }

    public void setFinishUpdateData(boolean finishUpdateData) {
        this.finishUpdateData = finishUpdateData;
    }

    public boolean isExecBossOpen() {
        return execBossOpen;
    }

    public void setExecBossOpen(boolean execBossOpen) {
        this.execBossOpen = execBossOpen;
    }

    public boolean isExecTimeOver() {
        return execTimeOver;
    }

    public void setExecTimeOver(boolean execTimeOver) {
        this.execTimeOver = execTimeOver;
    }
}
