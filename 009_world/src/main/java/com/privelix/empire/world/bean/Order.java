/*
 * Maps a row of game_order, a per-player order record: player id, recharge id, price, rate,
 * status, channel strings, order and serial numbers, card type, remark, and create and update
 * times. It is the only entity in this set declared with loadtype 1, and the only one with a
 * @CacheKey, placed on the player id getter. All values are mapped through annotated getters and
 * stored as given; this class neither checks status transitions nor keeps updateTime current.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseExtBean;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "game_order")
@BeanInfo(loadtype = 1)
public class Order extends BaseExtBean {

	private static final long serialVersionUID = 1L;

	private Date createTime;
	/**
	 * A plain int with no constants or checks here, so any status value is accepted and written as
	 * is.
	 */
	private int status;
	private String remark;
	private String payChannel;
	private String channel;
	private String orderNum;
	private String serialNum;
	private String cardType;
	private int playerId;
	private int rechargeId;
	/**
	 * This class never sets it on its own; it changes only when setUpdateTime is called.
	 */
	private Date updateTime;
	/**
	 * price and rate are separate ints, and this class never combines them into a converted
	 * amount.
	 */
	private int price;

	@Column(name = "create_time")
	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	@Column(name = "status")
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	@Column(name = "remark")
	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	@Column(name = "pay_channel")
	public String getPayChannel() {
		return payChannel;
	}

	public void setPayChannel(String payChannel) {
		this.payChannel = payChannel;
	}

	@Column(name = "channel")
	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	@Column(name = "order_num")
	public String getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	@Column(name = "serial_num")
	public String getSerialNum() {
		return serialNum;
	}

	public void setSerialNum(String serialNum) {
		this.serialNum = serialNum;
	}

	@Column(name = "card_type")
	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	/**
	 * The playerid flag marks this getter's value as the player key the cache uses for Order
	 * records.
	 */
	@CacheKey(playerid = true)
	@Column(name = "player_id")
	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	@Column(name = "recharge_id")
	public int getRechargeId() {
		return rechargeId;
	}

	public void setRechargeId(int rechargeId) {
		this.rechargeId = rechargeId;
	}

	@Column(name = "update_time")
	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	@Column(name = "price")
	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	/** 充值档位的兑换比例 */
	private int rate;

	@Column(name = "rate")
	public int getRate() {
		return rate;
	}

	public void setRate(int rate) {
		this.rate = rate;
	}
}
