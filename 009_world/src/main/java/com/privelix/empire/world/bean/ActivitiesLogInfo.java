/*
 * Holds one player's activity record: data per activity, the rewards already claimed, grouped by
 * an int type, and bounty-monster data. A claim goes through receiveReward, which calls isReceived
 * first so that the type's list exists before the count is appended. Each (type, count) pair is
 * therefore recorded once. The bounty-monster map is created on first access under a lock on the
 * instance. In this class only the playerId getter carries a column mapping; the map getters are
 * @Transient.
 */
package com.privelix.empire.world.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseExtBean;
import com.privelix.empire.world.activity.PlayerWantedMonsterInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 活动记录表
 */
@Entity
@Table(name = "game_player_activities_info")
@BeanInfo(loadtype = 1)
public class ActivitiesLogInfo extends BaseExtBean {
    /**
     * 玩家id
     */
    private int playerId;

    // 具体活动数据
    @JsonProperty
    private Map<Integer, PlayerActivityInfo> activityInfomation = new ConcurrentHashMap<>();

    // 领奖记录
    private Map<Integer, List<Long>> received = new ConcurrentHashMap<>();

    // 悬赏怪物数据
    private Map<Integer, PlayerWantedMonsterInfo> wantedMonsterMap;

    public ActivitiesLogInfo() {
    }

    /**
     * playerId is the cache key, flagged as a player id, and maps to column player_id.
     */
    @Basic
    @CacheKey(playerid = true)
    @Column(name = "player_id")
    public int getPlayerId() {
        return playerId;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }

    @Transient
    public Map<Integer, PlayerActivityInfo> getActivityInfomation() {
        return activityInfomation;
    }

    public void setActivityInfomation(ConcurrentHashMap<Integer, PlayerActivityInfo> activityInfomation) {
        this.activityInfomation = activityInfomation;
    }

    @Transient
    public Map<Integer, List<Long>> getReceived() {
        return received;
    }

    public void setReceived(ConcurrentHashMap<Integer, List<Long>> received) {
        this.received = received;
    }

    /**
     * 判断玩家是否领取
     */
    @Transient
    @JsonIgnore
    public boolean isReceived(int type, long count) {
        // A null map is replaced with an empty one so that the lookups below never dereference
        // null.
        if (received == null) {
            received = new HashMap<Integer, List<Long>>();
        }
        // The first query for a type creates its empty list and answers false; receiveReward
        // depends on this when it appends without a check. Example: isReceived(3, 100) on a fresh
        // record adds key 3 with [] and returns false.
        if (!received.containsKey(type)) {
            received.put(type, new ArrayList<Long>());
            return false;
        } else {
            if (received.get(type).contains(count)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 记录领奖,已领过则返回true
     */
    @Transient
    @JsonIgnore
    public boolean receiveReward(int type, long count) {
        // Example: the first receiveReward(3, 100) returns false and leaves the list as [100]; a
        // second call returns true and leaves the list unchanged.
        if (isReceived(type, count)) {
            return true;
        } else {
            received.get(type).add(count);
            return false;
        }
    }

    @Transient
    @JsonIgnore
    public void initType(int type) {
        // Empties the claim list only for a type that already has one; a type with no entry stays
        // absent.
        if (received.containsKey(type)) {
            received.put(type, new ArrayList<>());
        }
    }

    @Transient
    public Map<Integer, PlayerWantedMonsterInfo> getWantedMonsterMap() {
        // The second null check inside the lock makes racing threads share a single map instead of
        // each creating its own.
        if (wantedMonsterMap == null) {
            synchronized (this) {
                if (wantedMonsterMap == null) {
                    wantedMonsterMap = new ConcurrentHashMap<>(2);
                }
            }
        }
        return wantedMonsterMap;
    }

    public void setWantedMonsterMap(Map<Integer, PlayerWantedMonsterInfo> wantedMonsterMap) {
        this.wantedMonsterMap = wantedMonsterMap;
    }
}
