/*
 * Maps a row of tab_card_treasury to a bean with five integer columns: reward id, copy, item id,
 * count and rate, each bound through its getter. The class only holds these values, and any
 * grouping by reward id or draw by rate happens in callers.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tab_card_treasury")
@BeanInfo(loadtype = 0)
public class CardTreasury extends BaseBean {

	private static final long serialVersionUID = 1L;

	private int rewardId;
	private int copy;
	private int itemId;
	private int count;
	private int rate;

	@Column(name = "reward_id")
	public int getRewardId() {
		return rewardId;
	}

	public void setRewardId(int rewardId) {
		this.rewardId = rewardId;
	}

	@Column(name = "copy")
	public int getCopy() {
		return copy;
	}

	public void setCopy(int copy) {
		this.copy = copy;
	}

	@Column(name = "item_id")
	public int getItemId() {
		return itemId;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

	@Column(name = "count")
	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	@Column(name = "rate")
	public int getRate() {
		return rate;
	}

	public void setRate(int rate) {
		this.rate = rate;
	}
}
