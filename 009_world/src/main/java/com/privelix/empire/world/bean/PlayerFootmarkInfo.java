/*
 * Per-player cache entity holding that player's footmark list and the id in use, keyed for the
 * cache by player id. Only player_id is mapped as a JPA column; the list and the in-use value are
 * marked @Transient, so JPA does not map them.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseExtBean;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 战马信息
 */
@Entity
@Table(name = "game_player_footmark_info")
@BeanInfo(loadtype = 1)
public class PlayerFootmarkInfo extends BaseExtBean {
    private static final long serialVersionUID = 1L;
    /** 玩家ID */
    private int playerId;
    /**战马列表**/
    List<PlayerFootmark> playerFootmarkList;
    private int useFootmark;

    /**
     * Starts with an empty list so a fresh instance can be appended to at once;
     * setPlayerFootmarkList can still replace it, even with null.
     */
    public PlayerFootmarkInfo(){
        playerFootmarkList=new ArrayList<>();
    }

    @Basic
    @Column(name = "player_id")
    @CacheKey(playerid = true)
    public int getPlayerId() {
        return playerId;
    }
    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }
    @Transient
    public List<PlayerFootmark> getPlayerFootmarkList() {
        return playerFootmarkList;
    }

    public void setPlayerFootmarkList(List<PlayerFootmark> playerFootmarkList) {
        this.playerFootmarkList = playerFootmarkList;
    }

    @Transient
    public int getUseFootmark() {
        return useFootmark;
    }

    public void setUseFootmark(int useFootmark) {
        this.useFootmark = useFootmark;
    }
}
