/*
 * Protocol data object carrying one int id; (byte) 136 wraps to -120, and id reads 0 until setId
 * runs.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

public class BuyOpenServerShop extends AbstractData {
	private int id;

	public BuyOpenServerShop(int sessionId, int serial) {
		super((byte) 107, (byte) 136, sessionId, serial);
	}

	public BuyOpenServerShop() {
		super((byte) 107, (byte) 136);
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
