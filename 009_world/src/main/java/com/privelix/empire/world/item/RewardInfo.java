/*
 * Carries an Item and a count as one reward, like ItemProbInfo without its prob; the setters
 * accept any value.
 */
package com.privelix.empire.world.item;

import com.privelix.empire.world.bean.Item;

public class RewardInfo {

	private Item item;
	private int count;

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
}
