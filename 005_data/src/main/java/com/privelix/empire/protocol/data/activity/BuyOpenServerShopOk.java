/*
 * Protocol data object carrying one int id under (byte) 137, which wraps to -119; the same shape
 * as BuyOpenServerShop.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

public class BuyOpenServerShopOk extends AbstractData {
	private int id;

	public BuyOpenServerShopOk(int sessionId, int serial) {
		super((byte) 107, (byte) 137, sessionId, serial);
	}

	public BuyOpenServerShopOk() {
		super((byte) 107, (byte) 137);
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
