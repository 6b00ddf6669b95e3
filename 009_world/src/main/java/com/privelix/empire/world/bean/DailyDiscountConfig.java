/*
 * Holds one row of the daily discount table as a cached entity, with each getter's annotations
 * mapping a column onto a field. The day column is the cache key, so a row is found by its day.
 * The reward, original price and current price stay as raw strings, while the VIP level range
 * column is turned into a SingleProperty by StringToSinglePropertyConverter on load. Setters only
 * store values and do no checking.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseBean;
import com.privelix.empire.world.common.converter.SingleProperty;
import com.privelix.empire.world.common.converter.StringToSinglePropertyConverter;

import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 折扣配置
 */
@Entity
@Table(name = "tab_daily_discount")
@BeanInfo(loadtype = 0)
public class DailyDiscountConfig extends BaseBean {

    private static final long serialVersionUID = 1L;

    /**
     * Cache key of the row; two rows with the same day would map to the same key.
     */
    private int day;

    /**
     * 奖励
     */
    private String reward;

    /**
     * 原价
     */
    private String oPrice;

    /**
     * 现价
     */
    private String price;

    /**
     * vip等级
     */
    private int needVipLv;

    /**
     * 要求vip等级范围
     */
    private SingleProperty genVipLvRange;

    /**
     * 可购买次数
     */
    private int numLimit;

    @Column(name = "day")
    @CacheKey
    public int getDay() {
        return day;
    }

    @Column(name = "reward")
    public String getReward() {
        return reward;
    }

    @Column(name = "o_price")
    public String getoPrice() {
        return oPrice;
    }

    @Column(name = "price")
    public String getPrice() {
        return price;
    }

    @Column(name = "need_vip")
    public int getNeedVipLv() {
        return needVipLv;
    }

    /**
     * The converter builds the SingleProperty from the stored column text, so the gen_vip_range
     * column must be in the format StringToSinglePropertyConverter reads.
     */
    @Column(name = "gen_vip_range")
    @Convert(converter = StringToSinglePropertyConverter.class)
    public SingleProperty getGenVipLvRange() {
        return genVipLvRange;
    }

    @Column(name = "num_limit")
    public int getNumLimit() {
        return numLimit;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public void setoPrice(String oPrice) {
        this.oPrice = oPrice;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setNeedVipLv(int needVipLv) {
        this.needVipLv = needVipLv;
    }

    public void setGenVipLvRange(SingleProperty genVipLvRange) {
        this.genVipLvRange = genVipLvRange;
    }

    public void setNumLimit(int numLimit) {
        this.numLimit = numLimit;
    }
}
