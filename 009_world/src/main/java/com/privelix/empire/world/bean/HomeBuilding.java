/*
 * Maps one row of the tab_home_building table to a cached bean that describes a building type at
 * one level: what it costs and yields to build, level up and remove, how many seconds each takes,
 * its speed-up price and its size. The converters named on each getter turn column text into maps,
 * a SingleProperty or a 2D array. The three duration getters clamp negative values to zero.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseBean;
import com.privelix.empire.world.common.converter.SingleProperty;
import com.privelix.empire.world.common.converter.StringToIntegerIntegerArrayConverter;
import com.privelix.empire.world.common.converter.StringToPropertyConverter;
import com.privelix.empire.world.common.converter.StringToSinglePropertyConverter;

import java.util.Map;

import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tab_home_building")
@BeanInfo(loadtype = 0)
public class HomeBuilding extends BaseBean {
	private static final long serialVersionUID = 1L;

	/** 建筑类型 */
	private byte buildingType;

	private int level;

	/**
	 * Filled from the build_cost column by StringToPropertyConverter, like the other cost and gain
	 * maps here; it stays null until the persistence layer sets it.
	 */
	private Map<Integer, Integer> buildCost;

	private Map<Integer, Integer> buildGain;

	private int buildNeedSecond;

	/**
	 * Kept as raw text from upgrade_condition; nothing in this class parses it.
	 */
	private String levelUpCondition;

	private Map<Integer, Integer> levelUpCost;

	private int levelUpNeedSecond;

	private Map<Integer, Integer> levelUpGain;

	private Map<Integer, Integer> removeCost;

	private Map<Integer, Integer> removeGain;

	private int removeNeedSecond;

	/**
	 * Read from the column named size, not length, through StringToSinglePropertyConverter.
	 */
	private SingleProperty length;

	private int levelUpBuildingId;

	/**
	 * Filled from the functions column by StringToIntegerIntegerArrayConverter.
	 */
	private Integer[][] function;

	/** 是否可以拆除 0:不能拆除,1:可以拆除 */
	private byte sellStatus;
	
	private Map<Integer, Integer> speedUpCost;

	
	

	@Column(name = "size")
	@Convert(converter = StringToSinglePropertyConverter.class)
	public SingleProperty getLength() {
		return length;
	}

	public void setLength(SingleProperty length) {
		this.length = length;
	}

	@CacheKey
	@Column(name = "type")
	public byte getBuildingType() {
		return buildingType;
	}

	public void setBuildingType(byte buildingType) {
		this.buildingType = buildingType;
	}

	@CacheKey
	@Column(name = "level")
	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	/**
	 * 升级条件，属性需求
	 * @return
	 */
	@Column(name = "upgrade_condition")
	public String getLevelUpCondition() {
		return levelUpCondition;
	}

	public void setLevelUpCondition(String levelUpCondition) {
		this.levelUpCondition = levelUpCondition;
	}

	/**
	 * 升级资源消耗
	 * @return
	 */
	@Column(name = "upgrade_cost")
	@Convert(converter = StringToPropertyConverter.class)
	public Map<Integer, Integer> getLevelUpCost() {
		return levelUpCost;
	}

	public void setLevelUpCost(Map<Integer, Integer> levelUpCost) {
		this.levelUpCost = levelUpCost;
	}

	/**
	 * 升级时间
	 * @return
	 */
	@Column(name = "upgrade_time")
	public int getLevelUpNeedSecond() {
		// Only the value read back is clamped, and the stored field keeps what was set; a
		// configured -5 reads as 0 and 30 reads as 30. Callers therefore never see a negative
		// level-up time.
		return Math.max(0, levelUpNeedSecond);
	}

	public void setLevelUpNeedSecond(int levelUpNeedSecond) {
		// No clamping on write; the floor is applied only in the getter.
		this.levelUpNeedSecond = levelUpNeedSecond;
	}

	@Column(name = "remove_cost")
	@Convert(converter = StringToPropertyConverter.class)
	public Map<Integer, Integer> getRemoveCost() {
		return removeCost;
	}

	public void setRemoveCost(Map<Integer, Integer> removeCost) {
		this.removeCost = removeCost;
	}

	/**
	 * 升级奖励
	 * @return
	 */
	@Column(name = "upgrade_reward")
	@Convert(converter = StringToPropertyConverter.class)
	public Map<Integer, Integer> getLevelUpGain() {
		return levelUpGain;
	}

	public void setLevelUpGain(Map<Integer, Integer> levelUpGain) {
		this.levelUpGain = levelUpGain;
	}
	
	/**
	 * 拆除奖励
	 * @return
	 */
	@Column(name = "remove_reward")
	@Convert(converter = StringToPropertyConverter.class)
	public Map<Integer, Integer> getRemoveGain() {
		return removeGain;
	}

	public void setRemoveGain(Map<Integer, Integer> removeGain) {
		this.removeGain = removeGain;
	}

	@Column(name = "remove_time")
	public int getRemoveNeedSecond() {
		// Same floor as the level-up time: a negative remove_time such as -1 reads as 0.
		return Math.max(0, removeNeedSecond);
	}

	public void setRemoveNeedSecond(int removeNeedSecond) {
		this.removeNeedSecond = removeNeedSecond;
	}

	@CacheKey
	@Column(name = "post_id")
	public int getLevelUpBuildingId() {
		return levelUpBuildingId;
	}

	public void setLevelUpBuildingId(int levelUpBuildingId) {
		this.levelUpBuildingId = levelUpBuildingId;
	}

	@Column(name = "build_cost")
	@Convert(converter = StringToPropertyConverter.class)
	public Map<Integer, Integer> getBuildCost() {
		return buildCost;
	}

	public void setBuildCost(Map<Integer, Integer> buildCost) {
		this.buildCost = buildCost;
	}

	@Column(name="build_reward")
	@Convert(converter = StringToPropertyConverter.class)
	public Map<Integer, Integer> getBuildGain() {
		return buildGain;
	}

	public void setBuildGain(Map<Integer, Integer> buildGain) {
		this.buildGain = buildGain;
	}

	@Column(name = "build_time")
	public int getBuildNeedSecond() {
		
		// Same floor as the other durations, so a negative build_time reads as 0.
		return Math.max(0, buildNeedSecond);
	}

	public void setBuildNeedSecond(int buildNeedSecond) {
		this.buildNeedSecond = buildNeedSecond;
	}

	@Column(name = "functions")
	@Convert(converter = StringToIntegerIntegerArrayConverter.class)
	public Integer[][] getFunction() {
		
		// Returns the converted array itself, with no floor or default, so a missing functions
		// value reads as null.
		return function;
	}

	public void setFunction(Integer[][] function) {
		this.function = function;
	}

	/**
	 * @return the sellStatus
	 */
	@CacheKey
	@Column(name = "on_sell")
	public byte getSellStatus() {
		return sellStatus;
	}

	/**
	 * @param sellStatus the sellStatus to set
	 */
	public void setSellStatus(byte sellStatus) {
		this.sellStatus = sellStatus;
	}

	/**
	 * @return the speedUpCost
	 */
	@Column(name = "speedup_price")
	@Convert(converter = StringToPropertyConverter.class)
	public Map<Integer, Integer> getSpeedUpCost() {
		return speedUpCost;
	}

	/**
	 * @param speedUpCost the speedUpCost to set
	 */
	public void setSpeedUpCost(Map<Integer, Integer> speedUpCost) {
		this.speedUpCost = speedUpCost;
	}

}
