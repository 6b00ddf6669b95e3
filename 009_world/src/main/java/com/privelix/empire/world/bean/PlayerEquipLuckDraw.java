/*
 * Keeps one player's equipment lottery state: pull counts, two separate ten-pull counters,
 * free-pull values, refresh date and count, and a map of fragments won. playerId is the player_id
 * column and the cache key, and the other getters are @Transient. The fragment map is created
 * lazily on first read, so callers of getStoreMap get a map even when none was stored.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseExtBean;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 玩家装备抽奖实体类
 *
 */
@Entity
@Table(name = "game_player_equip_luck_draw")
@BeanInfo(loadtype = 1)
public class PlayerEquipLuckDraw extends BaseExtBean {

	private static final long serialVersionUID = 1L;
	/**
	 * 玩家id
	 */
	private int playerId;
	/**
	 * 抽数
	 */
	private int lotteryTimes;
	/**
	 * 十连抽次数
	 */
	private int tenLotteryTimes;
	
	/**
	 * A long value with its own getter and setter; nothing in this class reads or updates it
	 * beyond that.
	 */
	private long freeTimeLottery_1;
	
	/**
	 * 免费抽次数
	 */
	private int freeLotteryTime;
	/**
	 * 刷新日期
	 */
	private Date refreshDate;
	
	/**
	 * 刷新次数
	 */
	private int refreshTimes;
	
	/**
	 * 抽奖获取碎片数
	 */
	private Map<Integer,Integer> storeMap;
	
	/**
	 * 十连抽次数
	 */
	private int tenLotteryTimesNew;
	
	@Column(name = "player_id")
	@CacheKey(playerid = true)
	@Basic
	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	@Transient
	public int getLotteryTimes() {
		return lotteryTimes;
	}

	public void setLotteryTimes(int lotteryTimes) {
		this.lotteryTimes = lotteryTimes;
	}

	@Transient
	public int getTenLotteryTimes() {
		return tenLotteryTimes;
	}

	public void setTenLotteryTimes(int tenLotteryTimes) {
		this.tenLotteryTimes = tenLotteryTimes;
	}

	@Transient
	public long getFreeTimeLottery_1() {
		return freeTimeLottery_1;
	}

	public void setFreeTimeLottery_1(long freeTimeLottery_1) {
		this.freeTimeLottery_1 = freeTimeLottery_1;
	}

	@Transient
	public int getFreeLotteryTime() {
		return freeLotteryTime;
	}

	public void setFreeLotteryTime(int freeLotteryTime) {
		this.freeLotteryTime = freeLotteryTime;
	}

	@Transient
	public Date getRefreshDate() {
		return refreshDate;
	}

	public void setRefreshDate(Date refreshDate) {
		this.refreshDate = refreshDate;
	}

	@Transient
	public int getRefreshTimes() {
		return refreshTimes;
	}

	public void setRefreshTimes(int refreshTimes) {
		this.refreshTimes = refreshTimes;
	}

	@Transient
	public Map<Integer, Integer> getStoreMap() {
		// The map is checked once without the lock and again inside synchronized(this). When two
		// threads find it null together, only the first to take the lock creates the map, an empty
		// ConcurrentHashMap with initial capacity 8. A null stored through setStoreMap is replaced
		// on the next read.
		if(storeMap==null) {
			synchronized (this) {
				if(storeMap==null) {
					storeMap = new ConcurrentHashMap<Integer, Integer>(8);
				}
			}
		}
		return storeMap;
	}

	public void setStoreMap(Map<Integer, Integer> storeMap) {
		// Takes whatever map it is given without copying or wrapping it, so a non-concurrent map
		// stays non-concurrent.
		this.storeMap = storeMap;
	}

	@Transient
	public int getTenLotteryTimesNew() {
		// Kept apart from tenLotteryTimes, although both carry the same ten-pull description.
		return tenLotteryTimesNew;
	}

	public void setTenLotteryTimesNew(int tenLotteryTimesNew) {
		this.tenLotteryTimesNew = tenLotteryTimesNew;
	}
	
}
