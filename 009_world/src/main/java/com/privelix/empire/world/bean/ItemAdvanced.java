/*
 * Maps a row of tab_item_advanced: a name plus two text columns, scrap and items, each holding a
 * list of parameter pairs. The indexed and list getters parse the column anew through
 * ServiceUtils.parseParam on every call and keep no copy. Reading several entries therefore parses
 * the string once per read, and a new string from a setter is seen by the next read.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;
import com.privelix.empire.world.common.util.ServiceUtils;

import java.util.List;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 高级材料道具
 */
@Entity
@Table(name="tab_item_advanced")
@BeanInfo(loadtype=0)
public class ItemAdvanced extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String name;
	private String scrap;	//碎片信息: 55,9 | 56,9 | 57,9 | 58,9 | 59,20
	private String items;	//高级材料信息 54,10

	public ItemAdvanced() {
	}

	@Basic
	@Column(name="name")
	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}



	@Basic
	@Column(name="scrap")
	public String getScrap() {return scrap;}

	public void setScrap(String scrap) {
		this.scrap = scrap;
	}


	@Basic
	@Column(name="items")
	public String getItems() {
		return this.items;
	}

	public void setItems(String items) {
		this.items = items;
	}

	@Transient
	public ServiceUtils.ParamInfo getScrap(int index) {
		// Returns null when index is at or past the list size, such as index 5 on a five-entry
		// list. A negative index reaches List.get, which throws IndexOutOfBoundsException.
		List<ServiceUtils.ParamInfo> list = ServiceUtils.parseParam(getScrap());
		if (list.size() > index) {
			return list.get(index);
		}
		return null;
	}
	@Transient
	public List<ServiceUtils.ParamInfo> getScrapList() {
		// Returns a freshly parsed list on each call.
		List<ServiceUtils.ParamInfo> list = ServiceUtils.parseParam(getScrap());
		return list;
	}

	@Transient
	public ServiceUtils.ParamInfo getItems(int index) {
		// Same bounds rule as getScrap(int): null at or past the end.
		List<ServiceUtils.ParamInfo> list = ServiceUtils.parseParam(getItems());
		if (list.size() > index) {
			return list.get(index);
		}
		return null;
	}
}
