/*
 * JPA entity for game_upgrade_attr_info rows with type, level and lv_exp columns. It also holds a
 * SingleProperty param behind a @Transient getter, so param is not read from or written to the
 * table.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseExtBean;
import com.privelix.empire.world.common.converter.SingleProperty;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "game_upgrade_attr_info")
@BeanInfo(loadtype = 0)
public class UpgradeAttrInfo extends BaseExtBean {

	private static final long serialVersionUID = 1L;

	/**
	 * Null after construction; nothing in this class builds it from a column, so setParam must run
	 * before getParam is used.
	 */
	private SingleProperty param;
	private int type;
	private int level;
	private int lv_exp;

	@Transient
	public SingleProperty getParam() {
		return param;
	}

	public void setParam(SingleProperty param) {
		this.param = param;
	}

	@Column(name = "type")
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Column(name = "level")
	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	@Column(name = "lv_exp")
	public int getLv_exp() {
		return lv_exp;
	}

	public void setLv_exp(int lv_exp) {
		this.lv_exp = lv_exp;
	}
}
