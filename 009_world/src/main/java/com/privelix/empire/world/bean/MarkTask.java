/*
 * Maps one row of tab_mark_task to a cached entity holding two reward strings and an int target.
 * Column mappings sit on the getters, so JPA reads and writes each value through its getter and
 * setter pair.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tab_mark_task")
@BeanInfo(loadtype = 0)
public class MarkTask extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String reward;
	private String reward2;
	/**
	 * Here target is a plain int, while OpenServerTask keeps its target as a string.
	 */
	private int target;

	@Column(name = "reward")
	public String getReward() {
		return reward;
	}

	public void setReward(String reward) {
		this.reward = reward;
	}

	@Column(name = "reward2")
	public String getReward2() {
		return reward2;
	}

	public void setReward2(String reward2) {
		this.reward2 = reward2;
	}

	@Column(name = "target")
	public int getTarget() {
		return target;
	}

	public void setTarget(int target) {
		this.target = target;
	}
}
