/*
 * Holds one int array of ids and passes 107, 165 to AbstractData; the setter keeps the array
 * reference, and the field is null until set.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

public class ReceiveCommandRedPacket extends AbstractData {
	private int[] id;

	public ReceiveCommandRedPacket(int sessionId, int serial) {
		super((byte) 107, (byte) 165, sessionId, serial);
	}

	public ReceiveCommandRedPacket() {
		super((byte) 107, (byte) 165);
	}

	public int[] getId() {
		return id;
	}

	public void setId(int[] id) {
		this.id = id;
	}
}
