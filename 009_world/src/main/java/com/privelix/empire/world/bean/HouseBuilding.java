/*
 * Maps one home-building row: a quantity, a build cost, an occupied size and a sellable flag. The
 * sellable flag is the property marked as the cache key.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseBean;
import com.privelix.empire.world.common.converter.SingleProperty;
import com.privelix.empire.world.common.converter.StringToSinglePropertyConverter;

import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 家园建筑
 */
@Entity
@Table(name = "tab_house_building")
@BeanInfo(loadtype = 0)
public class HouseBuilding extends BaseBean {

	private static final long serialVersionUID = 1L;

	/** 数量 */
	private int limitNum;
	/** 建筑费用 */
	private String buildCost;
	/** 家具占地 */
	private SingleProperty length;
	/** 是否可售卖 */
	private byte sellStatus;

	/**
	 * The Java property is limitNum, but its column is named number.
	 */
	@Column(name = "number")
	public int getLimitNum() {
		return limitNum;
	}

	public void setLimitNum(int limitNum) {
		this.limitNum = limitNum;
	}

	/**
	 * Build cost stays as the raw column text; nothing here parses it.
	 */
	@Column(name = "build_cost")
	public String getBuildCost() {
		return buildCost;
	}

	public void setBuildCost(String buildCost) {
		this.buildCost = buildCost;
	}

	/**
	 * StringToSinglePropertyConverter turns the size column into a SingleProperty, which is
	 * exposed under the name length.
	 */
	@Column(name = "size")
	@Convert(converter = StringToSinglePropertyConverter.class)
	public SingleProperty getLength() {
		return length;
	}

	public void setLength(SingleProperty length) {
		this.length = length;
	}

	@CacheKey
	@Column(name = "on_sell")
	public byte getSellStatus() {
		return sellStatus;
	}

	public void setSellStatus(byte sellStatus) {
		this.sellStatus = sellStatus;
	}

}
