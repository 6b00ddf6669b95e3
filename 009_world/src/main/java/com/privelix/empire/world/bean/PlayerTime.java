/*
 * Per-player time-limited data, kept in the cache and keyed by player id. It holds one TimeInfo
 * per string type key. Only player_id is a mapped column, and the map is @Transient and starts
 * empty.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseExtBean;

import java.util.HashMap;
import java.util.Map;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 玩家时间数据
 * 存储对象:有时限的事件存储于此对象,按类型区分
 *
 */
@Entity
@BeanInfo
@Table(name = "game_player_time")
public class PlayerTime extends BaseExtBean {
    private static final long serialVersionUID = 1L;
    //玩家编号
    private int playerId;
    //时间数据  key为数据类型
    private Map<String, TimeInfo> timeData = new HashMap<>();

    @Column(name = "player_id")
    @Basic
    @CacheKey(playerid = true)
    public int getPlayerId() {
        return playerId;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }

    @Transient
    public Map<String, TimeInfo> getTimeData() {
        return timeData;
    }

    @Transient
    public void setTimeData(Map<String, TimeInfo> timeData) {
        this.timeData = timeData;
    }
}
