package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.item.RewardInfo;
import java.util.List;

@Entity
@Table(name = "tab_wish_item")
@BeanInfo(loadtype = 0)
public class WishItem extends BaseBean {

	private static final long serialVersionUID = 1L;

	private int rate;
	private String reward;

	@Column(name = "rate")
	public int getRate() {
		return rate;
	}

	public void setRate(int rate) {
		this.rate = rate;
	}

	@Column(name = "reward")
	public String getReward() {
		return reward;
	}

	public void setReward(String reward) {
		this.reward = reward;
	}

	public WishItem() {
	}

	public WishItem(int id, int rate, String reward) {
		setId(id);
		this.rate = rate;
		this.reward = reward;
	}

	/** 奖励串 "[...]&[...]" 中第index组的第一个奖励 (0 男, 1 女) */
	public RewardInfo getReward(int index) {
		String[] groups = reward.split("&");
		if (index >= groups.length) {
			return null;
		}
		List<RewardInfo> list = ServiceUtils.getRewardInfo(groups[index]);
		return list.isEmpty() ? null : list.get(0);
	}
}
