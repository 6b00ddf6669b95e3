/*
 * Per-player shop state stored in game_player_mall_mail and cached by player id, with only
 * player_id as a JPA column. It keeps the listed goods, a refresh timestamp in dataTime, per-item
 * purchase counts for daily and special-offer promotions, the special offers' daily limits and a
 * luck value per region. isTheSameDay compares the refresh time with now at day granularity, and
 * the luck helpers read and accumulate per-region values with 0 as the starting point.
 */
package com.privelix.empire.world.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseExtBean;
import com.privelix.empire.world.common.util.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 玩家商店
 * 
 */
@Entity
@Table(name="game_player_mall_mail")
@BeanInfo(loadtype = 1)
public class PlayerMall extends BaseExtBean{

	private static final long serialVersionUID = 1L;
	/** 玩家ID */
	private int playerId;
	/** 商城的商品列表 **/
	private List<MallMail> mallMail = new ArrayList<MallMail>();
	
	/** 商品刷新时间 **/
	private long dataTime;
	/** 日推广map key:物品id value:物品已经被购买的数量 **/
	private Map<Integer, Integer> dayPromotionMap = new HashMap<Integer, Integer>();
	/** 特惠推广map key:物品id value:物品已经被购买的数量 **/
	private Map<Integer, Integer> specialOfferMap = new HashMap<Integer, Integer>();
	/** 特惠推广商品今日可买数量 **/
	private Map<Integer, Integer> specialOfferNum = new HashMap<Integer, Integer>();

	/** 玩家幸运值map key:地区 value:玩家在该地区的幸运值 **/
	private Map<Integer, Integer> typeToLuckMap = new HashMap<Integer, Integer>();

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
	public List<MallMail> getMallMail() {
		return mallMail;
	}
	public void setMallMail(List<MallMail> mallMail) {
		this.mallMail = mallMail;
	}

	@Transient
	public long getDataTime() {
		return dataTime;
	}

	/**
	 * Epoch milliseconds, as isTheSameDay feeds it straight into a Date.
	 */
	public void setDataTime(long dataTime) {
		this.dataTime = dataTime;
	}
	@Transient
	public Map<Integer, Integer> getDayPromotionMap() {
		return dayPromotionMap;
	}

	public void setDayPromotionMap(Map<Integer, Integer> dayPromotionMap) {
		this.dayPromotionMap = dayPromotionMap;
	}
	@Transient
	public Map<Integer, Integer> getSpecialOfferMap() {
		return specialOfferMap;
	}

	public void setSpecialOfferMap(Map<Integer, Integer> specialOfferMap) {
		this.specialOfferMap = specialOfferMap;
	}
	@Transient
	public Map<Integer, Integer> getSpecialOfferNum() {
		return specialOfferNum;
	}

	public void setSpecialOfferNum(Map<Integer, Integer> specialOfferNum) {
		this.specialOfferNum = specialOfferNum;
	}

	@Transient
	public Map<Integer, Integer> getTypeToLuckMap() {
		return typeToLuckMap;
	}

	public void setTypeToLuckMap(Map<Integer, Integer> typeToLuckMap) {
		this.typeToLuckMap = typeToLuckMap;
	}

	@JsonIgnore
	@Transient
	public boolean isTheSameDay(){
		// Both times are normalized by DateUtil.getMorning before comparing, so any two instants
		// on the same day match. A dataTime of 0 maps to the epoch day and so reads as a different
		// day.
		return DateUtil.getMorning(new Date(System.currentTimeMillis())).getTime() == DateUtil.getMorning(new Date(getDataTime())).getTime();
	}

	@JsonIgnore
	@Transient
	public int getLuckValue(int type) { return typeToLuckMap.getOrDefault(type,0); }

	@JsonIgnore
	@Transient
	public synchronized void addLuckValue(int type, int value) {
		int luckValue = getLuckValue(type);
		luckValue = luckValue + value;
		typeToLuckMap.put(type, luckValue);
	}

}
