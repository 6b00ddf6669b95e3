/*
 * Carries two int arrays, itemId and num, under byte pair 100 and 11.
 */
package com.privelix.empire.protocol.data.mining;

import com.privelix.protocol.data.AbstractData;

public class Authenticate extends AbstractData {
	/**
	 * Stored by reference; its length is not checked against num.
	 */
	private int[] itemId;
	private int[] num;

	public Authenticate(int sessionId, int serial) {
		super((byte) 100, (byte) 11, sessionId, serial);
	}

	public Authenticate() {
		super((byte) 100, (byte) 11);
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
}
