/*
 * Holds one player's badge collection as a map from a byte key to an integer. The map starts
 * empty. Only the player id is column-mapped, and the badge map is an @Transient property.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseExtBean;

import java.util.HashMap;
import java.util.Map;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 玩家徽章
 */

@Entity
@Table(name = "game_player_badge_info")
@BeanInfo(loadtype = 1)
public class PlayerBadge extends BaseExtBean {

    /**
     * 玩家ID
     */
    private int playerId;

    /**
     * 玩家徽章库
     */
    private Map<Byte, Integer> playerBadgeInfo = new HashMap<>();


    @Basic
    @CacheKey(playerid = true)
    @Column(name = "player_id")
    public int getPlayerId() {
        return playerId;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }

    /**
     * Returns the live map, so callers add or remove badges in place. A plain HashMap is not safe
     * for concurrent mutation.
     */
    @Transient
    public Map<Byte, Integer> getPlayerBadgeInfo() {
        return playerBadgeInfo;
    }

    public void setPlayerBadgeInfo(Map<Byte, Integer> playerBadgeInfo) {
        this.playerBadgeInfo = playerBadgeInfo;
    }
}
