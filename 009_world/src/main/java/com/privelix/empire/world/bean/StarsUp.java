/*
 * Holds one row of tab_stars_up, looked up in the cache by quality together with level, the two
 * getters marked @CacheKey. Most getters map a column directly; getCost(int) is the one derived
 * accessor, which parses the cost string through ServiceUtils.parseParam on every call, keeping no
 * result, and picks one entry by position.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseBean;
import com.privelix.empire.world.common.util.ServiceUtils;

import java.util.List;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 升星表
 */
@Entity
@Table(name = "tab_stars_up")
@BeanInfo(loadtype = 0)
public class StarsUp extends BaseBean {

    private static final long serialVersionUID = 1L;

    private short level;

    private int itemId;

    private int num;

    private boolean isDemote;

    private short probability;

    private int propertyRate;

    private short miss;

    private String cost;

    private byte quality;

    /**
     * The field is named itemId1_id, but its getter and setter are getItemId1 and setItemId1, so
     * the mapped property is itemId1 and its column is item1_id.
     */
    private int itemId1_id;

    private int num1;

    @Basic
    @CacheKey
    @Column(name = "quality")
    public byte getQuality() {
        return quality;
    }

    public void setQuality(byte quality) {
        this.quality = quality;
    }

    @Basic
    @CacheKey
    @Column(name = "level")
    public short getLevel() {
        return level;
    }

    public void setLevel(short level) {
        this.level = level;
    }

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

    /**
     * The isDemote and setDemote pair makes the bean property demote, while the column keeps the
     * name isDemote.
     */
    @Basic
    @Column(name = "isDemote")
    public boolean isDemote() {
        return isDemote;
    }

    public void setDemote(boolean isDemote) {
        this.isDemote = isDemote;
    }

    @Basic
    @Column(name = "probability")
    public short getProbability() {
        return probability;
    }

    public void setProbability(short probability) {
        this.probability = probability;
    }

    @Basic
    @Column(name = "property_rate")
    public int getPropertyRate() {
        return propertyRate;
    }

    public void setPropertyRate(int propertyRate) {
        this.propertyRate = propertyRate;
    }

    @Basic
    @Column(name = "miss")
    public short getMiss() {
        return miss;
    }

    public void setMiss(short miss) {
        this.miss = miss;
    }

    @Basic
    @Column(name = "cost")
    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    /**
     * @return the itemId1
     */
    @Basic
    @Column(name = "item1_id")
    public int getItemId1() {
        return itemId1_id;
    }

    /**
     * @param itemId1_id
     *            the itemId1 to set
     */
    public void setItemId1(int itemId1_id) {
        this.itemId1_id = itemId1_id;
    }

    /**
     * @return the num1
     */
    @Basic
    @Column(name = "num1")
    public int getNum1() {
        return num1;
    }

    /**
     * @param num1
     *            the num1 to set
     */
    public void setNum1(int num1) {
        this.num1 = num1;
    }

    @Transient
    public ServiceUtils.ParamInfo getCost(int index) {
        List<ServiceUtils.ParamInfo> list = ServiceUtils.parseParam(getCost());
        // Past the end it returns null: if cost parses to two entries, index 1 gives the second
        // and index 2 gives null; a negative index passes this check and makes list.get throw
        // IndexOutOfBoundsException.
        if (list.size() > index) {
            return list.get(index);
        }
        return null;
    }

}
