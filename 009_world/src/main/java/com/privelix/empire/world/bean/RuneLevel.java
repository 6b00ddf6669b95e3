/*
 * JPA entity for game_rune_level rows with type and activation level columns, plus a property list
 * held only in memory through a @Transient getter.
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
@Table(name = "game_rune_level")
@BeanInfo(loadtype = 0)
public class RuneLevel extends BaseExtBean {

	private static final long serialVersionUID = 1L;

	private byte type;
	private int activationLevel;
	/**
	 * Stays null after construction; no code in this class derives it from a column, so
	 * setPropertyList must run before getPropertyList is relied on.
	 */
	private List<ServiceUtils.ParamInfo> propertyList;

	@Column(name = "type")
	public byte getType() {
		return type;
	}

	public void setType(byte type) {
		this.type = type;
	}

	@Column(name = "activation_level")
	public int getActivationLevel() {
		return activationLevel;
	}

	public void setActivationLevel(int activationLevel) {
		this.activationLevel = activationLevel;
	}

	@Transient
	public List<ServiceUtils.ParamInfo> getPropertyList() {
		return propertyList;
	}

	public void setPropertyList(List<ServiceUtils.ParamInfo> propertyList) {
		this.propertyList = propertyList;
	}

}
