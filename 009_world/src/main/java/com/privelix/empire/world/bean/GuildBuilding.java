/*
 * Maps one row of tab_guild_building, holding an unlock level and a cost kept as a raw string;
 * this class does no parsing of it.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tab_guild_building")
@BeanInfo(loadtype = 0)
public class GuildBuilding extends BaseBean {

	private static final long serialVersionUID = 1L;

	private int openLevel;
	private String cost;

	@Column(name = "open_level")
	public int getOpenLevel() {
		return openLevel;
	}

	public void setOpenLevel(int openLevel) {
		this.openLevel = openLevel;
	}

	@Column(name = "cost")
	public String getCost() {
		return cost;
	}

	public void setCost(String cost) {
		this.cost = cost;
	}
}
