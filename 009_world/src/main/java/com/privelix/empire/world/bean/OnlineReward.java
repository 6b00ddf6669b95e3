/*
 * Holds one online-time reward row from tab_online_reward: a time threshold and separate reward
 * strings for male and female players, stored in the reward and reward2 columns. The getRewardList
 * methods parse each string once with ServiceUtils.parseParam and keep the result in a field.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.common.util.ServiceUtils.ParamInfo;

import java.util.List;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 活动-在线奖励 (每隔N分钟的物品奖励)
 *
 */
@Entity
@Table(name = "tab_online_reward")
@BeanInfo(loadtype = 0)
public class OnlineReward extends BaseBean {
	private static final long serialVersionUID = 1L;
	
	private int time;				// 在线时间50分钟等于3000
	private String rewardMale;		// 男玩家领取的奖励
	private String rewardFemale;	// 女玩家领取的奖励
	/**
	 * These caches are filled on the first call to the matching getter. setRewardMale and
	 * setRewardFemale do not clear them, so once a list is cached, a later change to its string is
	 * not picked up.
	 */
	List<ParamInfo> rewardListMale;
	List<ParamInfo> rewardListFeMale;

	@Basic
	@Column(name = "time", precision = 10)
	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}
	
	@Basic
	@Column(name = "reward")
	public String getRewardMale() {
		return rewardMale;
	}

	public void setRewardMale(String rewardMale) {
		this.rewardMale = rewardMale;
	}

	@Column(name = "reward2")
	public String getRewardFemale() {
		return rewardFemale;
	}

	public void setRewardFemale(String rewardFemale) {
		this.rewardFemale = rewardFemale;
	}
	@Transient
	public List<ParamInfo> getRewardListMale() {
		if(rewardListMale == null){
			rewardListMale = ServiceUtils.parseParam(rewardMale);
		}
		return rewardListMale;
	}
	
	@Transient
	public List<ParamInfo> getRewardListFemale() {
		if(rewardListFeMale == null){
			rewardListFeMale = ServiceUtils.parseParam(rewardFemale);
		}
		return rewardListFeMale;
	}


}
