/*
 * Carries an Item with a count and an int prob through plain getters and setters that store values
 * unchecked; nothing here reads prob or limits its range.
 */
package com.privelix.empire.world.item;

import com.privelix.empire.world.bean.Item;

public class ItemProbInfo {

	private Item item;
	private int count;
	private int prob;

	public Item getItem() {
		return item;
	}

	public void setItem(Item item) {
		this.item = item;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getProb() {
		return prob;
	}

	public void setProb(int prob) {
		this.prob = prob;
	}
}
