/*
 * Maps one row of tab_home_reward to a cached bean that pairs a rank type, keyed by @CacheKey,
 * with a rank range and a reward string. The rank column becomes a SingleProperty whose key is the
 * first rank and whose value is the last rank, and inRank checks a given rank against that range.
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

@Entity
@Table(name = "tab_home_reward")
@BeanInfo(loadtype = 0)
public class HomeRankReward extends BaseBean {
	private static final long serialVersionUID = 1L;


	private byte rankType;

	private SingleProperty rankScope;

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
	 * 判断一个排名是否在当前的这个scope中
	 * @param rank
	 * @return
	 */
	@Transient
	public boolean inRank(int rank){
		// The range must be set before this call; the key is the inclusive lower bound, so with a
		// range of 4 to 10, rank 3 returns false.
		int startRank = this.rankScope.getKey();
		if(startRank > rank) return false;
		int endRank = this.rankScope.getValue();
		// The upper bound is inclusive and applies only when it is above zero, so a range of 4 to
		// 10 rejects rank 11, while a range of 11 to 0 accepts rank 500 as open-ended.
		if(endRank < rank && endRank > 0) return false;
		return true;
	}
	/**
	 * @return the rewardStr
	 */
	@Column(name = "rank_reward")
	public String getRewardStr() {
		return rewardStr;
	}

	/**
	 * @param rewardStr the rewardStr to set
	 */
	public void setRewardStr(String rewardStr) {
		this.rewardStr = rewardStr;
	}
}
