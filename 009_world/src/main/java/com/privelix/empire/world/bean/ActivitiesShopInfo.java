/*
 * Keeps the runtime state of one activity shop: how many each player has bought, when it was last
 * refreshed, a shared limit counter and a send flag. The counter is an AtomicInteger changed
 * through increment, decrement and resetNum, so concurrent updates need no lock. Each of those
 * three needs setLimitNum to have been called first, because limitNum starts null and would throw
 * NullPointerException. Every getter except getShopId is @Transient.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseExtBean;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 活动商店
 */
@Entity
@Table(name = "game_activities_shop_info")
@BeanInfo(loadtype = 0)
public class ActivitiesShopInfo extends BaseExtBean {
    private static final long serialVersionUID = 1L;
    /**
     * 商店id
     */
    private int shopId;

    /**
     * 存放购买玩家id和总数目
     */
    private Map<Integer, Integer> playerIdAndNum = new ConcurrentHashMap<>();

    /**
     * 刷新日期
     */
    private Date refreshDate;

    /**
     * 限量
     */
    private AtomicInteger limitNum;

    /**
     * 发送标记
     */
    private int send;

    public ActivitiesShopInfo() {
    }

    /**
     * shopId is the cache key for this bean (declared with playerid = true) and maps to column
     * shopId.
     */
    @Basic
    @CacheKey(playerid = true)
    @Column(name = "shopId", precision = 4)
    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    @Transient
    public Map<Integer, Integer> getPlayerIdAndNum() {
        // Maps a player id to the total that player has bought.
        return playerIdAndNum;
    }

    public void setPlayerIdAndNum(Map<Integer, Integer> playerIdAndNum) {
        this.playerIdAndNum = playerIdAndNum;
    }

    @Transient
    public Date getRefreshDate() {
        return refreshDate;
    }

    public void setRefreshDate(Date refreshDate) {
        this.refreshDate = refreshDate;
    }

    @Transient
    public AtomicInteger getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(AtomicInteger limitNum) {
        this.limitNum = limitNum;
    }

    @Transient
    public int increment() {
        // Returns the value after the change, e.g. 4 becomes 5 and 5 is returned, so each caller
        // sees the result of its own update even under contention.
        return limitNum.incrementAndGet();
    }

    @Transient
    public int decrement() {
        return limitNum.decrementAndGet();
    }

    @Transient
    public void resetNum() {
        // Sets only the counter back to zero; playerIdAndNum and refreshDate are left as they are.
        limitNum.set(0);
    }

    @Transient
    public int getSend() {
        return send;
    }

    public void setSend(int send) {
        this.send = send;
    }
}
