/*
 * Holds one wedding record between a man player and a woman player. The two player ids, the marry
 * type code and the start and end dates are mapped by JPA to table game_wedding_hall. The witness
 * sets, the red-packet and candy sets and the per-player grab stacks have @Transient on their
 * getters, so they stay out of that mapping. The mapping annotations sit on the getters, so JPA
 * reads and writes the entity through these getter and setter pairs. Every collection starts
 * empty, and each getter returns the live object, so callers change the hall's state by mutating
 * what they get back.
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
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 婚宴礼堂 服务端
 * 
 */
@Entity
@Table(name = "game_wedding_hall")
@BeanInfo(loadtype = 0)
public class WeddingHall extends BaseExtBean {

	private static final long serialVersionUID = 1L;

	/** 男玩家id */
	private int manId;
	/** 女玩家id */
	private int womanId;
	/** 1:求婚,2:结婚,3:移除 */
	private byte marryType;
	/** 开始时间 */
	private Date startDate;
	/** 結束時間 */
	private Date endDate;
	/** 男玩家证婚人id集合 */
	private Set<Integer> manCardSet = new HashSet<Integer>();
	/** 女玩家证婚人id集合 */
	private Set<Integer> womanCardSet = new HashSet<Integer>();
	/** 男玩家送红包记录集合 */
	private Set<Integer> manRedSet = new HashSet<Integer>();
	/** 女玩家送红包记录集合 */
	private Set<Integer> womanRedSet = new HashSet<Integer>();
	/** 男玩家送糖果记录集合 */
	private Set<Integer> manCandySet = new HashSet<Integer>();
	/** 女玩家送糖果记录集合 */
	private Set<Integer> womanCandySet = new HashSet<Integer>();
	/**
	 * 红包抢夺记录集合 {玩家id:{红包金额}}
	 */
	private Map<Integer, Stack<Integer>> redGold = new HashMap<Integer, Stack<Integer>>();
	/**
	 * 糖果精力值抢夺记录集合 {玩家id:{精力值}}
	 */
	private Map<Integer, Stack<Integer>> candyVigor = new HashMap<Integer, Stack<Integer>>();

	public WeddingHall() {
		super();
	}

	@Basic
	@CacheKey
	@Column(name = "man_id")
	public int getManId() {
		return manId;
	}

	public void setManId(int manId) {
		this.manId = manId;
	}

	@Basic
	@CacheKey
	@Column(name = "woman_id")
	public int getWomanId() {
		return womanId;
	}

	public void setWomanId(int womanId) {
		this.womanId = womanId;
	}

	/**
	 * Stored as a single byte column, and no range check is made here, so values other than the
	 * three listed on the field are accepted.
	 */
	@Basic
	@Column(name = "marry_type")
	public byte getMarryType() {
		return marryType;
	}

	public void setMarryType(byte marryType) {
		this.marryType = marryType;
	}

	/**
	 * Dates are written to JSON by JsonDateSerializer and read back through JsonDateDeserialize on
	 * the setter, so the JSON form depends on that pair matching each other.
	 */
	@Basic
	@Column(name = "start_date")
	@JsonSerialize(using = JsonDateSerializer.class)
	public Date getStartDate() {
		return startDate;
	}

	@JsonDeserialize(using = JsonDateDeserialize.class)
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	@Basic
	@Column(name = "end_date")
	@JsonSerialize(using = JsonDateSerializer.class)
	public Date getEndDate() {
		return endDate;
	}

	@JsonDeserialize(using = JsonDateDeserialize.class)
	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	@Transient
	public Set<Integer> getManCardSet() {
		return manCardSet;
	}

	public void setManCardSet(Set<Integer> manCardSet) {
		this.manCardSet = manCardSet;
	}

	@Transient
	public Set<Integer> getWomanCardSet() {
		return womanCardSet;
	}

	public void setWomanCardSet(Set<Integer> womanCardSet) {
		this.womanCardSet = womanCardSet;
	}

	/**
	 * Maps a player id to a Stack of grabbed red-packet amounts, so pop or peek returns the most
	 * recently pushed amount first. A player who has grabbed nothing has no key, and HashMap.get
	 * returns null rather than an empty stack.
	 */
	@Transient
	public Map<Integer, Stack<Integer>> getRedGold() {
		return redGold;
	}

	public void setRedGold(Map<Integer, Stack<Integer>> redGold) {
		this.redGold = redGold;
	}

	/**
	 * Built the same way as redGold, but holds vigor values from candy: player id to a Stack whose
	 * newest push is read first, with no key for a player who has none.
	 */
	@Transient
	public Map<Integer, Stack<Integer>> getCandyVigor() {
		return candyVigor;
	}

	public void setCandyVigor(Map<Integer, Stack<Integer>> candyVigor) {
		this.candyVigor = candyVigor;
	}

	@Transient
	public Set<Integer> getManRedSet() {
		return manRedSet;
	}

	public void setManRedSet(Set<Integer> manRedSet) {
		this.manRedSet = manRedSet;
	}

	@Transient
	public Set<Integer> getWomanRedSet() {
		return womanRedSet;
	}

	public void setWomanRedSet(Set<Integer> womanRedSet) {
		this.womanRedSet = womanRedSet;
	}

	@Transient
	public Set<Integer> getManCandySet() {
		return manCandySet;
	}

	public void setManCandySet(Set<Integer> manCandySet) {
		this.manCandySet = manCandySet;
	}

	@Transient
	public Set<Integer> getWomanCandySet() {
		return womanCandySet;
	}

	public void setWomanCandySet(Set<Integer> womanCandySet) {
		this.womanCandySet = womanCandySet;
	}
}
