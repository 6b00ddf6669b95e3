/*
 * A plain holder with a pray id, a separate id and an exp value, and no persistence mapping.
 */
package com.privelix.empire.world.bean;

public class PrayMess {

	private int prayId;
	private int id;
	private int exp;

	public int getPrayId() {
		return prayId;
	}

	public void setPrayId(int prayId) {
		this.prayId = prayId;
	}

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
