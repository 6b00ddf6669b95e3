/*
 * Maps each row of table tab_tower_rank_reward to a cached entity that pairs a rank range with a
 * male reward string and a female reward string. setRank stores the raw rank text. When that text
 * is bracketed, setRank also parses it into staRank and endRank, which inRank then compares a
 * player's rank against.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "tab_tower_rank_reward")
@BeanInfo(loadtype = 0)
public class TowerRankReward extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String rank;
	private String rewardBoy;
	private String rewardGirl;
	private int staRank;
	private int endRank;

	@Basic
	@Column(name = "rank", length = 30)
	public String getRank() {
		return rank;
	}

	public void setRank(String rank) {
		this.rank = rank;
		// Only text that starts with "[" is parsed. "[4,10]" sets staRank 4 and endRank 10. Any
		// other text leaves both bounds as they were, which is 0 on a new object. A null rank
		// throws NullPointerException.
		if (rank.startsWith("[")) {
			// Strips the brackets from the local parameter only; the rank field keeps the original
			// text.
			rank = rank.replace("[", "").replace("]", "");
			String[] rankData = rank.split(",");
			this.staRank = Integer.parseInt(rankData[0]);
			this.endRank = Integer.parseInt(rankData[1]);
		}
	}

	@Basic
	@Column(name = "reward_boy", length = 500)
	public String getRewardBoy() {
		return rewardBoy;
	}

	public void setRewardBoy(String rewardBoy) {
		this.rewardBoy = rewardBoy;
	}

	@Basic
	@Column(name = "reward_girl", length = 500)
	public String getRewardGirl() {
		return rewardGirl;
	}

	public void setRewardGirl(String rewardGirl) {
		this.rewardGirl = rewardGirl;
	}

	/**
	 * Both bounds are inclusive, and an endRank of 0 or less means there is no upper bound. With
	 * [4,10], ranks 3 and 11 fail while 4 and 10 pass. With [50,0], every rank from 50 up passes.
	 * When rank was never parsed, both bounds are 0 and any pRank of 0 or more passes.
	 */
	@Transient
	public boolean inRank(int pRank) {
		if (this.staRank > pRank) {
			return false;
		}
		if (this.endRank < pRank && this.endRank > 0) {
			return false;
		}
		return true;
	}
}
