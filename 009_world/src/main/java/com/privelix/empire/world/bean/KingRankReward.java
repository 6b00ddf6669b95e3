/*
 * Reward row from tab_king_rank_reward: a rank range held as text, plus separate reward strings
 * for male and female players. All three are left unparsed here.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 王者积分排名奖励
 */
@Entity
@Table(name = "tab_king_rank_reward")
@BeanInfo(loadtype = 0)
public class KingRankReward extends BaseBean {

	private static final long serialVersionUID = 1L;
	/** 排名范围 */
	private String rank;
	/** 奖励 */
	private String rewardMan;

	/** 奖励 */
	private String rewardWoman;

	/**
	 * Kept as a raw string; turning it into numeric bounds is up to the code that reads it.
	 */
	@Basic
	@Column(name = "rank")
	public String getRank() {
		return rank;
	}

	public void setRank(String rank) {
		this.rank = rank;
	}

	@Basic
	@Column(name = "reward_man")
	public String getRewardMan() {
		return rewardMan;
	}

	public void setRewardMan(String rewardMan) {
		this.rewardMan = rewardMan;
	}
	
	@Basic
	@Column(name = "reward_woman")
	public String getRewardWoman() {
		return rewardWoman;
	}

	public void setRewardWoman(String rewardWoman) {
		this.rewardWoman = rewardWoman;
	}
}
