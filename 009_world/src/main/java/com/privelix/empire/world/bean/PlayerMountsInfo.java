/*
 * Holds the list of mounts belonging to one player. playerId is the only JPA-mapped column, and
 * the list getter is @Transient. The no-argument constructor starts the list empty, so callers can
 * add mounts without a null check unless a setter has replaced the list with null.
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

@Entity
@Table(name = "game_player_mounts_info")
@BeanInfo(loadtype=1)
public class PlayerMountsInfo extends BaseExtBean{

	private static final long serialVersionUID = 1L;
	
	//玩家id
	private int playerId;

	//坐骑list
	List<PlayerMounts> playerMountsList;
	
	public PlayerMountsInfo(){
		playerMountsList = new ArrayList<>();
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
	public List<PlayerMounts> getPlayerMountsList() {
		// Returns the live list, not a copy, so adding or removing mounts changes this object
		// directly.
		return playerMountsList;
	}

	public void setPlayerMountsList(List<PlayerMounts> playerMountsList) {
		this.playerMountsList = playerMountsList;
	}
}
