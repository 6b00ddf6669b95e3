/*
 * Persistent per-player inventory record stored in game_player_item_info and cached under the
 * player id through @CacheKey. Only player_id is a JPA column; every other property is marked
 * @Transient. It holds the item list, a backup counter, overflow experience, exchange counters and
 * the player's custom dress suits, and getDressSuitInUse picks the active suit from that list.
 */
package com.privelix.empire.world.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseExtBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 玩家物品信息
 */
@Entity
@Table(name = "game_player_item_info")
@BeanInfo(loadtype = 1)
public class PlayerItemInfo extends BaseExtBean {

	private static final long serialVersionUID = 1L;

	/** 玩家id */
	private int playerId;

	/** 玩家物品列表 */
	private List<PlayerItem> playerItemList = new ArrayList<>();

	/** 备份 */
	private int flag;

	/** 多余的经验 */
	private int overflowExp;

	/** 小刷新兑换次数 */
	private int exchangeTimes;
	/** 兑换重置的日期 */
	private Date exchangeResetDate;
	/** 用户自制的套装列表 */
	private List<DressSuit> customDressSuits = new ArrayList<DressSuit>();

	@Basic
	@CacheKey(playerid = true)
	@Column(name = "player_id")
	public int getPlayerId() {
		return this.playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	@Transient
	public List<PlayerItem> getPlayerItemList() {
		// Returns the live list, so callers add and remove items in place rather than through a
		// setter.
		return playerItemList;
	}

	public void setPlayerItemList(List<PlayerItem> playerItemList) {
		this.playerItemList = playerItemList;
	}

	@Transient
	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	/**
	 * 递增备份
	 */
	public int incrFlag() {
		// Pre-increment returns the new value, so a flag of 4 becomes and returns 5.
		return ++flag;
	}

	@Transient
	public int getOverflowExp() {
		return overflowExp;
	}

	public void setOverflowExp(int overflowExp) {
		this.overflowExp = overflowExp;
	}

	@Transient
	public int getExchangeTimes() {
		return exchangeTimes;
	}

	public void setExchangeTimes(int exchangeTimes) {
		this.exchangeTimes = exchangeTimes;
	}

	@Transient
	public Date getExchangeResetDate() {
		return exchangeResetDate;
	}

	public void setExchangeResetDate(Date exchangeResetDate) {
		this.exchangeResetDate = exchangeResetDate;
	}

	/**
	 * @return the customDressSuits
	 */
	@Transient
	public List<DressSuit> getCustomDressSuits() {
		return customDressSuits;
	}

	/**
	 * @param customDressSuits
	 *            the customDressSuits to set
	 */
	public void setCustomDressSuits(List<DressSuit> customDressSuits) {
		this.customDressSuits = customDressSuits;
	}

	/**
	 * 获取当前在用的套装
	 * 
	 * @return
	 */
	@JsonIgnore
	@Transient
	public DressSuit getDressSuitInUse() {
		// Returns the first suit in list order whose use flag is set. It returns null for an empty
		// list or when no suit is in use, so callers must handle null.
		for (DressSuit suit : getCustomDressSuits()) {
			if (suit.isUse()) {
				return suit;
			}
		}
		return null;
	}

}
