/*
 * Per-player record kept in the cache and keyed by player id. It holds two int columns, pushhuoli
 * and pushmarry, each paired with a XingePushObject. Both ints are persisted columns, while the
 * two objects are @Transient.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseExtBean;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@BeanInfo
@Table(name = "game_player_xinge")
public class PlayerXinge extends BaseExtBean {
    private static final long serialVersionUID = 1L;
    private int playerId;
    private int pushhuoli;
    private int pushmarry;

    /**
     * Both objects are created with the record, so their getters return non-null values unless a
     * setter passes null.
     */
    private XingePushObject huoliobj = new XingePushObject();
    private XingePushObject marryobj = new XingePushObject();

    @Column(name = "player_id")
    @Basic
    @CacheKey(playerid = true)
    public int getPlayerId() {
        return playerId;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }

    @Basic
    @CacheKey
    @Column(name = "pushhuoli")
    public int getPushhuoli() {
        return pushhuoli;
    }

    public void setPushhuoli(int pushhuoli) {
        this.pushhuoli = pushhuoli;
    }

    @Basic
    @CacheKey
    @Column(name = "pushmarry")
    public int getPushmarry() {
        return pushmarry;
    }

    public void setPushmarry(int pushmarry) {
        this.pushmarry = pushmarry;
    }

    @Transient
    public XingePushObject getHuoliobj() {
        return huoliobj;
    }

    public void setHuoliobj(XingePushObject huoliobj) {
        this.huoliobj = huoliobj;
    }

    @Transient
    public XingePushObject getMarryobj() {
        return marryobj;
    }

    public void setMarryobj(XingePushObject marryobj) {
        this.marryobj = marryobj;
    }

}
