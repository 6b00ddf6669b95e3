/*
 * Holds one row of tab_suit, cached by suit type, with a target value and a property string that
 * getProperty(byte) turns into a value per property key.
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
 * 套装属性表
 */
@Entity
@Table(name = "tab_suit")
@BeanInfo(loadtype = 0)
public class Suit extends BaseBean {

    private static final long serialVersionUID = 1L;

    private byte suitType;

    private short target;

    private String property;

    /**
     * Filled from property on the first getProperty(byte) call and kept afterwards, so a later
     * setProperty does not change what that method returns.
     */
    private List<ServiceUtils.ParamInfo> propertyList = null;

    @Basic
    @CacheKey
    @Column(name = "suit_type")
    public byte getSuitType() {
        return suitType;
    }

    public void setSuitType(byte suitType) {
        this.suitType = suitType;
    }

    @Basic
    @Column(name = "target")
    public short getTarget() {
        return target;
    }

    public void setTarget(short target) {
        this.target = target;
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
    public int getProperty(byte type) {
        if (propertyList == null) {
            propertyList = ServiceUtils.parseParam(getProperty());
        }
        // Returns the value of the first entry whose key equals type, or 0 if none matches, which
        // callers cannot tell apart from a stored zero.
        for (ServiceUtils.ParamInfo info : propertyList) {
            if (info.getKey() == type) {
                return info.getValue();
            }
        }
        return 0;
    }

}
