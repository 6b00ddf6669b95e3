/*
 * Maps a row of tab_gifts to a bean with an item id, separate man and woman item ids, a count and
 * a rate, each bound to its column through the annotated getter. The class holds all three item
 * ids side by side and never chooses among them, so that choice and any use of the rate are made
 * by callers.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tab_gifts")
@BeanInfo(loadtype = 0)
public class Gifts extends BaseBean {

	private static final long serialVersionUID = 1L;

	private int itemId;
	private int manItemId;
	private int womanItemId;
	private int count;
	private int rate;

	@Column(name = "item_id")
	public int getItemId() {
		return itemId;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

	@Column(name = "man_item_id")
	public int getManItemId() {
		return manItemId;
	}

	public void setManItemId(int manItemId) {
		this.manItemId = manItemId;
	}

	@Column(name = "woman_item_id")
	public int getWomanItemId() {
		return womanItemId;
	}

	public void setWomanItemId(int womanItemId) {
		this.womanItemId = womanItemId;
	}

	@Column(name = "count")
	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	@Column(name = "rate")
	public int getRate() {
		return rate;
	}

	public void setRate(int rate) {
		this.rate = rate;
	}
}
