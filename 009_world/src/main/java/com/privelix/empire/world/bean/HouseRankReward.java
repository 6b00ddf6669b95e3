/*
 * Describes one home ranking reward: a rank type used as the cache key, a rank range parsed from
 * text into a SingleProperty, and a reward string. inRank reports whether a given rank falls
 * inside that range.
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
import javax.persistence.Transient;

/**
 * 家园排行
 */
@Entity
@Table(name = "tab_house_reward")
@BeanInfo(loadtype = 0)
public class HouseRankReward extends BaseBean {

	private static final long serialVersionUID = 1L;

	/** 排行类型 */
	private byte rankType;
	/** 排名范围 */
	private SingleProperty rankScope;
	/** 排行奖励 */
	private String rewardStr;

	@CacheKey
	@Column(name = "type")
	public byte getRankType() {
		return rankType;
	}

	public void setRankType(byte rankType) {
		this.rankType = rankType;
	}

	@Column(name = "rank")
	@Convert(converter = StringToSinglePropertyConverter.class)
	public SingleProperty getRankScope() {
		return rankScope;
	}

	public void setRankScope(SingleProperty rankScope) {
		this.rankScope = rankScope;
	}

	/**
	 * 判断指定排名是否属于该奖励的排名范围
	 * 
	 * @param rank
	 */
	@Transient
	public boolean inRank(int rank) {
		// 判断位置
		int startRank = rankScope.getKey();
		// The key is the first rank of the range, so any rank numerically below it is outside.
		// rankScope must be set before this is called, or it throws NullPointerException.
		if (startRank > rank) {
			// 排名高于范围
			return false;
		}
		int endRank = rankScope.getValue();
		// An end of 0 or less leaves the range open, so only a positive end is checked. Example:
		// for a scope of 4..10, rank 7 gives true while ranks 3 and 11 give false; for a scope of
		// 11..0, rank 500 gives true.
		if (endRank < rank && endRank > 0) {
			// 排名不足
			return false;
		}
		return true;
	}

	@Column(name = "rank_reward")
	public String getRewardStr() {
		return rewardStr;
	}

	public void setRewardStr(String rewardStr) {
		this.rewardStr = rewardStr;
	}

}
