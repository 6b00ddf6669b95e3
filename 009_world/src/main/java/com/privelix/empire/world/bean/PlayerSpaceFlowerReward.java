/*
 * Describes one row of tab_charm_rank_reward: a rank range as text, reward descriptions for girls
 * and boys, and a byte type that is the cache key, with TYPE_RANK and TYPE_FIRST as its named
 * values. Setting rank parses the range into startRank and endRank, which inRank tests against.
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

@Entity
@Table(name = "tab_charm_rank_reward")
@BeanInfo(loadtype = 0)
public class PlayerSpaceFlowerReward extends BaseBean {

	private static final long serialVersionUID = 1L;

	/** 按排名发送 **/
	public static final byte TYPE_RANK = 1;

	/** 首次成绩 **/
	public static final byte TYPE_FIRST = 2;

	/** 配置字段，名次范围 **/
	private String rank;

	/** 配置字段，奖励描述，女生 **/
	private String rewardGirl;

	/** 配置字段，奖励描述，男生 **/
	private String rewardBoy;

	/** 解析字段，名次起始 **/
	private int startRank;

	/** 解析字段，名次结束，0为无限大 **/
	private int endRank;

	/** 排行榜类型 **/
	private byte type;

	@Basic
	@CacheKey
	@Column(name = "type", length = 30)
	public byte getType() {
		return type;
	}

	public void setType(byte type) {
		this.type = type;
	}

	@Basic
	@Column(name = "rank", length = 30)
	public String getRank() {
		return rank;
	}

	/**
	 * Only text starting with "[" is parsed: "[4,10]" gives startRank 4 and endRank 10. Other text
	 * leaves both unchanged, which is 0 on a new bean. The numbers must be bare integers because
	 * parseInt does not trim.
	 */
	public void setRank(String rank) {
		this.rank = rank;
		if (rank.startsWith("[")) {
			rank = rank.replace("[", "").replace("]", "");
			String[] rankData = rank.split(",");
			startRank = Integer.parseInt(rankData[0]);
			endRank = Integer.parseInt(rankData[1]);
		}
	}

	@Basic
	@Column(name = "reward_girl", length = 500)
	public String getRewardGirl() {
		return rewardGirl;
	}

	public void setRewardGirl(String rewardGirl) {
		this.rewardGirl = rewardGirl;
	}

	@Basic
	@Column(name = "reward_boy", length = 500)
	public String getRewardBoy() {
		return rewardBoy;
	}

	public void setRewardBoy(String rewardBoy) {
		this.rewardBoy = rewardBoy;
	}

	@Transient
	public boolean inRank(int pRank) {
		// A placing matches when it is at least startRank and endRank is either 0 or at least the
		// placing. With [4,10], 3 and 11 fail and 7 passes; with [4,0], every placing from 4 up
		// passes.
		if (this.startRank > pRank) {
			return false;
		}
		if (this.endRank < pRank && this.endRank > 0) {
			return false;
		}
		return true;
	}

}
