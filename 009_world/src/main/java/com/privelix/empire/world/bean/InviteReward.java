/*
 * JPA entity mapped to tab_invite_reward, holding three strings: conditions, desc and reward. Each
 * is mapped through its getter's @Column and stored as is, with no parsing here.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tab_invite_reward")
@BeanInfo(loadtype = 0)
public class InviteReward extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String conditions;
	private String desc;
	private String reward;

	@Column(name = "conditions")
	public String getConditions() {
		return conditions;
	}

	public void setConditions(String conditions) {
		this.conditions = conditions;
	}

	@Column(name = "desc")
	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	@Column(name = "reward")
	public String getReward() {
		return reward;
	}

	public void setReward(String reward) {
		this.reward = reward;
	}
}
