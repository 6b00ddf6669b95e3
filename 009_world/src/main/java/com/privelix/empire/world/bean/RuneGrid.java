/*
 * JPA entity for game_rune_grid rows holding an open level, a parent value and a type from
 * columns. Of this class's fields, only costList is excluded from the table, through its
 * @Transient getter.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseExtBean;
import com.privelix.empire.world.common.util.ServiceUtils;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "game_rune_grid")
@BeanInfo(loadtype = 0)
public class RuneGrid extends BaseExtBean {

	private static final long serialVersionUID = 1L;

	private int openLevel;
	private int parent;
	/**
	 * Not persisted and not derived from any column here, so it is null until setCostList is
	 * called.
	 */
	private List<ServiceUtils.ParamInfo> costList;
	private byte type;

	@Column(name = "open_level")
	public int getOpenLevel() {
		return openLevel;
	}

	public void setOpenLevel(int openLevel) {
		this.openLevel = openLevel;
	}

	@Column(name = "parent")
	public int getParent() {
		return parent;
	}

	public void setParent(int parent) {
		this.parent = parent;
	}

	@Transient
	public List<ServiceUtils.ParamInfo> getCostList() {
		return costList;
	}

	public void setCostList(List<ServiceUtils.ParamInfo> costList) {
		this.costList = costList;
	}

	@Column(name = "type")
	public byte getType() {
		return type;
	}

	public void setType(byte type) {
		this.type = type;
	}
}
