/*
 * Per-player wanted-monster progress: kill counts in an integer map, two byte-valued reward maps,
 * and a refresh date. Each map getter creates an empty ConcurrentHashMap on first call,
 * double-checked under the object's lock, so none of the three is null once read unless a setter
 * stored null.
 */
package com.privelix.empire.world.activity;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PlayerWantedMonsterInfo {
    
    private Map<Integer, Integer> killMonsterMap;
    
    private Date refreshDate;
    
    private Map<Integer, Byte> scoreRewardMap;
    
    private Map<Integer, Byte> killRewardMap;
    
    /**
     * A map created here is a ConcurrentHashMap, which throws on null keys or values, so counts
     * must always be stored as real numbers.
     */
    public Map<Integer, Integer> getKillMonsterMap() {
        if (killMonsterMap == null) {
            synchronized (this) {
                if (killMonsterMap == null) {
                    killMonsterMap = new ConcurrentHashMap<>(2);
                }
            }
        }
        return killMonsterMap;
    }
    
    public void setKillMonsterMap(Map<Integer, Integer> killMonsterMap) {
        this.killMonsterMap = killMonsterMap;
    }
    
    public Date getRefreshDate() {
        return refreshDate;
    }
    
    public void setRefreshDate(Date refreshDate) {
        this.refreshDate = refreshDate;
    }
    
    public Map<Integer, Byte> getScoreRewardMap() {
        if (scoreRewardMap == null) {
            synchronized (this) {
                if (scoreRewardMap == null) {
                    scoreRewardMap = new ConcurrentHashMap<>(2);
                }
            }
        }
        return scoreRewardMap;
    }
    
    public void setScoreRewardMap(Map<Integer, Byte> scoreRewardMap) {
        this.scoreRewardMap = scoreRewardMap;
    }
    
    public Map<Integer, Byte> getKillRewardMap() {
        if (killRewardMap == null) {
            synchronized (this) {
                if (killRewardMap == null) {
                    killRewardMap = new ConcurrentHashMap<>(2);
                }
            }
        }
        return killRewardMap;
    }
    
    public void setKillRewardMap(Map<Integer, Byte> killRewardMap) {
        this.killRewardMap = killRewardMap;
    }
}
