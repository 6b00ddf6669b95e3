/*
 * JPA entity for game_shape_level rows with an exp column and a property list that lives only in
 * memory, behind a @Transient getter.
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
@Table(name = "game_shape_level")
@BeanInfo(loadtype = 0)
public class ShapeLevel extends BaseExtBean {

	private static final long serialVersionUID = 1L;

	private int exp;
	/**
	 * Never loaded from the table and not derived from exp; it is null until setPropertyList is
	 * called.
	 */
	private List<ServiceUtils.ParamInfo> propertyList;

	@Column(name = "exp")
	public int getExp() {
		return exp;
	}

	public void setExp(int exp) {
		this.exp = exp;
	}

	@Transient
	public List<ServiceUtils.ParamInfo> getPropertyList() {
		return propertyList;
	}

	public void setPropertyList(List<ServiceUtils.ParamInfo> propertyList) {
		this.propertyList = propertyList;
	}
}
