/*
 * Maps tab_button_info rows to two short level thresholds, show_level and open_level, with nothing
 * beyond getters and setters.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tab_button_info")
@BeanInfo(loadtype = 0)
public class ButtonInfo extends BaseBean {

    private static final long serialVersionUID = 1L;

    /**
     * Both levels are shorts, so table values above 32767 cannot fit in these fields.
     */
    private short showLevel;
    private short openLevel;

    @Basic
    @Column(name = "show_level")
    public short getShowLevel() {
        return showLevel;
    }

    public void setShowLevel(short showLevel) {
        this.showLevel = showLevel;
    }

    @Basic
    @Column(name = "open_level")
    public short getOpenLevel() {
        return openLevel;
    }

    public void setOpenLevel(short openLevel) {
        this.openLevel = openLevel;
    }
}
