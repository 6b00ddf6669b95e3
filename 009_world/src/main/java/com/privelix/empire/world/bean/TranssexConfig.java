/*
 * Maps each row of table tab_transsex_config to a cached entity that links a male id to a female
 * id under a type. The type constants name two values, item (1) and shape (2). Every member is a
 * plain accessor.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tab_transsex_config")
@BeanInfo(loadtype = 0)
public class TranssexConfig extends BaseBean {
	private int type;
	private int maleId;
	private int femaleId;
	/**
	 * These are the only type values the class names. setType still accepts any int.
	 */
	public static final int TYPE_ITEM = 1;
	public static final int TYPE_SHAPE = 2;

	@Basic
	@Column(name = "type")
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Basic
	@Column(name = "male_id")
	public int getMaleId() {
		return maleId;
	}

	public void setMaleId(int maleId) {
		this.maleId = maleId;
	}

	@Basic
	@Column(name = "female_id")
	public int getFemaleId() {
		return femaleId;
	}

	public void setFemaleId(int femaleId) {
		this.femaleId = femaleId;
	}

}
