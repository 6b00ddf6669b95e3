/*
 * Per-player task state kept in the cache and keyed by player id through the @CacheKey getter.
 * Only player_id is a mapped column. The task list, both integer maps, the daily chest status map
 * and the chest reset time are all @Transient, so JPA maps none of them to a column. Each
 * collection starts empty rather than null, so callers can add entries directly unless a setter
 * later replaces the collection.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseExtBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 玩家任务信息类
 */
@Entity
@Table(name = "game_player_task_info")
@BeanInfo(loadtype = 1)
public class PlayerTaskInfo extends BaseExtBean {
    private static final long serialVersionUID = 1L;
    //玩家id
    private int playerId;
    //玩家任务数据
    private List<PlayerTask> playerTaskList = new ArrayList<>();

    //key: 活动广告编号,Value:活动广告领取人数
    private Map<Integer, Integer> adTaskMap = new HashMap<>();

    //key: 任务类型类型,value任务值
    private Map<Integer, Integer> adTimeMap = new HashMap<>();
    /**
     * 每日任务统一宝箱领取信息
     * <box number,status>
     */
    private Map<Integer, Integer> dailyTaskRewardStatus = new HashMap<>();
    //每日任务宝箱奖励领取信息上次重置时间
    private long dailyTaskRewardResetDate = 0L;

    /**
     * The player id is both the persisted column, declared with precision 4, and the cache key.
     * The getters below return the live field objects, so any change made through them changes
     * this record.
     */
    @Column(name = "player_id", precision = 4)
    @Basic
    @CacheKey(playerid = true)
    public int getPlayerId() {
        return playerId;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }

    @Transient
    public List<PlayerTask> getPlayerTaskList() {
        return playerTaskList;
    }

    public void setPlayerTaskList(List<PlayerTask> playerTaskList) {
        this.playerTaskList = playerTaskList;
    }

    @Transient
    public Map<Integer, Integer> getAdTaskMap() {
        return adTaskMap;
    }

    public void setAdTaskMap(Map<Integer, Integer> adTaskMap) {
        this.adTaskMap = adTaskMap;
    }

    @Transient
    public Map<Integer, Integer> getAdTimeMap() {
        return adTimeMap;
    }

    public void setAdTimeMap(Map<Integer, Integer> adTimeMap) {
        this.adTimeMap = adTimeMap;
    }

    @Transient
    public Map<Integer, Integer> getDailyTaskRewardStatus() {
        return dailyTaskRewardStatus;
    }

    public void setDailyTaskRewardStatus(Map<Integer, Integer> dailyTaskRewardStatus) {
        this.dailyTaskRewardStatus = dailyTaskRewardStatus;
    }

    @Transient
    public long getDailyTaskRewardResetDate() {
        return dailyTaskRewardResetDate;
    }

    public void setDailyTaskRewardResetDate(long dailyTaskRewardResetDate) {
        this.dailyTaskRewardResetDate = dailyTaskRewardResetDate;
    }

}
