/*
 * Maps one row of game_guild_property, holding a type, a ghlevel and a cost string in columns,
 * plus a property list that is not mapped.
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
@Table(name = "game_guild_property")
@BeanInfo(loadtype = 0)
public class GuildProperty extends BaseExtBean {

	private static final long serialVersionUID = 1L;

	private int type;
	private int ghlevel;
	private String cost;
	private List<ServiceUtils.ParamInfo> propertyList;

	@Column(name = "type")
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Column(name = "ghlevel")
	public int getGhlevel() {
		return ghlevel;
	}

	public void setGhlevel(int ghlevel) {
		this.ghlevel = ghlevel;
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
