/*
 * Holds one player's mentoring task state: per-task progress counters, the set of completed task
 * ids, a last-refresh timestamp, and counts with time markers for sparring done and sparring
 * received. It is a plain holder with no logic. Only playerId is mapped as a JPA column, and every
 * other getter is @Transient.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseExtBean;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
* 师徒：任务信息
*/
@Entity
@Table(name = "game_player_mentoring_task")
@BeanInfo(loadtype=1)
public class PlayerMentoringTask extends BaseExtBean
{
	private static final long serialVersionUID = 1L;
	/**玩家id*/
	private int playerId;
	/**上次刷新时间*/
	private long lastRefresh;
	/**任务进度*/
	private Map<Integer,Integer> progress =  new HashMap<>();
	/**完成的任务*/
	private Set<Integer> complete = new HashSet<>();
	/**师徒切磋已完成次数*/
	private int num=0;
	/**师徒切磋已完成次数标志时效*/
	private int lastTime;
	/**被师徒切磋已完成次数*/
	private int beNum;
	/**被师徒切磋已完成次数标志时效*/
	private long beLastTime;
	
	/**
	 * playerId is the only column-mapped property and carries the cache key annotation.
	 */
	@Basic
    @CacheKey(playerid = true)
	@Column(name="player_id")
	public int getPlayerId()
	{
		return playerId;
	}
	public void setPlayerId(int playerId) 
	{
		this.playerId = playerId;
	}
	@Transient
	public long getLastRefresh() {
		return lastRefresh;
	}
	public void setLastRefresh(long lastRefresh) {
		this.lastRefresh = lastRefresh;
	}
	@Transient
	public Map<Integer,Integer> getProgress() {
		// Returns the live map, not a copy, so callers update progress in place. The map starts
		// empty, as does the complete set, so puts and adds need no null check.
		return progress;
	}
	public void setProgress(Map<Integer,Integer> progress) {
		this.progress = progress;
	}
	@Transient
	public Set<Integer> getComplete() {
		return complete;
	}
	public void setComplete(Set<Integer> complete) {
		this.complete = complete;
	}
	@Transient
	public int getNum() {
		return num;
	}
	public void setNum(int num) {
		this.num = num;
	}
	/**
	 * lastTime is held as an int, whereas beLastTime is a long, so a value passed between the two
	 * needs a cast.
	 */
	@Transient
	public int getLastTime() {
		return lastTime;
	}
	public void setLastTime(int lastTime) {
		this.lastTime = lastTime;
	}
	@Transient
	public int getBeNum() {
		return beNum;
	}
	public void setBeNum(int beNum) {
		this.beNum = beNum;
	}
	@Transient
	public long getBeLastTime() {
		return beLastTime;
	}
	public void setBeLastTime(long beLastTime) {
		this.beLastTime = beLastTime;
	}
}
