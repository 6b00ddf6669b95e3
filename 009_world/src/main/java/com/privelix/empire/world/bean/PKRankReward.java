/*
 * Holds one PK leaderboard reward row from tab_pk_rank_reward, cache-keyed by type. It pairs a
 * rank range string with male and female reward strings, and isThisRank parses the range on each
 * call to test whether a given rank falls inside it.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * PK排行榜奖励
 + <rank,排名>
 + <type,类型>
 */
@Entity
@Table(name = "tab_pk_rank_reward")
@BeanInfo(loadtype = 0)
public class PKRankReward extends BaseBean {
	private static final long serialVersionUID = 1L;
	
	/**
	 * 1.积分排行  2.赛季排行
	 */
	private byte type;		/* PK模式 */
	/**
	 * [起始名次,结束名次], 结束名次为-1代表无穷大.
	 */
	private String rank;
	
	/** 男性奖励: 以1^1^1&2^2^2形式,表示(类型^模板ID^数量&类型^模板ID^数量) */
	private String rewardBoy;
	/** 女性奖励: 以1^1^1&2^2^2形式,表示(类型^模板ID^数量&类型^模板ID^数量) */
	private String rewardGirl;

	@Basic
	@Column(name = "rank")
	public String getRank() {
		return rank;
	}

	public void setRank(String rank) {
		this.rank = rank;
	}
	
	
	@Basic
	@Column(name = "type")
	@CacheKey
	public byte getType() {
		return type;
	}

	public void setType(byte type) {
		this.type = type;
	}

	@Basic
	@Column(name = "reward_boy")
	public String getRewardBoy() {
		return rewardBoy;
	}
	public void setRewardBoy(String rewardBoy) {
		this.rewardBoy = rewardBoy;
	}
	
	@Basic
	@Column(name = "reward_girl")
	public String getRewardGirl() {
		return rewardGirl;
	}
	public void setRewardGirl(String rewardGirl) {
		this.rewardGirl = rewardGirl;
	}

	@Transient
	public boolean isThisRank(int rank){
		if(null != this.rank){
			// The first and last characters are dropped as brackets before the split on the comma.
			// Both ends are inclusive, and an end of -1 leaves the range open, so [1,10] matches
			// ranks 1 to 10 and [11,-1] matches 500.
			String[] ranks = this.rank.substring(1, this.rank.length()-1).split(",");
			if(rank >= Integer.parseInt(ranks[0]) && (Integer.parseInt(ranks[1])==-1 || rank <= Integer.parseInt(ranks[1]))){
				return true;
			} 
		}
		return false;
	}
}
