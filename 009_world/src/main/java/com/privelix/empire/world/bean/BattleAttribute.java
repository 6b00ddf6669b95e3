/*
 * Battle-type attribute adjustment row: a battle type, property text and an integer zs_property
 * value. battleType is read from the column named type, not one named after the field.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 战斗时属性调整系数
 */
@Entity
@Table(name = "tab_battle_attribute")
@BeanInfo(loadtype = 0)
public class BattleAttribute extends BaseBean {

    private static final long serialVersionUID = 1L;

    private int battleType;

    private String property;
    private int    zsProperty;

    @Column(name = "type")
    public int getBattleType() {
        return battleType;
    }

    public void setBattleType(int battleType) {
        this.battleType = battleType;
    }

    @Column(name = "property")
    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    @Column(name = "zs_property")
    public int getZsProperty() {
        return zsProperty;
    }

    public void setZsProperty(int zsProperty) {
        this.zsProperty = zsProperty;
    }
}
