/*
 * Unmapped upgrade record holding a byte result, a cost string and a rate. Its level is held as a
 * short, so levels above 32767 do not fit.
 */
package com.privelix.empire.world.bean;

public class UpgradeRecord {

	private byte result;
	private short level;
	private String cost;
	private int rate;

	public byte getResult() {
		return result;
	}

	public void setResult(byte result) {
		this.result = result;
	}

	public short getLevel() {
		return level;
	}

	public void setLevel(short level) {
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
