/*
 * Per-player trading-house data, kept in the cache and keyed by player id. It holds an activation
 * time, an expiry flag and a purchase count per package id. A discount-store section adds a status
 * byte, two integer maps and a refresh date. The two discount maps are created on first access as
 * ConcurrentHashMap, using double-checked locking on this object, so their getters never return
 * null. purchaseMap, by contrast, is an eagerly created HashMap. Every field except player_id is
 * @Transient.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseExtBean;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 贸易行信息
 *
 */
@Entity
@Table(name = "game_player_trader")
@BeanInfo(loadtype = 1)
public class PlayerTrader extends BaseExtBean {
    private static final long serialVersionUID = 1L;
    //玩家id
    private int playerId;
    //开通贸易功能的时间
    private long activateDate;
    //到期状态
    private boolean overdul;
    //购买记录   key:包id value:购买次数
    private Map<Integer, Integer> purchaseMap = new HashMap<Integer, Integer>(8);

    /**
     * ===打折店面属性区 start
     **/
    //打折店面激活状态
    private byte discountStoreStatus;
    //打折店面内存数据
    private Map<Integer, Integer> discountStoreMap;
    //打折店面数据
    private Map<Integer, Integer> discountMap;
    //打折店面刷新时间
    private Date discountStoreRefreshDate;
    /**
     * ===打折店面属性区 end
     **/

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
    public long getActivateDate() {
        return activateDate;
    }

    public void setActivateDate(long activateDate) {
        this.activateDate = activateDate;
    }

    @Transient
    public boolean isOverdul() {
        return overdul;
    }

    public void setOverdul(boolean overdul) {
        this.overdul = overdul;
    }

    @Transient
    public Map<Integer, Integer> getPurchaseMap() {
        return purchaseMap;
    }

    public void setPurchaseMap(Map<Integer, Integer> purchaseMap) {
        this.purchaseMap = purchaseMap;
    }


    /**
     * 获取打折店面激活状态
     *
     * @return byte
     */
    @Transient
    public byte getDiscountStoreStatus() {
        return discountStoreStatus;
    }

    /**
     * 设置打折店面激活状态
     *
     * @param discountStoreStatus
     */
    public void setDiscountStoreStatus(byte discountStoreStatus) {
        this.discountStoreStatus = discountStoreStatus;
    }

    /**
     * 获取打折店面内存数据
     *
     * @return Map<Integer, Integer>
     */
    @Transient
    public Map<Integer, Integer> getDiscountStoreMap() {
        // The outer null check skips locking once the map exists. The inner check, made while
        // holding the lock, stops two threads that both saw null from each creating a map, where
        // one would replace the other along with its entries.
        if (discountStoreMap == null) {
            synchronized (this) {
                if (discountStoreMap == null) {
                    discountStoreMap = new ConcurrentHashMap<>(8);
                }
            }
        }
        return discountStoreMap;
    }

    /**
     * 设置打折店面内存数据
     *
     * @param discountStoreMap
     */
    public void setDiscountStoreMap(Map<Integer, Integer> discountStoreMap) {
        // Setting null is allowed, because the next getDiscountStoreMap call installs a fresh
        // empty map.
        this.discountStoreMap = discountStoreMap;
    }

    /**
     * 获取打折店面数据
     *
     * @return Map<Integer, Integer>
     */
    @Transient
    public Map<Integer, Integer> getDiscountMap() {
        if (discountMap == null) {
            synchronized (this) {
                if (discountMap == null) {
                    discountMap = new ConcurrentHashMap<>(8);
                }
            }
        }
        return discountMap;
    }

    /**
     * 设置打折店面数据
     *
     * @param discountMap
     */
    public void setDiscountMap(Map<Integer, Integer> discountMap) {
        // As with the store map, passing null here leads getDiscountMap to create an empty
        // ConcurrentHashMap on its next call.
        this.discountMap = discountMap;
    }

    /**
     * 获取打折店面刷新时间
     *
     * @return Date
     */
    @Transient
    public Date getDiscountStoreRefreshDate() {
        // This field has no lazy default, so the getter returns null until
        // setDiscountStoreRefreshDate is called.
        return discountStoreRefreshDate;
    }

    /**
     * 设置打折店面刷新时间
     *
     * @param discountStoreRefreshDate
     */
    public void setDiscountStoreRefreshDate(Date discountStoreRefreshDate) {
        this.discountStoreRefreshDate = discountStoreRefreshDate;
    }

}
