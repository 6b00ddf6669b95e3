/*
 * JPA entity for rows of tab_recharge, with each mapping annotation on a getter naming its column
 * rather than on the field. It carries a recharge entry's item, amounts, price, pay code, display
 * text, first-purchase values, sort order, channel, purchase limit fields, VIP requirement and a
 * month-card flag. No method computes anything; callers read the values and apply them themselves.
 * Changing a getter's name or annotation changes how that column is bound, while the field names
 * can differ freely.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tab_recharge")
@BeanInfo(loadtype = 0)
public class Recharge extends BaseBean {

	private static final long serialVersionUID = 1L;

	private int itemId;
	/**
	 * Stored as a byte, so the type column value must fit in -128 to 127 or it will not map
	 * cleanly.
	 */
	private byte type;
	private String icon;
	private int count;
	private int giftCount;
	private int price;
	private String payCodeId;
	private String name;
	private String unit;
	private String remark;
	/**
	 * Exposed through getRecommend, while monthCard uses isMonthCard; both prefixes are valid
	 * JavaBeans forms for a boolean.
	 */
	private boolean recommend;
	private String firstRemark;
	private int firstDouble;
	private int firstGiftCount;
	/**
	 * A short, so sort values are limited to -32768 to 32767.
	 */
	private short sort;
	private int rate;
	private int channelId;
	/**
	 * Byte-sized like type; it sits beside limitTimes, and this class applies neither, leaving any
	 * limit check to callers.
	 */
	private byte limitType;
	private int limitTimes;
	private int needVipLevel;
	/**
	 * Mapped to month_card through isMonthCard below.
	 */
	private boolean monthCard;

	@Column(name = "item_id")
	public int getItemId() {
		return itemId;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

	@Column(name = "type")
	public byte getType() {
		return type;
	}

	public void setType(byte type) {
		this.type = type;
	}

	@Column(name = "icon")
	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	@Column(name = "count")
	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	@Column(name = "gift_count")
	public int getGiftCount() {
		return giftCount;
	}

	public void setGiftCount(int giftCount) {
		this.giftCount = giftCount;
	}

	@Column(name = "price")
	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	@Column(name = "pay_code_id")
	public String getPayCodeId() {
		return payCodeId;
	}

	public void setPayCodeId(String payCodeId) {
		this.payCodeId = payCodeId;
	}

	@Column(name = "name")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Column(name = "unit")
	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	@Column(name = "remark")
	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	@Column(name = "recommend")
	public boolean getRecommend() {
		return recommend;
	}

	public void setRecommend(boolean recommend) {
		this.recommend = recommend;
	}

	@Column(name = "first_remark")
	public String getFirstRemark() {
		return firstRemark;
	}

	public void setFirstRemark(String firstRemark) {
		this.firstRemark = firstRemark;
	}

	@Column(name = "first_double")
	public int getFirstDouble() {
		return firstDouble;
	}

	public void setFirstDouble(int firstDouble) {
		this.firstDouble = firstDouble;
	}

	@Column(name = "first_gift_count")
	public int getFirstGiftCount() {
		return firstGiftCount;
	}

	public void setFirstGiftCount(int firstGiftCount) {
		this.firstGiftCount = firstGiftCount;
	}

	@Column(name = "sort")
	public short getSort() {
		return sort;
	}

	public void setSort(short sort) {
		this.sort = sort;
	}

	@Column(name = "rate")
	public int getRate() {
		return rate;
	}

	public void setRate(int rate) {
		this.rate = rate;
	}

	@Column(name = "channel_id")
	public int getChannelId() {
		return channelId;
	}

	public void setChannelId(int channelId) {
		this.channelId = channelId;
	}

	@Column(name = "limit_type")
	public byte getLimitType() {
		return limitType;
	}

	public void setLimitType(byte limitType) {
		this.limitType = limitType;
	}

	@Column(name = "limit_times")
	public int getLimitTimes() {
		return limitTimes;
	}

	public void setLimitTimes(int limitTimes) {
		this.limitTimes = limitTimes;
	}

	@Column(name = "need_vip_level")
	public int getNeedVipLevel() {
		return needVipLevel;
	}

	public void setNeedVipLevel(int needVipLevel) {
		this.needVipLevel = needVipLevel;
	}

	@Column(name = "month_card")
	public boolean isMonthCard() {
		return monthCard;
	}

	public void setMonthCard(boolean monthCard) {
		this.monthCard = monthCard;
	}
}
