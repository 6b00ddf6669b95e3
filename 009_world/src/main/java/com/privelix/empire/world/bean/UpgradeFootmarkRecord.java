/*
 * Unmapped upgrade record holding a byte result, the level as an int, a cost string and a rate. It
 * has the same shape as UpgradeRecord except for the int level.
 */
package com.privelix.empire.world.bean;

public class UpgradeFootmarkRecord {

	private byte result;
	private int level;
	private String cost;
	private int rate;

	public byte getResult() {
		return result;
	}

	public void setResult(byte result) {
		this.result = result;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getCost() {
		return cost;
	}

	public void setCost(String cost) {
		this.cost = cost;
	}

	public int getRate() {
		return rate;
	}

	public void setRate(int rate) {
		this.rate = rate;
	}
}
