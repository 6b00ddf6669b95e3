/*
 * Maps a row of tab_itemmerge describing one combine recipe: a merge type plus scrap, items and
 * cost lists stored as text. Each indexed getter parses its column anew through
 * ServiceUtils.parseParam on every call and returns null past the end. Nothing is cached, so the
 * next read sees the string from a setter.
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
 * 合成
 */
@Entity
@Table(name="tab_itemmerge")
@BeanInfo(loadtype=0)
public class ItemMerge extends BaseBean {
	private static final long serialVersionUID = 1L;
	private byte mergeType; //1:装备碎片合成,2:,3:高级材料合成
	private String scrap;	//碎片信息: 55,9 | 56,9 | 57,9 | 58,9 | 59,20
	private String items;	//高级材料信息 54,10
	private String cost;	//花费信息: 2,800 | 3,10

	public ItemMerge() {
	}

	@Basic
	@Column(name="merge_type")
	public byte getMergeType() {
		return this.mergeType;
	}

	public void setMergeType(byte mergeType) {
		this.mergeType = mergeType;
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


	@Basic
	@Column(name="cost")
	public String getCost() {
		return this.cost;
	}

	public void setCost(String cost) {
		this.cost = cost;
	}

	@Transient
	public ServiceUtils.ParamInfo getScrap(int index) {
		// Returns null when index is at or past the list size. A negative index reaches List.get,
		// which throws IndexOutOfBoundsException.
		List<ServiceUtils.ParamInfo> list = ServiceUtils.parseParam(getScrap());
		if (list.size() > index) {
			return list.get(index);
		}
		return null;
	}
	@Transient
	public List<ServiceUtils.ParamInfo> getScrapList() {
		// Parses on every call, so each caller gets its own list.
		return ServiceUtils.parseParam(getScrap());
	}

	@Transient
	public ServiceUtils.ParamInfo getItems(int index) {
		List<ServiceUtils.ParamInfo> list = ServiceUtils.parseParam(getItems());
		if (list.size() > index) {
			return list.get(index);
		}
		return null;
	}

	@Transient
	public ServiceUtils.ParamInfo getCost(int index) {
		// If the cost column parses into two entries, getCost(1) returns the second pair and
		// getCost(2) returns null.
		List<ServiceUtils.ParamInfo> list = ServiceUtils.parseParam(getCost());
		if (list.size() > index) {
			return list.get(index);
		}
		return null;
	}
}
