/*
 * Carries seven arrays describing discount entries plus a countdown int, on an AbstractData base
 * given the fixed byte pair 107 and 37. The arrays hold config ids, original and discounted prices
 * as strings, required VIP levels, reward strings, purchase limits and current purchasable times.
 * valueOf fills all seven arrays in one call through the no-argument constructor. countdown has
 * only its own setter.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

/**
 * @Description: 获取每日特惠信息
 */
public class GetDailyDiscountInfoOk extends AbstractData{
	
	/** 配置活动ID */
	private int[] configId;
	/** 原始价格 */
	private String[] oPrice;
	/**折扣价格 */
	private String[] price;
	/** 需要的vip等级*/
	private int[] needVip;
	/** 奖励*/
	private String[] reward;
	/** 次数限制 */
	private int[] timesLimit;
	/**当前可购买次数 */
	private int[] times;
	/** 倒计时 */
	private int countdown;

	/**
	 * countdown is not among the arguments, so an object built here returns 0 from getCountdown
	 * until setCountdown is called. The arrays are stored by reference and their lengths are not
	 * compared.
	 */
	public static GetDailyDiscountInfoOk valueOf(int[] configIds, String[] oPrice, String[] price, int[] needVip,
			String[] reward, int[] timesLimit,int[] times) {
		GetDailyDiscountInfoOk vo = new GetDailyDiscountInfoOk();
		vo.configId = configIds;
		vo.oPrice = oPrice;
		vo.price = price;
		vo.needVip = needVip;
		vo.reward = reward;
		vo.timesLimit = timesLimit;
		vo.times = times;
		return vo;
	}

	public GetDailyDiscountInfoOk(int sessionId, int serial) {
		super((byte) 107, (byte) 37, sessionId, serial);
	}
	
	public GetDailyDiscountInfoOk() {
		super((byte) 107, (byte) 37);
	}

	public int[] getConfigId() {
		return configId;
	}

	public void setConfigId(int[] configId) {
		this.configId = configId;
	}

	public String[] getoPrice() {
		return oPrice;
	}

	public void setoPrice(String[] oPrice) {
		this.oPrice = oPrice;
	}

	public String[] getPrice() {
		return price;
	}

	public void setPrice(String[] price) {
		this.price = price;
	}

	public int[] getNeedVip() {
		return needVip;
	}

	public void setNeedVip(int[] needVip) {
		this.needVip = needVip;
	}

	public String[] getReward() {
		return reward;
	}

	public void setReward(String[] reward) {
		this.reward = reward;
	}

	public int[] getTimesLimit() {
		return timesLimit;
	}

	public void setTimesLimit(int[] timesLimit) {
		this.timesLimit = timesLimit;
	}

	public int[] getTimes() {
		return times;
	}

	public void setTimes(int[] times) {
		this.times = times;
	}

	public int getCountdown() {
		return countdown;
	}

	public void setCountdown(int countdown) {
		this.countdown = countdown;
	}



}
