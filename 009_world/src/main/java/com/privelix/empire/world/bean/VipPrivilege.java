/*
 * Maps one VIP level to two reward strings, the level-up gift and the weekly reward, as a config
 * row.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 领取	vip特权表	
 */
@Entity
@Table(name = "tab_vip_privilege")
@BeanInfo(loadtype = 0)
public class VipPrivilege extends BaseBean {

	private static final long serialVersionUID = 1L;
	/** vip等级        */
	private int vipLevel;
	/** 升级立即领取礼包       */
	private String levelUpGift;
	/** 周领取活动		*/
	private String weeklyReward;
	/**
	 * vipLevel is the cache key with no playerid flag, unlike the player-keyed beans here that set
	 * playerid=true.
	 */
	@CacheKey
	@Column(name = "vip_level")
	public int getVipLevel() {
		return vipLevel;
	}
	public void setVipLevel(int vipLevel) {
		this.vipLevel = vipLevel;
	}
	@Column(name = "level_up_gift")
	public String getLevelUpGift() {
		return levelUpGift;
	}
	public void setLevelUpGift(String levelUpGift) {
		this.levelUpGift = levelUpGift;
	}
	@Column(name = "weekly_reward")
	public String getWeeklyReward() {
		return weeklyReward;
	}
	public void setWeeklyReward(String weeklyReward) {
		this.weeklyReward = weeklyReward;
	}
	
	
	
}
