/*
 * JPA entity mapped to game_guild_totem, with a level and a cost string as columns. It extends
 * BaseExtBean rather than BaseBean. @Transient keeps propertyList out of the table, so that list
 * is null until something sets it in memory after loading.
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
@Table(name = "game_guild_totem")
@BeanInfo(loadtype = 0)
public class GuildTotem extends BaseExtBean {

	private static final long serialVersionUID = 1L;

	private int level;
	private String cost;
	private List<ServiceUtils.ParamInfo> propertyList;

	@Column(name = "level")
	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	@Column(name = "cost")
	public String getCost() {
		return cost;
	}

	public void setCost(String cost) {
		this.cost = cost;
	}

	@Transient
	public List<ServiceUtils.ParamInfo> getPropertyList() {
		return propertyList;
	}

	public void setPropertyList(List<ServiceUtils.ParamInfo> propertyList) {
		this.propertyList = propertyList;
	}
}
