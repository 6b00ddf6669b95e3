/*
 * Holds one row of tab_home_sundries: the initial sundries, a weighted pool of random sundries
 * with an upper limit on their number, a position and a weight. The two map columns and the
 * position column are stored as text. The converters named on their getters turn that text into
 * objects, so callers get parsed values rather than raw strings. Every accessor only stores or
 * returns its field.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;
import com.privelix.empire.world.common.converter.SingleProperty;
import com.privelix.empire.world.common.converter.StringToPropertyConverter;
import com.privelix.empire.world.common.converter.StringToSinglePropertyConverter;

import java.util.Map;

import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 家园杂物
 */
@Entity
@Table(name = "tab_home_sundries")
@BeanInfo(loadtype = 0)
public class HomeSundries extends BaseBean {
	/**
	 * 版本号
	 */
	private static final long serialVersionUID = 1L;

	/** 初始化杂物 */
	private Map<Integer, Integer> initSundries;
	/** 随机杂物数量上限 */
	private int numLimit;
	/** 杂物配置权重 */
	private Map<Integer, Integer> randomSundries;
	/** 杂物位置 */
	private SingleProperty position;

	/** 杂物配置权重 */
	private int weight;

	/**
	 * 初始化杂物
	 */
	@Column(name = "initial_garbage")
	@Convert(converter = StringToPropertyConverter.class)
	public Map<Integer, Integer> getInitSundries() {
		// StringToPropertyConverter builds this map from the initial_garbage column. The getter
		// returns the same map instance, so any change a caller makes stays in this bean.
		return initSundries;
	}

	public void setInitSundries(Map<Integer, Integer> initSundries) {
		this.initSundries = initSundries;
	}

	/**
	 * 随机杂物数量上限
	 */
	@Column(name = "limit_num")
	public int getNumLimit() {
		return numLimit;
	}

	public void setNumLimit(int numLimit) {
		this.numLimit = numLimit;
	}

	/**
	 * 杂物配置权重
	 */
	@Column(name = "random")
	@Convert(converter = StringToPropertyConverter.class)
	public Map<Integer, Integer> getRandomSundries() {
		return randomSundries;
	}

	public void setRandomSundries(Map<Integer, Integer> randomSundries) {
		this.randomSundries = randomSundries;
	}

	/**
	 * 杂物位置
	 */
	@Column(name = "position")
	@Convert(converter = StringToSinglePropertyConverter.class)
	public SingleProperty getPosition() {
		// Position goes through StringToSinglePropertyConverter rather than the map converter,
		// because the column holds one SingleProperty instead of a map.
		return position;
	}

	public void setPosition(SingleProperty position) {
		this.position = position;
	}

	/**
	 * 杂物配置权重
	 */
	@Column(name = "weight")
	public int getWeight() {
		return weight;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}

}
