/*
 * Maps one discount store entry: the item and the price as SingleProperty values converted from
 * their columns, a weight, and start and end times kept as text. getStartDate and getEndDate parse
 * that text with the pattern yyyy-MM-dd HH:mm:ss on first use and cache the Date. The Date setters
 * can replace a cached value directly.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;
import com.privelix.empire.world.common.converter.SingleProperty;
import com.privelix.empire.world.common.converter.StringToSinglePropertyConverter;
import com.privelix.empire.world.common.util.DateUtil;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 折扣商店
 */
@Entity
@Table(name = "tab_discount_store")
@BeanInfo(loadtype = 0)
public class DiscountStore extends BaseBean {

    private static final long serialVersionUID = 1L;

    /**
     * 物品
     */
    private SingleProperty item;

    /**
     * 价格
     */
    private SingleProperty price;

    /**
     * 权重
     */
    private int weight;

    /**
     * 折扣开始时间
     */
    private String startDateStr;

    /**
     * 折扣结束时间
     */
    private String endDateStr;

    /**
     * 折扣开始日期
     */
    private Date startDate;

    /**
     * 折扣结束日期
     */
    private Date endDate;

    @Column(name = "item")
    @Convert(converter = StringToSinglePropertyConverter.class)
    public SingleProperty getItem() {
        return item;
    }

    @Column(name = "money")
    @Convert(converter = StringToSinglePropertyConverter.class)
    public SingleProperty getPrice() {
        return price;
    }

    /**
     * The field and column names differ here: weight is read from the column named tool, and price
     * from the column named money.
     */
    @Column(name = "tool")
    public int getWeight() {
        return weight;
    }

    @Column(name = "time")
    public String getStartDateStr() {
        return startDateStr;
    }

    @Column(name = "time2")
    public String getEndDateStr() {
        return endDateStr;
    }

    @Transient
    public Date getStartDate() {
        // Parses only while the cached Date is null, so if DateUtil.parse returns null the text is
        // parsed again on the next call; a Date set through setStartDate takes precedence over
        // startDateStr.
        if (startDate == null) {
            startDate = DateUtil.parse(this.startDateStr, "yyyy-MM-dd HH:mm:ss");
        }
        return startDate;
    }

    @Transient
    public Date getEndDate() {
        // Follows the same lazy rule as the start date, reading the text from the time2 column.
        if (endDate == null) {
            endDate = DateUtil.parse(this.endDateStr, "yyyy-MM-dd HH:mm:ss");
        }
        return endDate;
    }


    public void setItem(SingleProperty item) {
        this.item = item;
    }

    public void setPrice(SingleProperty price) {
        this.price = price;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    /**
     * Changing the text after a Date has been cached does not clear the cache, so getStartDate
     * keeps returning the old Date.
     */
    public void setStartDateStr(String startDateStr) {
        this.startDateStr = startDateStr;
    }

    public void setEndDateStr(String endDateStr) {
        this.endDateStr = endDateStr;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }
}
