/*
 * Holds the buff entries of one player as a list of PlayerBuffInfo that starts empty. The player
 * id is the single column-mapped, cache-keyed property. The list is exposed through @Transient
 * accessors.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseExtBean;
import com.privelix.empire.world.buff.PlayerBuffInfo;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 玩家的buff信息
 */
@BeanInfo
@Entity
@Table(name = "game_player_buff")
public class PlayerBuff extends BaseExtBean {

    private static final long serialVersionUID = 1L;

    private int playerId;//玩家Id

    /**
     * The list starts empty and is never null unless setPbfList(null) is called.
     */
    private List<PlayerBuffInfo> pbfList = new ArrayList<PlayerBuffInfo>();


    @Basic
    @CacheKey(playerid = true)
    @Column(name = "player_id")
    public int getPlayerId() {
        return playerId;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }

    @Transient
    public List<PlayerBuffInfo> getPbfList() {
        return pbfList;
    }

    /**
     * Replaces the whole list by reference. The old list is dropped rather than merged.
     */
    @Transient
    public void setPbfList(List<PlayerBuffInfo> pbfList) {
        this.pbfList = pbfList;
    }
}
