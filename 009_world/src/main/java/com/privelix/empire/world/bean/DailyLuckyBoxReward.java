/*
 * Carries a reward list and a version number on a BaseExtBean; both getters are transient, so
 * neither value maps to a column of the game_luckybox_reward table.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseExtBean;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 每日幸运箱子奖励
 */
@Entity
@Table(name = "game_luckybox_reward")
@BeanInfo(loadtype = 0)
public class DailyLuckyBoxReward extends BaseExtBean {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Starts empty rather than null, so callers can add to it at once; setRewardList may still
	 * replace it with any list, including null.
	 */
	private List<Integer> rewardList = new ArrayList<Integer>();
	
	private int version;
	
	@Transient
	public List<Integer> getRewardList() {
		return rewardList;
	}

	public void setRewardList(List<Integer> rewardList) {
		this.rewardList = rewardList;
	}
	
	@Transient
	public int getVersion() {
        return version;
    }

	public void setVersion(int version) {
        this.version = version;
    }
}
