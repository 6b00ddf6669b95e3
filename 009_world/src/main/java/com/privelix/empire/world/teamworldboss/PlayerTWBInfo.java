/*
 * Holds one player's team world boss state inside a room. This includes the inspire value,
 * per-type inspire cooldowns, total hurt, best single hurt with its team key, and used and bought
 * challenge counts. The constructor seeds these from the Player's saved fields, and
 * TeamWorldBossRoom then updates this object and copies the same numbers back onto the Player.
 * Cooldowns are kept as absolute millisecond expiry times and given out as remaining whole
 * seconds.
 */
package com.privelix.empire.world.teamworldboss;

import com.privelix.empire.world.bean.Player;

import java.util.HashMap;
import java.util.Map;

/**
 * 玩家组队世界boss信息
 */
public class PlayerTWBInfo {
    /**
     * 玩家id
     */
    private int playerId;
    /**
     * 鼓舞值
     */
    private int inspire;

    /**
     * 挑战次数
     */
    private int dareTimes;

    /**
     * 鼓舞cd时间
     */
    private Map<Integer, Long> inspireCDTimes = new HashMap<>();

    /**
     * 伤害总值
     */
    private long totalHurt;
    /**
     * 最高伤害
     */
    private long maxHurt;
    /**
     * 最高伤害组队
     */
    private String maxHurtTeam;
    /**
     * 挑战次数
     */
    private int challengeNum;
    /**
     * 购买挑战次数
     */
    private int buyChallengeNum;

    /**
     * 是否已初始化数据
     */
    private boolean init = false;

    /**
     * Copies the saved inspire, hurt, best-hurt team and challenge counts from the Player;
     * playerId stays 0 until setPlayerId is called. If the Player's stored day is not today, the
     * Player's team world boss time is set to now, so building this object also changes the
     * Player.
     */
    public PlayerTWBInfo(Player player) {
        this.inspire = player.getTeamWorldBossInpireNum();
        this.totalHurt = player.getTeamWorldBossTotalHurt();
        this.maxHurt = player.getTeamWorldBossMaxHurt();
        this.maxHurtTeam = player.getTeamWorldBossMaxHurtTeam();
        this.challengeNum = player.getTeamWorldBossChallengeNum();
        this.buyChallengeNum = player.getTeamWorldBossBuyChallengeNum();
        //如果不是同一天，则更新时间
        if (!player.isTeamWorldBossSameDay()) {
            player.setTeamWorldBossTime(System.currentTimeMillis());
        }
    }

    public int getPlayerId() {
        return playerId;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }

    public int getInspire() {
        return inspire;
    }

    public void setInspire(int inspire) {
        this.inspire = inspire;
    }

    public int getDareTimes() {
        return dareTimes;
    }

    public void setDareTimes(int dareTimes) {
        this.dareTimes = dareTimes;
    }

    public Map<Integer, Long> getInspireCDTimes() {
        return inspireCDTimes;
    }

    public void setInspireCDTimes(Map<Integer, Long> inspireCDTimes) {
        this.inspireCDTimes = inspireCDTimes;
    }

    public long getTotalHurt() {
        return totalHurt;
    }

    public void setTotalHurt(long totalHurt) {
        this.totalHurt = totalHurt;
    }

    public long getMaxHurt() {
        return maxHurt;
    }

    public void setMaxHurt(long maxHurt) {
        this.maxHurt = maxHurt;
    }

    public String getMaxHurtTeam() {
        return maxHurtTeam;
    }

    public void setMaxHurtTeam(String maxHurtTeam) {
        this.maxHurtTeam = maxHurtTeam;
    }

    public int getChallengeNum() {
        return challengeNum;
    }

    public void setChallengeNum(int challengeNum) {
        this.challengeNum = challengeNum;
    }

    public int getBuyChallengeNum() {
        return buyChallengeNum;
    }

    public void setBuyChallengeNum(int buyChallengeNum) {
        this.buyChallengeNum = buyChallengeNum;
    }

    public boolean isInit() {
        return init;
    }

    public void setInit(boolean init) {
        this.init = init;
    }

    public int getInspireCDTime(int inspireType) {
        // Returns the remaining cooldown in whole seconds. It is 0 when the type has no entry or
        // has expired; otherwise it is (expiry - now) / 1000, truncated, so 30500 ms left gives
        // 30.
        if (!inspireCDTimes.containsKey(inspireType)) {
            return 0;
        }

        long cdTime = inspireCDTimes.get(inspireType);
        int t = (int) ((cdTime - System.currentTimeMillis()) / 1000);

        return t < 0 ? 0 : t;
    }

    public void setInspireCDTime(int inspireType, long cdTime) {
        // cdTime comes in as a duration in seconds and is stored as an absolute expiry in ms:
        // setInspireCDTime(2, 60) stores now + 60000 and replaces any earlier entry for type 2.
        cdTime = System.currentTimeMillis() + (cdTime * 1000);
        inspireCDTimes.put(inspireType, cdTime);
    }
}
