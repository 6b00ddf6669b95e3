/*
 * Maps a game_player_activities_task_info row for one player, keyed in the cache by playerId. It
 * also carries the activity id, that player's activity task list and a refresh date. Only playerId
 * has a column mapping; the other three getters are @Transient.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseExtBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 游戏数据表 game_player_activities_task_info 实体
 */
@Entity
@Table(name = "game_player_activities_task_info")
@BeanInfo(loadtype = 1)
public class PlayerActivitiesTaskInfo extends BaseExtBean {

    private static final long serialVersionUID = 1L;

    /**
     * 玩家id
     */
    private int playerId;

    /**
     * 活动id
     */
    private int activityId;

    /**
     * 任务列表
     */
    private List<PlayerActivityTask> playerTaskList = new ArrayList<>();

    /**
     * 刷新时间
     */
    private Date refreshDate;

    @Basic
    @CacheKey(playerid = true)
    @Column(name = "player_id", precision = 4)
    public int getPlayerId() {
        return playerId;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }

    /**
     * activityId, playerTaskList and refreshDate are not mapped to columns, so they hold only what
     * is set on this instance. playerTaskList starts empty and refreshDate starts null.
     */
    @Transient
    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    @Transient
    public List<PlayerActivityTask> getPlayerTaskList() {
        return playerTaskList;
    }

    public void setPlayerTaskList(List<PlayerActivityTask> playerTaskList) {
        this.playerTaskList = playerTaskList;
    }

    @Transient
    public Date getRefreshDate() {
        return refreshDate;
    }

    public void setRefreshDate(Date refreshDate) {
        this.refreshDate = refreshDate;
    }
}
