/*
 * Describes one footmark item, keyed by item ID, with its obtain-way and property strings stored
 * as raw columns. Transient helpers turn those strings into ParamInfo lists through
 * ServiceUtils.parseParam. The way string is parsed again on every index lookup, while the
 * property string is parsed once into a field that getPropertyList and getProperty(byte) share.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseBean;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.common.util.ServiceUtils.ParamInfo;

import java.util.List;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "tab_footmark")
@BeanInfo(loadtype = 0)
public class Footmark extends BaseBean {
    private static final long serialVersionUID = 1L;

    private int itemId; // 物品ID
    private String way; // 获得途径
    private String property; // 属性、作用

    /**
     * Stays null until getPropertyList or getProperty(byte) first runs; whichever runs first fills
     * it from the property column, and both then use this one list.
     */
    private List<ParamInfo> propertyList = null;

    @Basic
    @CacheKey
    @Column(name = "item_id")
    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    @Basic
    @Column(name = "way", length = 100)
    public String getWay() {
        return way;
    }

    public void setWay(String way) {
        this.way = way;
    }

    @Basic
    @Column(name = "property")
    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    /**
     * Returns the value of the entry at index, or 0 when index is at or past the list size; for
     * example, a two-entry way string gives 0 for index 2.
     */
    @Transient
    public int getWayByIndex(int index) {
        List<ParamInfo> list = ServiceUtils.parseParam(getWay());
        if (list.size() > index) {
            return list.get(index).getValue();
        }
        return 0;
    }

    @Transient
    public List<ParamInfo> getPropertyList() {
        if (propertyList == null) {
            propertyList = ServiceUtils.parseParam(getProperty());
        }
        return propertyList;
    }

    /**
     * Returns the value of the first entry whose key equals type, or 0 when no key matches, so a
     * missing key and a stored 0 look the same.
     */
    @Transient
    public int getProperty(byte type) {
        if (propertyList == null) {
            propertyList = ServiceUtils.parseParam(getProperty());
        }

        for (ParamInfo info : propertyList) {
            if (info.getKey() == type) {
                return info.getValue();
            }
        }

        return 0;
    }
}
