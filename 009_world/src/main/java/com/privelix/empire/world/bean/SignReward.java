/*
 * JPA entity for tab_sign_reward rows pairing a VIP level with a reward kept as raw column text;
 * nothing in this class parses or checks that string.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tab_sign_reward")
@BeanInfo(loadtype = 0)
public class SignReward extends BaseBean {

	private static final long serialVersionUID = 1L;

	private int vipLevel;
	private String reward;

	@Column(name = "vip_level")
	public int getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(int vipLevel) {
		this.vipLevel = vipLevel;
	}

	@Column(name = "reward")
	public String getReward() {
		return reward;
	}

	public void setReward(String reward) {
		this.reward = reward;
	}
}
