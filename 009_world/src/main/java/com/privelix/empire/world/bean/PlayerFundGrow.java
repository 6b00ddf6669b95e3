/*
 * Per-player record for the level-rush fund: whether the fund was bought and a claim state for
 * each level, keyed for the cache by player id. Only player_id is a JPA column; buy and
 * receiveState are @Transient.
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
 * 冲级基金活动
 */
@Entity
@Table(name = "game_player_fundgrow")
@BeanInfo(loadtype = 1)
public class PlayerFundGrow extends BaseExtBean {
	private static final long serialVersionUID = 1L;
	/** 玩家ID */
	private int playerId;
	/** 是否购买 */
	private boolean buy;
	/** 领取状态 */
	private Map<Integer, Short> receiveState = new HashMap<Integer, Short>();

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
	public boolean getBuy() {
		return buy;
	}

	public void setBuy(boolean buy) {
		this.buy = buy;
	}

	@Transient
	public Map<Integer, Short> getReceiveState() {
		return receiveState;
	}

	public void setReceiveState(Map<Integer, Short> receiveState) {
		this.receiveState = receiveState;
	}

	/**
	 * Stores value under level, replacing any state already held for that level.
	 */
	@Transient
	public void addReceiveState(int level, short value) {
		receiveState.put(level, value);
	}

	/**
	 * Drops the state for level; removing a level that is absent changes nothing.
	 */
	@Transient
	public void removeReceiveState(int level) {
		receiveState.remove(level);
	}
}
