/*
 * Maps a row of tab_pray_shop_info as a cached entity with store, item name and cost strings. All
 * three are kept raw: unlike MosaicConfig and PetRebirth, this class has no helper that parses
 * cost, so anything reading it has to split it itself.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tab_pray_shop_info")
@BeanInfo(loadtype = 0)
public class PrayShopInfo extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String store;
	private String itemName;
	private String cost;

	@Column(name = "store")
	public String getStore() {
		return store;
	}

	public void setStore(String store) {
		this.store = store;
	}

	@Column(name = "item_name")
	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	@Column(name = "cost")
	public String getCost() {
		return cost;
	}

	public void setCost(String cost) {
		this.cost = cost;
	}
}
