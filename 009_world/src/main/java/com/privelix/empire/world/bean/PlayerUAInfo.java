/*
 * A plain holder that pairs an id with an exp value, with no persistence mapping.
 */
package com.privelix.empire.world.bean;

public class PlayerUAInfo {

	private int id;
	private int exp;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getExp() {
		return exp;
	}

	public void setExp(int exp) {
		this.exp = exp;
	}
}
