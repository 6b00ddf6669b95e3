/*
 * Per-player lucky-box (card flip) state stored in game_player_luckybox_record and cached by
 * player id. Only player_id is a JPA column; the date, flip counter, bomb state, ratio and the two
 * position-keyed maps are all @Transient. The date goes through the project's custom Jackson date
 * serializer and deserializer, and ratio starts at 10 until set.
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
 * 玩家翻牌记录
 */
@Entity
@Table(name = "game_player_luckybox_record")
@BeanInfo(loadtype = 1)
public class PlayerLuckyBoxRecord extends BaseExtBean {

	private static final long serialVersionUID = 1L;
	
	/** 玩家ID*/
	private int playerId;
	
	/** 当前时间*/
	private Date curDate;
	
	/** 本次翻牌后的累积值*/
	private int turnCardTimes;
	
	/** 作弊状态(摁开关的状态)*/
	private int turnBombState;
	
	/** 倍率*/
	private int ratio = 10;
	
	/** 玩家的对应位置是否翻牌 属性为表示第几个*/
	private Map<Integer, Integer> cardMap = new HashMap<Integer, Integer>();
	
	/** 玩家祝福改变的 属性为表示第几个*/
	private Map<Integer, Integer> countMap = new HashMap<Integer, Integer>();

	@Basic
	@Column(name = "player_id")
	@CacheKey(playerid = true)
	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	/**
	 * The serializer sits on the getter and the deserializer on the setter; both are needed so the
	 * date survives a JSON round trip in the same format.
	 */
	@JsonSerialize(using = JsonDateSerializer.class)
	@Transient
	public Date getCurDate() {
		return curDate;
	}

	@JsonDeserialize(using = JsonDateDeserialize.class)
	public void setCurDate(Date curDate) {
		this.curDate = curDate;
	}

	@Transient
	public int getTurnCardTimes() {
		return turnCardTimes;
	}

	public void setTurnCardTimes(int turnCardTimes) {
		this.turnCardTimes = turnCardTimes;
	}

	@Transient
	public int getTurnBombState() {
		return turnBombState;
	}

	public void setTurnBombState(int turnBombState) {
		this.turnBombState = turnBombState;
	}

	@Transient
	public Map<Integer, Integer> getCardMap() {
		return cardMap;
	}

	public void setCardMap(Map<Integer, Integer> cardMap) {
		this.cardMap = cardMap;
	}

	@Transient
	public int getRatio() {
		return ratio;
	}

	public void setRatio(int ratio) {
		this.ratio = ratio;
	}

	@Transient
	public Map<Integer, Integer> getCountMap() {
		// Same shape as cardMap, keyed by position; an empty map means no recorded changes.
		return countMap;
	}

	public void setCountMap(Map<Integer, Integer> countMap) {
		this.countMap = countMap;
	}
	
}
