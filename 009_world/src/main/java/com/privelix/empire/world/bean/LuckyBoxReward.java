/*
 * Reward configuration row from tab_luckybox_reward. Its only column is store, read from
 * store_boy, and the probability list is derived from that column on demand.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.item.ItemProbInfo;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 幸运宝箱奖励
 */
@Entity
@Table(name = "tab_luckybox_reward")
@BeanInfo(loadtype = 0)
public class LuckyBoxReward extends BaseBean {

	private static final long serialVersionUID = 1L;
	/** 能产出的形象id */
	private String store;

	private List<ItemProbInfo> itemProbInfoSet = new ArrayList<ItemProbInfo>();

	@Basic
	@Column(name = "store_boy")
	public String getStore() {
		return store;
	}

	public void setStore(String store) {
		this.store = store;
	}

	/**
	 * Rebuilds the list from store through ServiceUtils.getItemProbInfo whenever it is null or
	 * empty. An empty result is therefore recomputed on each call, and a later setStore does not
	 * refresh a list that is already filled.
	 */
	@Transient
	public List<ItemProbInfo> getItemProbInfoSet() {
		if (itemProbInfoSet == null || itemProbInfoSet.isEmpty())
			itemProbInfoSet = ServiceUtils.getItemProbInfo(store);
		return itemProbInfoSet;
	}

}
