/*
 * Stores one player's red-dot reminder states as a concurrent map from dot type to a short value,
 * plus a list of activity ids. It is cached with loadtype 1 under the player id. Only playerId is
 * mapped as a JPA column.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseExtBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 小红点提醒组件
 */
@Entity
@Table(name = "game_player_reddot")
@BeanInfo(loadtype = 1)
public class PlayerRedDot extends BaseExtBean {
	private static final long serialVersionUID = 1L;

	private int playerId;
	/** 红点提示组件 **/
	private ConcurrentHashMap<Integer, Short> redDotState = new ConcurrentHashMap<Integer, Short>();
	/** 活动类型 **/
	private List<Integer> activityRedDot = new ArrayList<>();

	@Basic
	@Column(name = "player_id")
	@CacheKey(playerid = true)
	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	/***************************************************
	 ****** 以下是持久化字段
	 ***************************************************/

	@Transient
	public void addRedDot(int redDotType, short redDotValue) {
		redDotState.put(redDotType, redDotValue);
	}

	@Transient
	public boolean removeRedDot(int redDotType) {
		return null != redDotState.remove(redDotType);
	}

	@Transient
	public Map<Integer, Short> getRedDotState() {
		return redDotState;
	}

	public void setRedDotState(ConcurrentHashMap<Integer, Short> redDotState) {
		this.redDotState = redDotState;
	}

	@Transient
	public List<Integer> getActivityRedDot() {
		return activityRedDot;
	}

	public void setActivityRedDot(List<Integer> activityRedDot) {
		this.activityRedDot = activityRedDot;
	}
}
