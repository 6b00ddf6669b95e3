/*
 * Per-player zone state stored in table game_player_zone, where player_id is the only property
 * mapped to a column. Every other getter is @Transient, so JPA leaves it out of the table mapping.
 * The class is a plain holder: services read and change the box map, chapter map, dice counters,
 * dates, chapter id, reward item id and map id through the getters and setters. The two map
 * getters hand out the live maps, not copies, so changes through them are seen by every holder of
 * this object.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseExtBean;
import com.privelix.empire.world.forbiddenzone.ZoneBox;
import com.privelix.empire.world.forbiddenzone.ZoneChapter;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "game_player_zone")
@BeanInfo(loadtype = 1)
public class PlayerZone extends BaseExtBean {
	private static final long serialVersionUID = 1L;
	private int playerId;
	/**
	 * Starts as a ConcurrentHashMap sized for 4 entries, which rejects null keys and values.
	 * setBoxMap may swap in any Map, after which that map's own rules apply; the chapter map below
	 * works the same way with a starting size of 8.
	 */
	private Map<Byte, ZoneBox> boxMap = new ConcurrentHashMap<>(4);
	/** key=章节id */
	private Map<Integer, ZoneChapter> chapterMap = new ConcurrentHashMap<>(8);
	private Date refreshDate;

	/** 每日已消耗购买次数 */
	private int diceBuyTimes;
	/**
	 * Null until setFreeDiceStartDate is called; nothing in this class fills it in.
	 */
	private Date freeDiceStartDate;
	private int currentChapterId;
	/** 额外奖励物品 */
	private int extraRewardItemId;
	/** SingleMapId该专场用哪张地图 */
	private int singleMapId;

	@Basic
	@CacheKey(playerid = true)
	@Column(name = "player_id" )
	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	@Transient
	public Map<Byte, ZoneBox> getBoxMap() {
		return boxMap;
	}

	public void setBoxMap(Map<Byte, ZoneBox> boxMap) {
		this.boxMap = boxMap;
	}

	@Transient
	public Map<Integer, ZoneChapter> getChapterMap() {
		return chapterMap;
	}

	public void setChapterMap(Map<Integer, ZoneChapter> chapterMap) {
		this.chapterMap = chapterMap;
	}

	@Transient
	public int getDiceBuyTimes() {
		return diceBuyTimes;
	}

	public void setDiceBuyTimes(int diceBuyTimes) {
		this.diceBuyTimes = diceBuyTimes;
	}

	@Transient
	public Date getFreeDiceStartDate() {
		return freeDiceStartDate;
	}

	public void setFreeDiceStartDate(Date freeDiceStartDate) {
		this.freeDiceStartDate = freeDiceStartDate;
	}

	@Transient
	public int getCurrentChapterId() {
		return currentChapterId;
	}

	public void setCurrentChapterId(int currentChapterId) {
		this.currentChapterId = currentChapterId;
	}

	@Transient
	public int getExtraRewardItemId() {
		return extraRewardItemId;
	}

	public void setExtraRewardItemId(int extraRewardItemId) {
		this.extraRewardItemId = extraRewardItemId;
	}
	@Transient
	public Date getRefreshDate() {
		return refreshDate;
	}

	public void setRefreshDate(Date refreshDate) {
		this.refreshDate = refreshDate;
	}
	@Transient
	public int getSingleMapId() {
		return singleMapId;
	}

	public void setSingleMapId(int singleMapId) {
		this.singleMapId = singleMapId;
	}
}
