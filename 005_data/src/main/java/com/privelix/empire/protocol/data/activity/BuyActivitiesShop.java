/*
 * Protocol data object with no fields of its own; (byte) 169 wraps to -87.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

public class BuyActivitiesShop extends AbstractData {
	public BuyActivitiesShop(int sessionId, int serial) {
		super((byte) 107, (byte) 169, sessionId, serial);
	}

	public BuyActivitiesShop() {
		super((byte) 107, (byte) 169);
	}
}
