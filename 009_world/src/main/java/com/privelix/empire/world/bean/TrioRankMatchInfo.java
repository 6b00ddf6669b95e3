/*
 * Holds one player's three-person ranked match state as a cached entity keyed by player id: score
 * and level, per-type records, reward flags, win and loss streaks, the current battle id,
 * punishment counters and times, store and refresh data, reward counts, today's battle count and a
 * red-dot flag. Only the player id is mapped to a JPA column; every other getter is marked
 * @Transient, so JPA ignores those properties. The map getters hand out the live maps, so callers
 * change this object's state by mutating them, while the setters swap the whole reference.
 * updateContinuousWinTimes reads matchLevel, so the level must be current before a result is
 * recorded.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseExtBean;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.apache.commons.collections.MapUtils;

/**
 * 三人排位赛信息表
 */
@Entity
@Table(name = "game_trio_rank_match_info")
@BeanInfo(loadtype = 1)
public class TrioRankMatchInfo extends BaseExtBean {
    
    private static final long serialVersionUID = 1L;

    private int playerId;
    private int matchScore;
    private int matchLevel;
    private int configId;
    /**
     * Record counts keyed by a byte type, read through getRecordByType, which turns a missing type
     * into 0. The initial capacity of 8 only sizes the table and is not a limit.
     */
    private Map<Byte, Integer> recordMap = new HashMap<>(8);
    private Map<Integer, Byte> rewardEnableMap = new HashMap<>(8);
    private int recordSeason;
    
    /**
     * The win and loss streaks are kept together by updateContinuousWinTimes; after it runs, at
     * most one of the two is nonzero, though the plain setters can break that.
     */
    private int continuousWinTimes;
    private int continuousLoseTimes;
    
    private int battleId;
    
    private int punishNum;
    /**
     * Both punishment dates start as null and stay null until set, so callers comparing them with
     * the current time must handle null.
     */
    private Date punishOverTime;
    private Date punishRefreshTime;
    
    private int obtainSeason;
    private int obtainNum;
    
    private Map<Integer, Byte> storeMap = new HashMap<>();
    private int refreshStroreNum;
    private Date refreshTime;
    
    private int rewardCount;
    private int rewardTime;
    
    private int todayBattleCount;
    
    /**
     * 前端红点提醒用
     */
    private boolean showReddot = true;

    /**
     * Marked as the cache key with playerid=true and mapped to player_id; it is the only property
     * of this entity with a column.
     */
    @Basic
    @CacheKey(playerid=true)
    @Column(name = "player_id")
    public int getPlayerId() {
        return playerId;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }

    @Transient
    public int getMatchScore() {
        return matchScore;
    }

    public void setMatchScore(int matchScore) {
        this.matchScore = matchScore;
    }

    @Transient
    public int getMatchLevel() {
        return matchLevel;
    }

    public void setMatchLevel(int matchLevel) {
        this.matchLevel = matchLevel;
    }

    @Transient
    public int getRecordSeason() {
        return recordSeason;
    }

    public void setRecordSeason(int recordSeason) {
        this.recordSeason = recordSeason;
    }

    @Transient
    public int getConfigId() {
        return configId;
    }

    public void setConfigId(int configId) {
        this.configId = configId;
    }

    @Transient
    public Map<Byte, Integer> getRecordMap() {
        return recordMap;
    }

    public void setRecordMap(Map<Byte, Integer> recordMap) {
        this.recordMap = recordMap;
    }

    @Transient
    public Map<Integer, Byte> getRewardEnableMap() {
        return rewardEnableMap;
    }

    public void setRewardEnableMap(Map<Integer, Byte> rewardEnableMap) {
        this.rewardEnableMap = rewardEnableMap;
    }

    @Transient
    public int getContinuousWinTimes() {
        return continuousWinTimes;
    }

    public void setContinuousWinTimes(int continuousWinTimes) {
        this.continuousWinTimes = continuousWinTimes;
    }

    /**
     * Records one match result. A win increments the win streak and clears the loss streak. A loss
     * clears the win streak, then uses matchLevel to decide the loss streak: at level 80 a loss
     * streak of 2 becomes 3, while at level 81 or above it drops to 0 whatever it was.
     */
    public void updateContinuousWinTimes(boolean isWin){
        if(isWin){
            continuousWinTimes ++;
            continuousLoseTimes = 0;
            
        }else{
            continuousWinTimes = 0;
            // 达到81级及以上不累计连败
            if(matchLevel >= 81){
                continuousLoseTimes = 0;
            }else{
                continuousLoseTimes ++;
            }
        }
        
    }
    /**
     * Returns the record for a type, or 0 when the type has no entry. The byte argument is boxed
     * to Byte, which matches the map's key type; a lookup with an int key would be boxed to
     * Integer and would never match a Byte key.
     */
    public int getRecordByType(byte type){
        return MapUtils.getIntValue(recordMap, type, 0);
    }
    
    @Transient
    public int getBattleId() {
        return battleId;
    }

    public void setBattleId(int battleId) {
        this.battleId = battleId;
    }

    @Transient
    public int getPunishNum() {
        return punishNum;
    }

    public void setPunishNum(int punishNum) {
        this.punishNum = punishNum;
    }

    @Transient
    public Date getPunishOverTime() {
        return punishOverTime;
    }

    public void setPunishOverTime(Date punishOverTime) {
        this.punishOverTime = punishOverTime;
    }

    @Transient
    public Date getPunishRefreshTime() {
        return punishRefreshTime;
    }

    public void setPunishRefreshTime(Date punishRefreshTime) {
        this.punishRefreshTime = punishRefreshTime;
    }

    @Transient
    public int getObtainSeason() {
        return obtainSeason;
    }

    public void setObtainSeason(int obtainSeason) {
        this.obtainSeason = obtainSeason;
    }

    @Transient
    public int getObtainNum() {
        return obtainNum;
    }

    public void setObtainNum(int obtainNum) {
        this.obtainNum = obtainNum;
    }

    @Transient
    public Map<Integer, Byte> getStoreMap() {
        return storeMap;
    }

    public void setStoreMap(Map<Integer, Byte> storeMap) {
        this.storeMap = storeMap;
    }

    @Transient
    public int getRefreshStroreNum() {
        return refreshStroreNum;
    }

    public void setRefreshStroreNum(int refreshStroreNum) {
        this.refreshStroreNum = refreshStroreNum;
    }

    @Transient
    public Date getRefreshTime() {
        return refreshTime;
    }

    public void setRefreshTime(Date refreshTime) {
        this.refreshTime = refreshTime;
    }

    @Transient
    public int getRewardCount() {
        return rewardCount;
    }

    public void setRewardCount(int rewardCount) {
        this.rewardCount = rewardCount;
    }

    @Transient
    public int getRewardTime() {
        return rewardTime;
    }

    public void setRewardTime(int rewardTime) {
        this.rewardTime = rewardTime;
    }

    @Transient
    public int getContinuousLoseTimes() {
        return continuousLoseTimes;
    }

    public void setContinuousLoseTimes(int continuousLoseTimes) {
        this.continuousLoseTimes = continuousLoseTimes;
    }

    @Transient
    public int getTodayBattleCount() {
        return todayBattleCount;
    }

    public void setTodayBattleCount(int todayBattleCount) {
        this.todayBattleCount = todayBattleCount;
    }

    /**
     * Starts true, so a newly built record shows the red dot until a caller clears it.
     */
    @Transient
    public boolean getShowReddot() {
        return showReddot;
    }

    public void setShowReddot(boolean showReddot) {
        this.showReddot = showReddot;
    }

    
    
}
