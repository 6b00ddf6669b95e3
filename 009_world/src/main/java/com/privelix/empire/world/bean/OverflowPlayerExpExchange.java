/*
 * Holds one exchange tier for experience above the player cap, mapped to tab_overflow_exp_exchange
 * and cache-keyed by times. Each row gives the experience cost and the reward amount for one
 * exchange count.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 *  超出玩家上限的经验兑换活动
 */
@Entity
@Table(name = "tab_overflow_exp_exchange")
@BeanInfo(loadtype = 0)
public class OverflowPlayerExpExchange extends BaseBean {
	private static final long serialVersionUID = 1L;
	
	/** 兑换次数 */
	private int times;
	/** 消费经验 */
	private int costExpNum;
	/** 获得奖励数量 (绑钻或者其他）*/
	private int gainRewardNum;

	@Basic
	@CacheKey
	@Column(name = "times")
	public int getTimes() {
		return times;
	}

	@Column(name = "cost_exp")
	public int getCostExpNum() {
		return costExpNum;
	}
	
	@Column(name = "gain_num")
	public int getGainRewardNum() {
		return gainRewardNum;
	}

	public void setTimes(int times) {
		this.times = times;
	}

	public void setCostExpNum(int costExpNum) {
		this.costExpNum = costExpNum;
	}

	public void setGainRewardNum(int gainRewardNum) {
		this.gainRewardNum = gainRewardNum;
	}

}
