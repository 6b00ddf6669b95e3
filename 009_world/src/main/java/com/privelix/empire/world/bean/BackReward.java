/*
 * Return-reward configuration row holding a type, a start level and an end level, and a reward
 * string, each mapped to its own column. The class only stores the level range; comparing a
 * player's level against it is left to callers.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tab_return_reward")
@BeanInfo(loadtype = 0)
public class BackReward extends BaseBean {

	private static final long serialVersionUID = 1L;

	private int type;

	private int startLevel;

	private int endLevel;

	private String reward;

	@Basic
	@Column(name = "type", precision = 10)
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Basic
	@Column(name = "start_level", precision = 10)
	public int getStartLevel() {
		return startLevel;
	}

	public void setStartLevel(int startLevel) {
		this.startLevel = startLevel;
	}

	@Basic
	@Column(name = "end_level", precision = 10)
	public int getEndLevel() {
		return endLevel;
	}

	public void setEndLevel(int endLevel) {
		this.endLevel = endLevel;
	}

	@Basic
	@Column(name = "reward", precision = 10)
	public String getReward() {
		return reward;
	}

	public void setReward(String reward) {
		this.reward = reward;
	}
}
