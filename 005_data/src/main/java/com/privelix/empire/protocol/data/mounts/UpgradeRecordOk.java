/*
 * Carries upgrade data under byte pair 108 and 9. That is cost strings, level, num, item and rate
 * int arrays, a byte array named result and one int named uplevel. Arrays are stored and returned
 * by reference.
 */
package com.privelix.empire.protocol.data.mounts;

import com.privelix.protocol.data.AbstractData;

public class UpgradeRecordOk extends AbstractData {
	/**
	 * Kept as strings, so nothing here parses or totals the values.
	 */
	private String[] cost;
	private int[] level;
	private int[] num;
	private int[] item;
	private int uplevel;
	/**
	 * A byte array, so each element is limited to -128 to 127.
	 */
	private byte[] result;
	private int[] rate;

	public UpgradeRecordOk(int sessionId, int serial) {
		super((byte) 108, (byte) 9, sessionId, serial);
	}

	public UpgradeRecordOk() {
		super((byte) 108, (byte) 9);
	}

	public String[] getCost() {
		return cost;
	}

	public void setCost(String[] cost) {
		this.cost = cost;
	}

	public int[] getLevel() {
		return level;
	}

	public void setLevel(int[] level) {
		this.level = level;
	}

	public int[] getNum() {
		return num;
	}

	public void setNum(int[] num) {
		this.num = num;
	}

	public int[] getItem() {
		return item;
	}

	public void setItem(int[] item) {
		this.item = item;
	}

	public int getUplevel() {
		return uplevel;
	}

	public void setUplevel(int uplevel) {
		this.uplevel = uplevel;
	}

	public byte[] getResult() {
		return result;
	}

	public void setResult(byte[] result) {
		this.result = result;
	}

	public int[] getRate() {
		return rate;
	}

	public void setRate(int[] rate) {
		this.rate = rate;
	}
}
