/*
 * Maps one row of game_guild_store, with store in a column and a @Transient param list beside it.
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
@Table(name = "game_guild_store")
@BeanInfo(loadtype = 0)
public class GuildStore extends BaseExtBean {

	private static final long serialVersionUID = 1L;

	/**
	 * Not filled by the column mapping, so it is null until setParam runs, and the setter keeps
	 * the given list itself.
	 */
	private List<ServiceUtils.ParamInfo> param;
	private int store;

	@Transient
	public List<ServiceUtils.ParamInfo> getParam() {
		return param;
	}

	public void setParam(List<ServiceUtils.ParamInfo> param) {
		this.param = param;
	}

	@Column(name = "store")
	public int getStore() {
		return store;
	}

	public void setStore(int store) {
		this.store = store;
	}
}
