/*
 * Holds one player's adventure-store state: the offered goods as a string-keyed map of integers, a
 * refresh counter and the time at which that counter is reset. Only the player id is mapped to a
 * table column. Every other property sits behind an @Transient getter, so JPA does not map it to a
 * column. All setters store the given reference or value as is, with no checks.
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
 * 冒险商店
 */
@Entity
@Table(name = "game_player_adventure_store")
@BeanInfo(loadtype = 1)
public class PlayerAdventureStore extends BaseExtBean {

    private static final long serialVersionUID = 1L;

    /**
     * 玩家ID
     */
    private int playerId;

    /**
     * 商品列表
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

    @Basic
    @CacheKey(playerid = true)
    @Column(name = "player_id", precision = 4)
    public int getPlayerId() {
        return playerId;
    }

    /**
     * The setter keeps the caller's map itself, so later changes the caller makes to that map show
     * through this getter.
     */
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

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }
}
