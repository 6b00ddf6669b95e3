/*
 * Maps a game_player_achievement_info row that ties one player id, marked as the cache key, to
 * that player's list of PlayerAchievement entries.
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
 * 游戏数据表 game_player_achievement_info 实体
 */
@Entity
@Table(name = "game_player_achievement_info")
@BeanInfo(loadtype = 1)
public class PlayerAchievementInfo extends BaseExtBean {

    private static final long serialVersionUID = 1L;

    /**
     * 玩家id
     */
    private int playerId;

    /**
     * 成就列表
     */
    private List<PlayerAchievement> playerAchievementList = new ArrayList<>();

    @Basic
    @CacheKey(playerid = true)
    @Column(name = "player_id", precision = 4)
    public int getPlayerId() {
        return playerId;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }

    @Transient
    public List<PlayerAchievement> getPlayerAchievementList() {
        return playerAchievementList;
    }

    public void setPlayerAchievementList(List<PlayerAchievement> playerAchievementList) {
        this.playerAchievementList = playerAchievementList;
    }

}
