/*
 * Maps one tab_christmas_gift_lottery row, an item id and count with separate rates for free and
 * diamond draws. It also supplies the two Redis key names used by the Christmas feature.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;
import com.privelix.empire.world.Server;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tab_christmas_gift_lottery")
@BeanInfo(loadtype = 0)
public class ChristmasGiftLotteryConfig extends BaseBean {

    private static final long serialVersionUID = 1L;

    private int itemId;
    private int num;
    private int freeRate;
    private int diamondRate;

    @Basic
    @Column(name = "item_id")
    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    @Basic
    @Column(name = "num")
    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    @Basic
    @Column(name = "free_rate")
    public int getFreeRate() {
        return freeRate;
    }

    public void setFreeRate(int freeRate) {
        this.freeRate = freeRate;
    }

    @Basic
    @Column(name = "diamond_rate")
    public int getDiamondRate() {
        return diamondRate;
    }

    public void setDiamondRate(int diamondRate) {
        this.diamondRate = diamondRate;
    }

    /**
     * Both keys are prefixed with the server id from Server.config, so servers that share one
     * Redis keep separate data. The cache key names the hash that ChristmasCache.valueOf reads,
     * with one field per player.
     */
    public static String getServerIntegrationKey() {
        return Server.config.getServerId() + ":christmas_integration";
    }

    public static String getChristmasCacheKey() {
        return Server.config.getServerId() + ":christmas_cache";
    }
}
