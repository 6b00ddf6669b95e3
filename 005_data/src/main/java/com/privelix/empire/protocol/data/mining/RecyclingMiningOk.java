/*
 * Carries four int arrays under byte pair 100 and 16: itemId and num, then giveItemId and giveNum.
 * It has the same layout as AuthenticateOk but a different second byte. Arrays pass by reference
 * with no length checks.
 */
package com.privelix.empire.protocol.data.mining;

import com.privelix.protocol.data.AbstractData;

public class RecyclingMiningOk extends AbstractData {
	private int[] itemId;
	private int[] num;
	/**
	 * Independent of itemId and num; either pair may be null while the other is set.
	 */
	private int[] giveItemId;
	private int[] giveNum;

	public RecyclingMiningOk(int sessionId, int serial) {
		super((byte) 100, (byte) 16, sessionId, serial);
	}

	public RecyclingMiningOk() {
		super((byte) 100, (byte) 16);
	}

	public int[] getItemId() {
		return itemId;
	}

	public void setItemId(int[] itemId) {
		this.itemId = itemId;
	}

	public int[] getNum() {
		return num;
	}

	public void setNum(int[] num) {
		this.num = num;
	}

	public int[] getGiveItemId() {
		return giveItemId;
	}

	public void setGiveItemId(int[] giveItemId) {
		this.giveItemId = giveItemId;
	}

	public int[] getGiveNum() {
		return giveNum;
	}

	public void setGiveNum(int[] giveNum) {
		this.giveNum = giveNum;
	}
}
