/*
 * Carries itemId and num int arrays under byte pair 100 and 14; both stay null until set and are
 * passed by reference.
 */
package com.privelix.empire.protocol.data.mining;

import com.privelix.protocol.data.AbstractData;

public class GetMiningBagOk extends AbstractData {
	private int[] itemId;
	private int[] num;

	public GetMiningBagOk(int sessionId, int serial) {
		super((byte) 100, (byte) 14, sessionId, serial);
	}

	public GetMiningBagOk() {
		super((byte) 100, (byte) 14);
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
