/*
 * JPA entity for tab_train_map rows with section, level and parentId ints and a fixed reward
 * string kept as raw column text.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tab_train_map")
@BeanInfo(loadtype = 0)
public class TrainMap extends BaseBean {

	private static final long serialVersionUID = 1L;

	private int section;
	private String fixedReward;
	/**
	 * Stored as a plain int; nothing here resolves it to another object, and it reads 0 until it
	 * is set or loaded.
	 */
	private int parentId;
	private int level;

	@Column(name = "section")
	public int getSection() {
		return section;
	}

	public void setSection(int section) {
		this.section = section;
	}

	@Column(name = "fixed_reward")
	public String getFixedReward() {
		return fixedReward;
	}

	public void setFixedReward(String fixedReward) {
		this.fixedReward = fixedReward;
	}

	@Column(name = "parent_id")
	public int getParentId() {
		return parentId;
	}

	public void setParentId(int parentId) {
		this.parentId = parentId;
	}

	@Column(name = "level")
	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}
}
