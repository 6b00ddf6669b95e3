/*
 * Holds one player's arena-store state: a string-keyed goods map, a refresh counter, the time that
 * counter resets, and the time of the next refresh. Only the player id is column-mapped. The other
 * getters are @Transient, so JPA does not map them to columns. Setters assign values directly,
 * with no validation or copying.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseExtBean;

import java.util.Date;
import java.util.Map;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * @Description 竞技场商店
 */
@Entity
@Table(name = "game_player_arena_store")
@BeanInfo(loadtype = 1)
public class PlayerArenaStore extends BaseExtBean {
    private static final long serialVersionUID = 1L;

    /**
     * 玩家ID
     */
    private int playerId;

    /**
     * Goods offered in the arena store, keyed by string. It is null until setStoreList is called,
     * because no default map is created.
     */
    private Map<String, Integer> storeList;

    /**
     * 当日刷新次数
     */
    private int refreshCount;

    /**
     * 次数重置时间
     */
    private Date resetCountTime;

    /**
     * 下次刷新时间
     */
    private Date nextRefreshTime;

    @Basic
    @CacheKey(playerid = true)
    @Column(name = "player_id", precision = 4)
    public int getPlayerId() {
        return playerId;
    }

    @Transient
    public Map<String, Integer> getStoreList() {
        return storeList;
    }

    public void setStoreList(Map<String, Integer> storeList) {
        this.storeList = storeList;
    }

    @Transient
    public int getRefreshCount() {
        return refreshCount;
    }

    public void setRefreshCount(int refreshCount) {
        this.refreshCount = refreshCount;
    }

    @Transient
    public Date getResetCountTime() {
        return resetCountTime;
    }

    public void setResetCountTime(Date resetCountTime) {
        this.resetCountTime = resetCountTime;
    }

    /**
     * Kept apart from resetCountTime: one field marks when the goods list refreshes next, the
     * other when refreshCount resets.
     */
    @Transient
    public Date getNextRefreshTime() {
        return nextRefreshTime;
    }

    public void setNextRefreshTime(Date nextRefreshTime) {
        this.nextRefreshTime = nextRefreshTime;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }
}
