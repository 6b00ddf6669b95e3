/*
 * Maps game_fashion_colour to a bean that declares no stored columns of its own, because both of
 * its fields are transient: colcourSet, a set of integers, and costList, a list of
 * ServiceUtils.ParamInfo. Both start null and only their setters fill them, unlike CardProperty,
 * which parses its cost list from a stored string.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseExtBean;
import com.privelix.empire.world.common.util.ServiceUtils;

import java.util.List;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "game_fashion_colour")
@BeanInfo(loadtype = 0)
public class FashionColour extends BaseExtBean {

	private static final long serialVersionUID = 1L;

	private Set<Integer> colcourSet;
	private List<ServiceUtils.ParamInfo> costList;

	@Transient
	public Set<Integer> getColcourSet() {
		return colcourSet;
	}

	public void setColcourSet(Set<Integer> colcourSet) {
		this.colcourSet = colcourSet;
	}

	@Transient
	public List<ServiceUtils.ParamInfo> getCostList() {
		return costList;
	}

	public void setCostList(List<ServiceUtils.ParamInfo> costList) {
		this.costList = costList;
	}
}
