/*
 * Stores one footmark upgrade level, keyed by level: a cost string, a success probability, a
 * property-increase string and a blessing value. Two transient lookups read the strings through
 * ServiceUtils.parseParam. The property string is parsed on first use and cached in propertyList,
 * while the cost string is parsed anew on each getCost(int) call.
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
@Table(name = "tab_footmark_upgrade")
@BeanInfo(loadtype = 0)
public class FootmarkUpgrade extends BaseBean {
    private static final long serialVersionUID = 1L;

    private short level; // 等级
    private String cost; // 升级消耗材料
    private short probability; // 升级成功概率
    private String property; // 属性增加值
    private short blessing; // 升级祝福值

    /**
     * Filled lazily by getProperty(byte) from the property column, then reused by later calls on
     * the same instance.
     */
    private List<ParamInfo> propertyList = null;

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
    @Column(name = "cost", length = 100)
    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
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
    @Column(name = "property")
    public String getProperty() {
        return property;
    }

    @Basic
    @Column(name = "blessing")
    public short getBlessing() {
        return blessing;
    }

    public void setBlessing(short blessing) {
        this.blessing = blessing;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    /**
     * Scans the cached entries in order and returns the value of the first one whose key equals
     * type, else 0. A key absent from the string and a key stored with value 0 both yield 0.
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

    /**
     * Returns the cost entry at index, or null past the end; with a single cost entry, index 0
     * returns it and index 1 returns null.
     */
    @Transient
    public ParamInfo getCost(int index) {
        List<ParamInfo> list = ServiceUtils.parseParam(getCost());
        if (list.size() > index) {
            return list.get(index);
        }
        return null;
    }
}
