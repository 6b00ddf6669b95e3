/*
 * Has the same two array fields as UpdateMall but passes 61 and 64 to AbstractData, so the two
 * classes differ only in that second byte.
 */
package com.privelix.empire.protocol.data.mall;

import com.privelix.protocol.data.AbstractData;

public class UpdateMallBySex extends AbstractData {
	private int[] id;
	private int[] limitLeave;

	public UpdateMallBySex(int sessionId, int serial) {
		super((byte) 61, (byte) 64, sessionId, serial);
	}

	public UpdateMallBySex() {
		super((byte) 61, (byte) 64);
	}

	public int[] getId() {
		return id;
	}

	public void setId(int[] id) {
		this.id = id;
	}

	public int[] getLimitLeave() {
		return limitLeave;
	}

	public void setLimitLeave(int[] limitLeave) {
		this.limitLeave = limitLeave;
	}
}
