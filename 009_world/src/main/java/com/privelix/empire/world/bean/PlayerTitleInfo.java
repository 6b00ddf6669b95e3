/*
 * Per-player title data, kept in the cache and keyed by player id, with @BeanInfo declaring
 * maxcachesize = 5. It holds a display state, a list of FreeTitle claim records and the player's
 * PlayerTitle entries. Only player_id is a mapped column.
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
 * 玩家头衔基础信息
 *
 */
@Entity
@Table(name = "game_player_title_info")
@BeanInfo(loadtype = 1, maxcachesize = 5)
public class PlayerTitleInfo extends BaseExtBean {
    private static final long serialVersionUID = 1L;
    //玩家id
    private int playerId;
    //显示状态
    private int showState;
    //头衔领取状态信息
    private List<FreeTitle> freeTitleList = new ArrayList<>();
    //玩家拥有的称号信息
    private List<PlayerTitle> playerTitleList;

    @Column(name = "player_id", precision = 4)
    @Basic
    @CacheKey(playerid = true)
    public int getPlayerId() {
        return playerId;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }

    @Transient
    public int getShowState() {
        return showState;
    }

    public void setShowState(int showState) {
        this.showState = showState;
    }

    @Transient
    public List<FreeTitle> getFreeTitleList() {
        return freeTitleList;
    }

    public void setFreeTitleList(List<FreeTitle> freeTitleList) {
        this.freeTitleList = freeTitleList;
    }

    @Transient
    public List<PlayerTitle> getPlayerTitleList() {
        return playerTitleList;
    }

    public void setPlayerTitleList(List<PlayerTitle> playerTitleList) {
        this.playerTitleList = playerTitleList;
    }
}
