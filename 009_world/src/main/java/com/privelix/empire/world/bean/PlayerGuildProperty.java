/*
 * Per-player cache entity for guild-related attributes, keyed by player id, with a string-keyed
 * level map and an int-keyed attribute map; only player_id is mapped as a JPA column.
 */
package com.privelix.empire.world.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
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

@Entity
@Table(name = "game_player_guild_property")
@BeanInfo(loadtype = 1)
public class PlayerGuildProperty extends BaseExtBean{
    private static final long serialVersionUID = 1L;
    private int playerId;
    /**玩家属性等级**/
    private Map<String,Integer> propertyLevel;
    /**玩家属性**/
    private Map<Integer,Integer> propertyMap=new HashMap<Integer,Integer>();


    @Basic
    @CacheKey(playerid = true)
    @Column(name = "player_id" ,precision=4)
    public int getPlayerId() {
        return playerId;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }
    /**
     * propertyLevel has no initializer, so this returns null until setPropertyLevel is called.
     */
    @Transient
    public Map<String, Integer> getPropertyLevel() {
        return propertyLevel;
    }

    public void setPropertyLevel(Map<String, Integer> propertyLevel) {
        this.propertyLevel = propertyLevel;
    }
    /**
     * JsonIgnore on the getter makes Jackson skip propertyMap both when writing and when reading,
     * so after a JSON round trip it holds only what is put in after loading.
     */
    @Transient
    @JsonIgnore
    public Map<Integer, Integer> getPropertyMap() {
        return propertyMap;
    }

    public void setPropertyMap(Map<Integer, Integer> propertyMap) {
        this.propertyMap = propertyMap;
    }
}
