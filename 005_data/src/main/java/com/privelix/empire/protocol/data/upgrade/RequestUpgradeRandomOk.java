/*
 * Holds three int arrays and five int scalars, and passes the byte pair 121 and 9 to AbstractData.
 * The arrays are stored and returned by reference with no length check between them, and no scalar
 * is computed from another here.
 */
package com.privelix.empire.protocol.data.upgrade;

import com.privelix.protocol.data.AbstractData;

public class RequestUpgradeRandomOk extends AbstractData {
	private int[] result;
	private int[] exp;
	private int[] attrList;
	private int value;
	/**
	 * nextValue, maxNum and maxValue are set independently of value, so this class enforces no
	 * ordering among them, such as value not exceeding maxValue.
	 */
	private int nextValue;
	private int maxNum;
	private int maxValue;
	private int itime;

	public RequestUpgradeRandomOk(int sessionId, int serial) {
		super((byte) 121, (byte) 9, sessionId, serial);
	}

	public RequestUpgradeRandomOk() {
		super((byte) 121, (byte) 9);
	}

	public int[] getResult() {
		return result;
	}

	public void setResult(int[] result) {
		this.result = result;
	}

	public int[] getExp() {
		return exp;
	}

	public void setExp(int[] exp) {
		this.exp = exp;
	}

	public int[] getAttrList() {
		return attrList;
	}

	public void setAttrList(int[] attrList) {
		this.attrList = attrList;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public int getNextValue() {
		return nextValue;
	}

	public void setNextValue(int nextValue) {
		this.nextValue = nextValue;
	}

	public int getMaxNum() {
		return maxNum;
	}

	public void setMaxNum(int maxNum) {
		this.maxNum = maxNum;
	}

	public int getMaxValue() {
		return maxValue;
	}

	public void setMaxValue(int maxValue) {
		this.maxValue = maxValue;
	}

	public int getItime() {
		return itime;
	}

	public void setItime(int itime) {
		this.itime = itime;
	}
}
