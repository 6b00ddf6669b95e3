/*
 * JPA entity for tab_task rows with type and subType codes, target and reward strings and a p_id
 * column. All values are passed through without parsing.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tab_task")
@BeanInfo(loadtype = 0)
public class Task extends BaseBean {

	private static final long serialVersionUID = 1L;

	private int type;
	private int subType;
	private String target;
	private int pId;
	private String reward;

	@Column(name = "type")
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Column(name = "sub_type")
	public int getSubType() {
		return subType;
	}

	public void setSubType(int subType) {
		this.subType = subType;
	}

	@Column(name = "target")
	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	/**
	 * The accessors are spelled getpId and setpId, with a lowercase p after the prefix. The bean
	 * property name comes from that spelling, so renaming them changes the property the column is
	 * bound to.
	 */
	@Column(name = "p_id")
	public int getpId() {
		return pId;
	}

	public void setpId(int pId) {
		this.pId = pId;
	}

	@Column(name = "reward")
	public String getReward() {
		return reward;
	}

	public void setReward(String reward) {
		this.reward = reward;
	}
}
