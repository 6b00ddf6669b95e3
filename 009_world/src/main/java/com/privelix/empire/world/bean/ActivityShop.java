/*
 * Configuration row for one activity shop item, holding raw strings for the item, prices and times
 * plus two int limits. Some setters parse their string as they store it. Those for item,
 * normalPrice and killPrice build ServiceUtils.ParamInfo lists, and those for startTime and
 * endTime build Dates through DateUtil.constructDate. The derived getters therefore return
 * whatever the last setter call produced. price and killTime are kept only as text. The derived
 * values have no setters and are @Transient, so they are never mapped to columns.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.common.util.ServiceUtils;

import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 活动商店
 */
@Entity
@Table(name = "tab_activity_shop")
@BeanInfo(loadtype = 0)
public class ActivityShop extends BaseBean {

    private static final long serialVersionUID = 1L;

    /**
     * 物品
     */
    private String item;

    /**
     * 价格
     */
    private String price;

    /**
     * 原价
     */
    private String normalPrice;

    /**
     * 限时的折扣
     */
    private String killPrice;

    private String startTime;

    private String endTime;

    private String killTime;

    private int limitS;

    private int limitP;

    /**
     * Built by setItem; null until setItem is called.
     */
    private List<ServiceUtils.ParamInfo> itemList;

    /**
     * Built by setNormalPrice; null until it is called.
     */
    private List<ServiceUtils.ParamInfo> normalPriceList;

    /**
     * Built by setKillPrice; null until it is called.
     */
    private List<ServiceUtils.ParamInfo> killPriceList;

    /**
     * Built by setStartTime, and endDate by setEndTime; each is null until its setter runs.
     */
    private Date startDate;

    private Date endDate;

    @Basic
    @Column(name = "item")
    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
        // Parsing here keeps itemList in step with item; writing the item field any other way
        // would leave the list stale.
        itemList = ServiceUtils.parseParam(item);
    }

    @Basic
    @Column(name = "price")
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    @Basic
    @Column(name = "normal_price")
    public String getNormalPrice() {
        return normalPrice;
    }

    public void setNormalPrice(String normalPrice) {
        this.normalPrice = normalPrice;
        // Replaces normalPriceList on every call, so the list always matches the latest
        // normalPrice text.
        normalPriceList = ServiceUtils.parseParam(normalPrice);

    }

    @Basic
    @Column(name = "kill_price")
    public String getKillPrice() {
        return killPrice;
    }

    public void setKillPrice(String killPrice) {
        this.killPrice = killPrice;
        // Same rule as normalPrice: the parsed list follows each new killPrice value.
        killPriceList = ServiceUtils.parseParam(killPrice);
    }

    @Basic
    @Column(name = "startTime")
    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
        // The start date is rebuilt whenever startTime changes; the accepted format is whatever
        // DateUtil.constructDate parses.
        this.startDate = DateUtil.constructDate(startTime);
    }

    @Basic
    @Column(name = "endTime")
    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
        // endDate follows endTime the same way startDate follows startTime.
        this.endDate = DateUtil.constructDate(endTime);
    }

    @Basic
    @Column(name = "killTime")
    public String getKillTime() {
        return killTime;
    }

    public void setKillTime(String killTime) {
        this.killTime = killTime;
    }

    @Basic
    @Column(name = "limit_s")
    public int getLimitS() {
        return limitS;
    }

    public void setLimitS(int limitS) {
        this.limitS = limitS;
    }

    @Basic
    @Column(name = "limit_p")
    public int getLimitP() {
        return limitP;
    }

    public void setLimitP(int limitP) {
        this.limitP = limitP;
    }

    @Transient
    public List<ServiceUtils.ParamInfo> getItemList() {
        // Returns the list from the last setItem call, or null if setItem was never called.
        return itemList;
    }

    @Transient
    public List<ServiceUtils.ParamInfo> getNormalPriceList() {
        return normalPriceList;
    }

    @Transient
    public List<ServiceUtils.ParamInfo> getKillPriceList() {
        return killPriceList;
    }

    @Transient
    public Date getStartDate() {
        return startDate;
    }

    @Transient
    public Date getEndDate() {
        return endDate;
    }

}
