/*
 * Maps a row of game_promotional_items: level and VIP bounds, a weight, a mall id, a second count
 * and a discount entry. Only the discount is @Transient, so JPA skips it and it stays null until
 * setDiscountParam is called; every other value comes from its column.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseExtBean;
import com.privelix.empire.world.common.util.ServiceUtils;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "game_promotional_items")
@BeanInfo(loadtype = 0)
public class PromotionalItems extends BaseExtBean {

	private static final long serialVersionUID = 1L;

	/**
	 * minLevel to maxVip are stored as bounds only; this class never tests a player against them,
	 * so whether each bound is inclusive is not fixed here.
	 */
	private int minLevel;
	private int maxLevel;
	private int minVip;
	private int maxVip;
	/**
	 * A plain int weight; nothing here normalises weights or rejects zero or negative values.
	 */
	private int weight;
	private int mallId;
	private ServiceUtils.ParamInfo discountParam;
	/**
	 * An int count read from the second column, with no unit conversion done here.
	 */
	private int second;

	@Column(name = "min_level")
	public int getMinLevel() {
		return minLevel;
	}

	public void setMinLevel(int minLevel) {
		this.minLevel = minLevel;
	}

	@Column(name = "max_level")
	public int getMaxLevel() {
		return maxLevel;
	}

	public void setMaxLevel(int maxLevel) {
		this.maxLevel = maxLevel;
	}

	@Column(name = "min_vip")
	public int getMinVip() {
		return minVip;
	}

	public void setMinVip(int minVip) {
		this.minVip = minVip;
	}

	@Column(name = "max_vip")
	public int getMaxVip() {
		return maxVip;
	}

	public void setMaxVip(int maxVip) {
		this.maxVip = maxVip;
	}

	@Column(name = "weight")
	public int getWeight() {
		return weight;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}

	@Column(name = "mall_id")
	public int getMallId() {
		return mallId;
	}

	public void setMallId(int mallId) {
		this.mallId = mallId;
	}

	@Transient
	public ServiceUtils.ParamInfo getDiscountParam() {
		return discountParam;
	}

	public void setDiscountParam(ServiceUtils.ParamInfo discountParam) {
		this.discountParam = discountParam;
	}

	@Column(name = "second")
	public int getSecond() {
		return second;
	}

	public void setSecond(int second) {
		this.second = second;
	}
}
