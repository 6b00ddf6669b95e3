/*
 * Sends a single int id with the byte pair 61 and 62 handed to AbstractData; id reads 0 until
 * setId is called.
 */
package com.privelix.empire.protocol.data.mall;

import com.privelix.protocol.data.AbstractData;

public class PurchaseBlackMarket extends AbstractData {
	private int id;

	public PurchaseBlackMarket(int sessionId, int serial) {
		super((byte) 61, (byte) 62, sessionId, serial);
	}

	public PurchaseBlackMarket() {
		super((byte) 61, (byte) 62);
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
