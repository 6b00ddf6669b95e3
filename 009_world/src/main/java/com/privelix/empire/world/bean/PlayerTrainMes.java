/*
 * Per-player training progress, kept in the cache and keyed by player id. It holds the ids of
 * completed trainings in a set, so marking the same training twice leaves a single entry. The set
 * is @Transient, starts empty and is returned live by its getter.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseExtBean;

import java.util.HashSet;
import java.util.Set;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 玩家训练数据对象
 */
@Entity
@BeanInfo
@Table(name = "game_player_train")
public class PlayerTrainMes extends BaseExtBean {
    private static final long serialVersionUID = 1L;
    //玩家id
    private int playerId;
    //已完成的训练编号
    private Set<Integer> completeIds = new HashSet<>();

    @Column(name = "player_id")
    @Basic
    @CacheKey(playerid = true)
    public int getPlayerId() {
        return playerId;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }

    @Transient
    public Set<Integer> getCompleteIds() {
        return completeIds;
    }

    public void setCompleteIds(Set<Integer> completeIds) {
        this.completeIds = completeIds;
    }

}
