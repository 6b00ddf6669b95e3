/*
 * Per-player record in game_chum_info, keyed by player id, holding a set of other player ids.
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

@Entity
@Table(name = "game_chum_info")
@BeanInfo(loadtype = 1)
public class ChumInfo extends BaseExtBean {
	private static final long serialVersionUID = 1L;
	/** 玩家ID **/
	private int playerId;
	/**
	 * The set is Transient, so it is not a mapped column; it starts empty for each new instance
	 * and changes only through setChumSet or the returned set. Duplicate ids collapse because it
	 * is a set.
	 */
	private Set<Integer> chumSet = new HashSet<Integer>();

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
	public Set<Integer> getChumSet() {
		return chumSet;
	}
	public void setChumSet(Set<Integer> chumSet) {
		this.chumSet = chumSet;
	}
	
}
