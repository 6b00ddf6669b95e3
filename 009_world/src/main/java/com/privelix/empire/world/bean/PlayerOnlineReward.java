/*
 * Holds a player's online-reward state: accumulated online time, a last-refresh timestamp, the set
 * of claimed reward ids, a red-dot flag and a refresh date. Only playerId is mapped as a column,
 * the rest are @Transient, and the class has no logic beyond its accessors.
 */
package com.privelix.empire.world.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseExtBean;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 在线奖励	生成的任务实体
 */
@Entity
@Table(name = "game_player_online_reward")
@BeanInfo(loadtype=1)
public class PlayerOnlineReward extends BaseExtBean{
	private static final long serialVersionUID = 1L;
	//玩家ID
	private int playerId;
	// 上次刷新时间
	private long lastrefresh;
	//在线时间
	private int online;
	//领取奖励ID
	private Set<Integer> rewardSet = new HashSet<>();
	//红点开关
	private int redDotStatus = 0;
	// 刷新时间
	private Date refreshDate;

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
	public long getLastrefresh() {
		return lastrefresh;
	}

	public void setLastrefresh(long lastrefresh) {
		this.lastrefresh = lastrefresh;
	}

	@Transient
	public int getOnline() {
		return online;
	}

	public void setOnline(int online) {
		this.online = online;
	}

	@Transient
	public Set<Integer> getRewardSet() {
		// Returns the live set, which starts empty, so adding a claimed id updates this object
		// directly; the HashSet keeps each id only once.
		return rewardSet;
	}

	public void setRewardSet(Set<Integer> rewardSet) {
		this.rewardSet = rewardSet;
	}
	@Transient
	@JsonIgnore
	public int getRedDotStatus() {
		return redDotStatus;
	}

	public void setRedDotStatus(int redDotStatus) {
		this.redDotStatus = redDotStatus;
	}
	@Transient
	public Date getRefreshDate() {
		return refreshDate;
	}

	public void setRefreshDate(Date refreshDate) {
		this.refreshDate = refreshDate;
	}


}
