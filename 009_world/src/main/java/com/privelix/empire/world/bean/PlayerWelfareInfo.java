/*
 * Per-player welfare data, kept in the cache and keyed by player id. It holds the wishing well
 * enable date and its WishingWellInfo, a PlayerActivityInfo per activity type, and a list of
 * received index values per activity type. welfareMap and received are created on first access as
 * ConcurrentHashMap, using double-checked locking on this object, so their getters never return
 * null. The date and wishing well getters return null until set.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseExtBean;
import com.privelix.empire.world.activity.WishingWellInfo;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 玩家福利信息
 *
 */
@Entity
@Table(name = "game_player_welfare_info")
@BeanInfo(loadtype = 1)
public class PlayerWelfareInfo extends BaseExtBean {
    private static final long serialVersionUID = 1L;
    // 玩家Id
    private int playerId;
    // 许愿池开启日期
    private Date wishingWellEnableDate;
    // 许愿池信息
    private WishingWellInfo wishingWellInfo;
    // 福利活动信息 key:活动类型 value:信息
    private Map<Integer, PlayerActivityInfo> welfareMap;
    // 玩家领取信息
    // key:活动type value:索引位集合
    private Map<Integer, List<Long>> received;

    @CacheKey(playerid = true)
    @Column(name = "player_id")
    public int getPlayerId() {
        return playerId;
    }

    @Transient
    public Date getWishingWellEnableDate() {
        return wishingWellEnableDate;
    }

    @Transient
    public WishingWellInfo getWishingWellInfo() {
        return wishingWellInfo;
    }

    @Transient
    public Map<Integer, PlayerActivityInfo> getWelfareMap() {
        // The second check, made inside the lock, stops two racing first calls from each
        // installing a map. The value 4 is only the initial capacity.
        if (welfareMap == null) {
            synchronized (this) {
                if (welfareMap == null) {
                    welfareMap = new ConcurrentHashMap<>(4);
                }
            }
        }
        return welfareMap;
    }

    @Transient
    public Map<Integer, List<Long>> getReceived() {
        if (received == null) {
            synchronized (this) {
                if (received == null) {
                    received = new ConcurrentHashMap<>(4);
                }
            }
        }
        return received;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }

    public void setWishingWellEnableDate(Date wishingWellEnableDate) {
        this.wishingWellEnableDate = wishingWellEnableDate;
    }

    public void setWishingWellInfo(WishingWellInfo wishingWellInfo) {
        this.wishingWellInfo = wishingWellInfo;
    }

    /**
     * A null passed here is undone lazily: the next getWelfareMap call creates an empty map, and
     * setReceived behaves the same way.
     */
    public void setWelfareMap(Map<Integer, PlayerActivityInfo> welfareMap) {
        this.welfareMap = welfareMap;
    }

    public void setReceived(Map<Integer, List<Long>> received) {
        this.received = received;
    }

}
