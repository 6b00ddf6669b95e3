/*
 * Plain in-memory holder, not mapped to any table, that carries a level, an item id and a count
 * through ordinary getters and setters.
 */
package com.privelix.empire.world.bean;

public class Card {

	private int level;
	private int itemId;
	private int num;

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getItemId() {
		return itemId;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}
}
