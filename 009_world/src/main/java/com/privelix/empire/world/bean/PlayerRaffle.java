/*
 * Stores one player's dice raffle state: the reward number for each die id, the roll count, the
 * reset count and time, and a status value. It is cached under the player id, and only playerId is
 * mapped as a JPA column.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseExtBean;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@BeanInfo
@Table(name = "game_player_raffle")
public class PlayerRaffle extends BaseExtBean {

	private static final long serialVersionUID = 1L;

	private int playerId;
	/**
	 * Each die id maps to its reward number. put replaces any earlier reward for the same die.
	 */
	private Map<Integer, Integer> raffleInfo = new HashMap<>();// 筛子id,奖励编号
	private int raffleNum = 0;// 掷筛子次数,当前抽奖励数量
	private int raffleResetNum = 0;// 重置次数
	/**
	 * Stays null until a reset time is set.
	 */
	private Date raffleResetTime;// 重置时间
	private int status;

	/**
	 * Mapped to the playerId column and used as the player cache key.
	 */
	@Basic
	@Column(name = "playerId")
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
	public Map<Integer, Integer> getRaffleInfo() {
		return raffleInfo;
	}

	public void setRaffleInfo(Map<Integer, Integer> raffleInfo) {
		this.raffleInfo = raffleInfo;
	}

	@Transient
	public int getRaffleNum() {
		return raffleNum;
	}

	public void setRaffleNum(int raffleNum) {
		this.raffleNum = raffleNum;
	}

	@Transient
	public int getRaffleResetNum() {
		return raffleResetNum;
	}

	public void setRaffleResetNum(int raffleResetNum) {
		this.raffleResetNum = raffleResetNum;
	}

	@Transient
	public Date getRaffleResetTime() {
		return raffleResetTime;
	}

	public void setRaffleResetTime(Date raffleResetTime) {
		this.raffleResetTime = raffleResetTime;
	}

	@Transient
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
