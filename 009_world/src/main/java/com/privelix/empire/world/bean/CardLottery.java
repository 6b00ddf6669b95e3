/*
 * Maps a row of tab_card_lottery to a bean with a byte lottery type, a reward string and an
 * integer rate, each bound to its column through the getter. The rate is kept as stored, with no
 * weighting or normalizing done here.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tab_card_lottery")
@BeanInfo(loadtype = 0)
public class CardLottery extends BaseBean {

	private static final long serialVersionUID = 1L;

	private byte lotteryType;
	private String reward;
	private int rate;

	@Column(name = "lottery_type")
	public byte getLotteryType() {
		return lotteryType;
	}

	public void setLotteryType(byte lotteryType) {
		this.lotteryType = lotteryType;
	}

	@Column(name = "reward")
	public String getReward() {
		return reward;
	}

	public void setReward(String reward) {
		this.reward = reward;
	}

	@Column(name = "rate")
	public int getRate() {
		return rate;
	}

	public void setRate(int rate) {
		this.rate = rate;
	}
}
