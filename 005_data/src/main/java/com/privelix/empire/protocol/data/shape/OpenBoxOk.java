/*
 * Reply with type 17, subtype 13 carrying an exp value, a single itemId and num, and two arrays of
 * item ids and numbers.
 */
package com.privelix.empire.protocol.data.shape;

import com.privelix.protocol.data.AbstractData;

public class OpenBoxOk extends AbstractData {
	private int exp;
	/**
	 * changeItemId and changeNum are separate arrays kept by reference; nothing links their
	 * lengths or ties them to the single itemId and num fields.
	 */
	private int[] changeItemId;
	private int[] changeNum;
	private int num;
	private int itemId;

	public OpenBoxOk(int sessionId, int serial) {
		super((byte) 17, (byte) 13, sessionId, serial);
	}

	public OpenBoxOk() {
		super((byte) 17, (byte) 13);
	}

	public int getExp() {
		return exp;
	}

	public void setExp(int exp) {
		this.exp = exp;
	}

	public int[] getChangeItemId() {
		return changeItemId;
	}

	public void setChangeItemId(int[] changeItemId) {
		this.changeItemId = changeItemId;
	}

	public int[] getChangeNum() {
		return changeNum;
	}

	public void setChangeNum(int[] changeNum) {
		this.changeNum = changeNum;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public int getItemId() {
		return itemId;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}
}
