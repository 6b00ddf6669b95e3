/*
 * Holds one row of the football-quiz card exchange table: the item for male players, the item for
 * female players, a cost and a per-day exchange cap. The values are kept exactly as loaded, with
 * no parsing here.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 世界杯集卡商城
 *
 */
@Entity
@Table(name = "tab_football_quiz_market")
@BeanInfo(loadtype = 0)
public class FootballQuizMarket extends BaseBean {

    /**
     * 男性可兑换物品
     */
    private String itemBoy;
    /**
     * 女性可兑换物品
     */
    private String itemGirl;
    /**
     * 花费
     */
    private String cost;
    /**
     * 单日兑换限制
     */
    private int dayLimitNum;

    /**
     * Mapping annotations sit on the getters, so JPA uses property access. Column names differ
     * from property names; for example, itemBoy maps to store_boy and dayLimitNum to day_limit.
     */
    @Column(name = "store_boy")
    public String getItemBoy() {
        return itemBoy;
    }

    @Column(name = "store_girl")
    public String getItemGirl() {
        return itemGirl;
    }

    @Column(name = "cost")
    public String getCost() {
        return cost;
    }

    @Column(name = "day_limit")
    public int getDayLimitNum() {
        return dayLimitNum;
    }

    public void setItemBoy(String itemBoy) {
        this.itemBoy = itemBoy;
    }

    public void setItemGirl(String itemGirl) {
        this.itemGirl = itemGirl;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setDayLimitNum(int dayLimitNum) {
        this.dayLimitNum = dayLimitNum;
    }

}
