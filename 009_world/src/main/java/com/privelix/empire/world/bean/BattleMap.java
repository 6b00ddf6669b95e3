/*
 * Challenge-map configuration row that adds only a channel number, stored as a non-null short
 * column of precision 5.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 挑战地图
 */
@Entity
@Table(name = "tab_battle_map")
@BeanInfo(loadtype = 0)
public class BattleMap extends BaseBean {

    private static final long serialVersionUID = 1L;

    private short channel;

    @Basic
    @Column(name = "channel", nullable = false, precision = 5)
    public short getChannel() {
        return channel;
    }

    public void setChannel(short channel) {
        this.channel = channel;
    }

}
