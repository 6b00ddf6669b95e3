/*
 * Maps one player's guild task progress to game_guild_member_task, with @CacheKey on the playerId
 * getter. The reward set and the type-to-count map are @Transient and exist only on the object.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseExtBean;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "game_guild_member_task")
@BeanInfo(loadtype = 1)
public class GuildMemberTask extends BaseExtBean {

	private static final long serialVersionUID = 1L;

	/**
	 * A set, so recording the same id twice keeps one entry, and contains() tells whether an id
	 * was recorded.
	 */
	private Set<Integer> obtainRewardSet = new HashSet<>();
	/**
	 * Holds one count per key; putting a key again replaces its count rather than adding to it.
	 */
	private Map<Integer,Integer> typeAndNum = new HashMap<>();
	private int playerId;

	@Transient
	public Set<Integer> getObtainRewardSet() {
		return obtainRewardSet;
	}

	public void setObtainRewardSet(Set<Integer> obtainRewardSet) {
		this.obtainRewardSet = obtainRewardSet;
	}

	@Transient
	public Map<Integer,Integer> getTypeAndNum() {
		return typeAndNum;
	}

	public void setTypeAndNum(Map<Integer,Integer> typeAndNum) {
		this.typeAndNum = typeAndNum;
	}

	@CacheKey(playerid = true)
	@Column(name = "player_id")
	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}
}
