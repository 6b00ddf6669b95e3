/*
 * Per-player king mall state cached by player id, with playerId as the only column of
 * game_king_mall_info. The refresh date, two Integer-to-Integer record maps, the daily refresh
 * count and the current date are transient getters. Both dates pass through the project's JSON
 * date serializer and deserializer.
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
import java.util.HashMap;
import java.util.Map;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 国王商城数据表实体类
 */
@Entity
@Table(name = "game_king_mall_info")
@BeanInfo(loadtype = 1)
public class KingMallInfo extends BaseExtBean {

	private static final long serialVersionUID = 1L;

	/** 角色ID */
	private int playerId;

	/** 刷新时间 */
	private Date refreshDate;

	/** 道具购买纪录 */
	private Map<Integer, Integer> buyRecord = new HashMap<Integer, Integer>();

	/** 商城纪录 */
	private Map<Integer, Integer> mallRecord = new HashMap<Integer, Integer>();

	/** 每日已刷新次数 */
	private int dayRefreshTimes;

	/** 当前时间 */
	private Date curDate;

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
	 * Null until first set, and nothing in this class compares it with curDate.
	 */
	@Transient
	@JsonSerialize(using = JsonDateSerializer.class)
	public Date getRefreshDate() {
		return refreshDate;
	}

	@JsonDeserialize(using = JsonDateDeserialize.class)
	public void setRefreshDate(Date refreshDate) {
		this.refreshDate = refreshDate;
	}

	/**
	 * Both record maps start empty and are returned live, so entries can be updated in place, for
	 * example buyRecord.put(id, buyRecord.getOrDefault(id, 0) + 1). Each setter replaces the whole
	 * map.
	 */
	@Transient
	public Map<Integer, Integer> getBuyRecord() {
		return buyRecord;
	}

	public void setBuyRecord(Map<Integer, Integer> buyRecord) {
		this.buyRecord = buyRecord;
	}

	@Transient
	public Map<Integer, Integer> getMallRecord() {
		return mallRecord;
	}

	public void setMallRecord(Map<Integer, Integer> mallRecord) {
		this.mallRecord = mallRecord;
	}

	/**
	 * Starts at 0, and nothing in this class ever resets it.
	 */
	@Transient
	public int getDayRefreshTimes() {
		return dayRefreshTimes;
	}

	public void setDayRefreshTimes(int dayRefreshTimes) {
		this.dayRefreshTimes = dayRefreshTimes;
	}

	@Transient
	@JsonSerialize(using = JsonDateSerializer.class)
	public Date getCurDate() {
		return curDate;
	}

	@JsonDeserialize(using = JsonDateDeserialize.class)
	public void setCurDate(Date curDate) {
		this.curDate = curDate;
	}

}
