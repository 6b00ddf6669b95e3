/*
 * Maps one combat power ranking reward row: a rank range as a SingleProperty, plus separate male
 * and female reward text. inRank tells whether a rank falls within the range.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;
import com.privelix.empire.world.common.converter.SingleProperty;
import com.privelix.empire.world.common.converter.StringToSinglePropertyConverter;

import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 战力排行奖励
 */
@Entity
@Table(name = "tab_att_rank_reward")
@BeanInfo(loadtype = 0)
public class FightingRankReward extends BaseBean {

	private static final long serialVersionUID = 1L;

	/**
	 * 排行范围 起始-结束，结束为0表示不限
	 */
	private SingleProperty rankScope;

	/**
	 * 奖励(男)
	 */
	private String rewardMale;

	/**
	 * 奖励(女)
	 */
	private String rewardFemale;
	
	@Column(name = "rank")
	@Convert(converter = StringToSinglePropertyConverter.class)
	public SingleProperty getRankScope() {
		return rankScope;
	}

	public void setRankScope(SingleProperty rankScope) {
		this.rankScope = rankScope;
	}

	@Column(name = "reward_boy")
	public String getRewardMale() {
		return rewardMale;
	}

	public void setRewardMale(String rewardMale) {
		this.rewardMale = rewardMale;
	}

	@Column(name = "reward_girl")
	public String getRewardFemale() {
		return rewardFemale;
	}

	public void setRewardFemale(String rewardFemale) {
		this.rewardFemale = rewardFemale;
	}

	/**
	 * Both ends are inclusive, and an end of 0 or below means no upper limit. With the range 4 to
	 * 10, ranks 4 through 10 pass while 3 and 11 fail; with 11 to 0, every rank from 11 up passes.
	 * A null rankScope throws NullPointerException.
	 */
	@Transient
	public boolean inRank(int rank) {
		int startRank = this.rankScope.getKey(); //起始
		if (startRank > rank) {
			return false;
		}
		int endRank = this.rankScope.getValue(); //结束
		if (endRank < rank && endRank > 0) { // 结束值不为0
			return false;
		}
		return true;
	}
}
