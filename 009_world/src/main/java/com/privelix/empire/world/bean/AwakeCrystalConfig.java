/*
 * Awakening-crystal configuration row holding the experience needed, property text and talent
 * points gained, each read from its own column through plain getters and setters.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tab_awake_crystal")
@BeanInfo(loadtype = 0)
public class AwakeCrystalConfig extends BaseBean {

    private static final long serialVersionUID = 1L;

    private int needExp;

    private String addProperty;

    private int gainTalentPoint;

    @Column(name = "need_exp")
    public int getNeedExp() {
        return needExp;
    }

    @Column(name = "add_property")
    public String getAddProperty() {
        return addProperty;
    }

    /**
     * gainTalentPoint maps to column talent_point, and addProperty maps to add_property.
     */
    @Column(name = "talent_point")
    public int getGainTalentPoint() {
        return gainTalentPoint;
    }

    public void setNeedExp(int needExp) {
        this.needExp = needExp;
    }

    public void setAddProperty(String addProperty) {
        this.addProperty = addProperty;
    }

    public void setGainTalentPoint(int gainTalentPoint) {
        this.gainTalentPoint = gainTalentPoint;
    }
}
