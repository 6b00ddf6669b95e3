/*
 * Per-player king challenge state, cached with the player id as its key. Only playerId is mapped
 * to a column of game_king_info. Every other getter is marked @Transient, so the counters, scores,
 * rank, date and match set sit outside the column mapping. curDate goes through the project's own
 * Jackson date serializer and deserializer.
 */
package com.privelix.empire.world.bean;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseExtBean;
import com.privelix.empire.world.common.util.JsonDateDeserialize;
import com.privelix.empire.world.common.util.JsonDateSerializer;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 国王数据表实体类
 */
@Entity
@Table(name = "game_king_info")
@BeanInfo(loadtype = 1)
public class KingInfo extends BaseExtBean {

	private static final long serialVersionUID = 1L;
	/** 角色ID */
	private int playerId;

	/** 总挑战次数 */
	private int totalBattleTimes;

	/** 总胜利次数 */
	private int totalWinTimes;

	/** 当天可挑战次数 */
	private int dayBattleTimes;

	/** 当日已挑战次数 */
	private int dayWinTimes;

	/** 当周可挑战次数 */
	private int weekBattleTimes;

	/** 当周已挑战次数 */
	private int weekWinTimes;

	/** 总积分 */
	private int totalScore;

	/** 周积分 */
	private int weekScore;

	/** 当前日积分 */
	private int dayScore;

	/** 记录排名 */
	private int rank;

	/** 当前时间 */
	private Date curDate;

	/** 当日购买次数 */
	private int buyBattleTimes;
	
	/** 匹配规则 */
	private Set<Integer> matchSet=new HashSet<>();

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
	 * The counters from here on are plain transient ints that start at 0. Nothing in this class
	 * checks their ranges or keeps totals in step with the day and week values, so whoever updates
	 * one must keep the related ones consistent.
	 */
	@Transient
	public int getTotalBattleTimes() {
		return totalBattleTimes;
	}

	public void setTotalBattleTimes(int totalBattleTimes) {
		this.totalBattleTimes = totalBattleTimes;
	}

	@Transient
	public int getTotalWinTimes() {
		return totalWinTimes;
	}

	public void setTotalWinTimes(int totalWinTimes) {
		this.totalWinTimes = totalWinTimes;
	}

	@Transient
	public int getDayBattleTimes() {
		return dayBattleTimes;
	}

	public void setDayBattleTimes(int dayBattleTimes) {
		this.dayBattleTimes = dayBattleTimes;
	}

	@Transient
	public int getDayWinTimes() {
		return dayWinTimes;
	}

	public void setDayWinTimes(int dayWinTimes) {
		this.dayWinTimes = dayWinTimes;
	}

	@Transient
	public int getWeekBattleTimes() {
		return weekBattleTimes;
	}

	public void setWeekBattleTimes(int weekBattleTimes) {
		this.weekBattleTimes = weekBattleTimes;
	}

	@Transient
	public int getWeekWinTimes() {
		return weekWinTimes;
	}

	public void setWeekWinTimes(int weekWinTimes) {
		this.weekWinTimes = weekWinTimes;
	}

	@Transient
	public int getTotalScore() {
		return totalScore;
	}

	public void setTotalScore(int totalScore) {
		this.totalScore = totalScore;
	}

	@Transient
	public int getWeekScore() {
		return weekScore;
	}

	public void setWeekScore(int weekScore) {
		this.weekScore = weekScore;
	}

	@Transient
	public int getDayScore() {
		return dayScore;
	}

	public void setDayScore(int dayScore) {
		this.dayScore = dayScore;
	}

	/**
	 * Written and read through JsonDateSerializer and JsonDateDeserialize rather than Jackson's
	 * default Date handling. It is null until first set.
	 */
	@Transient
	@JsonSerialize(using = JsonDateSerializer.class)
	public Date getCurDate() {
		return curDate;
	}

	@JsonDeserialize(using = JsonDateDeserialize.class)
	public void setCurDate(Date curDate) {
		this.curDate = curDate;
	}

	/**
	 * Stored exactly as given; this class does not derive it from any of the scores.
	 */
	@Transient
	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	@Transient
	public int getBuyBattleTimes() {
		return buyBattleTimes;
	}

	public void setBuyBattleTimes(int buyBattleTimes) {
		this.buyBattleTimes = buyBattleTimes;
	}

	/**
	 * Returns the live set, not a copy, so entries can be added or removed in place. It starts as
	 * an empty HashSet, but setMatchSet can replace it with any set, including null.
	 */
	@Transient
	public Set<Integer> getMatchSet() {
		return matchSet;
	}

	public void setMatchSet(Set<Integer> matchSet) {
		this.matchSet = matchSet;
	}

}
