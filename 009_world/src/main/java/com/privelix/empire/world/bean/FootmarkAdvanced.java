/*
 * Stores one footmark advancement level, keyed by level: a material cost string, a success
 * probability, a property rate, a blessing value and a required level. Only the cost string is
 * parsed, through ServiceUtils.parseParam, and it is parsed afresh on each getCost(int) call;
 * every other value is returned as stored.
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
@Table(name = "tab_footmark_advanced")
@BeanInfo(loadtype = 0)
public class FootmarkAdvanced extends BaseBean {
    private static final long serialVersionUID = 1L;

    private short level; // 等级
    private String cost; // 成功升级消耗的材料
    /**
     * Probability, property rate, blessing and need level are shorts, so their column values must
     * fit in -32768..32767.
     */
    private short probability; // 成功概率
    private short propertyRate; // 属性提升百分比
    private short blessing; // 祝福值
    private short needLevel;

    private List<ParamInfo> propertyRateList = null;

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
    @Column(name = "probability")
    public short getProbability() {
        return probability;
    }

    public void setProbability(short probability) {
        this.probability = probability;
    }

    @Basic
    @Column(name = "property_rate")
    public short getPropertyRate() {
        return propertyRate;
    }

    public void setPropertyRate(short propertyRate) {
        this.propertyRate = propertyRate;
    }

    @Basic
    @Column(name = "blessing")
    public short getBlessing() {
        return blessing;
    }

    public void setBlessing(short blessing) {
        this.blessing = blessing;
    }

    @Basic
    @Column(name = "need_level")
    public short getNeedLevel() {
        return needLevel;
    }

    public void setNeedLevel(short needLevel) {
        this.needLevel = needLevel;
    }

    /**
     * Parses the cost column on every call and returns the ParamInfo at index, or null when index
     * is not below the list size. For example, with three cost entries index 2 returns the last
     * entry and index 3 returns null, so callers must check for null before use.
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
