package com.privelix.empire.protocol.data.equip;

import com.privelix.protocol.data.AbstractData;

public class PurchaseOk extends AbstractData {
	public PurchaseOk(int sessionId, int serial) {
		super((byte) 119, (byte) 25, sessionId, serial);
	}

	public PurchaseOk() {
		super((byte) 119, (byte) 25);
	}
}
