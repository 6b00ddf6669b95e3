/*
 * Carries the single building_num column of tab_home_building_limit as the unparsed string
 * limitStr; any splitting into per-building counts happens in code that reads it.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tab_home_building_limit")
@BeanInfo(loadtype = 0)
public class BuildingNumLimit extends BaseBean {

    private static final long serialVersionUID = 1L;
    private String limitStr;

    @Column(name = "building_num")
    public String getLimitStr() {
        return limitStr;
    }

    public void setLimitStr(String limitStr) {
        this.limitStr = limitStr;
    }
}
