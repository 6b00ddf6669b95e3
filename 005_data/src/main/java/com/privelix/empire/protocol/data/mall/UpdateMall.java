/*
 * Pairs an id array with a limitLeave array under the byte pair 61 and 63 given to AbstractData,
 * and stores both references exactly as passed.
 */
package com.privelix.empire.protocol.data.mall;

import com.privelix.protocol.data.AbstractData;

public class UpdateMall extends AbstractData {
	private int[] id;
	private int[] limitLeave;

	public UpdateMall(int sessionId, int serial) {
		super((byte) 61, (byte) 63, sessionId, serial);
	}

	public UpdateMall() {
		super((byte) 61, (byte) 63);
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
