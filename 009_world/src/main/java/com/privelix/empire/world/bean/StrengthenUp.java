/*
 * Holds one row of tab_strengthen_up, keyed in the cache by quality and level. getCost(int)
 * reparses the cost string on every call and returns the entry at a position or null.
 * getProperty(byte) parses the property string once, keeps the list, and searches it by key.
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
 * 强化升级表
 */
@Entity
@Table(name = "tab_strengthen_up")
@BeanInfo(loadtype = 0)
public class StrengthenUp extends BaseBean {

    private static final long serialVersionUID = 1L;

    private byte quality;

    private short level;

    private String cost;

    private String property;

    /**
     * Null until the first getProperty(byte) call; once filled it is not rebuilt, so setProperty
     * must run before that call.
     */
    private List<ServiceUtils.ParamInfo> propertyList = null;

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
    @Column(name = "cost")
    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    @Basic
    @Column(name = "property")
    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    @Transient
    public ServiceUtils.ParamInfo getCost(int index) {
        List<ServiceUtils.ParamInfo> list = ServiceUtils.parseParam(getCost());
        // An index past the end returns null, and a negative index throws from list.get.
        if (list.size() > index) {
            return list.get(index);
        }
        return null;
    }

    @Transient
    public int getProperty(byte type) {
        if (propertyList == null) {
            propertyList = ServiceUtils.parseParam(getProperty());
        }
        // Linear scan: the first entry whose key equals type wins, and 0 comes back when none
        // matches, so a missing property reads as zero.
        for (ServiceUtils.ParamInfo info : propertyList) {
            if (info.getKey() == type) {
                return info.getValue();
            }
        }
        return 0;
    }

}
