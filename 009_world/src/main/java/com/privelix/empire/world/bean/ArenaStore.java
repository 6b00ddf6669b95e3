/*
 * Holds one row of tab_arena_store, with its columns bound through the getters: a cost string, two
 * store strings kept in the store_boy and store_girl columns, and an integer rate. There is no
 * logic here, so the string columns stay raw and any parsing or use of the rate happens elsewhere.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tab_arena_store")
@BeanInfo(loadtype = 0)
public class ArenaStore extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String cost;
	private String storeBoy;
	private String storeGirl;
	private int rate;

	@Column(name = "cost")
	public String getCost() {
		return cost;
	}

	public void setCost(String cost) {
		this.cost = cost;
	}

	@Column(name = "store_boy")
	public String getStoreBoy() {
		return storeBoy;
	}

	public void setStoreBoy(String storeBoy) {
		this.storeBoy = storeBoy;
	}

	@Column(name = "store_girl")
	public String getStoreGirl() {
		return storeGirl;
	}

	public void setStoreGirl(String storeGirl) {
		this.storeGirl = storeGirl;
	}

	@Column(name = "rate")
	public int getRate() {
		return rate;
	}

	public void setRate(int rate) {
		this.rate = rate;
	}

}
