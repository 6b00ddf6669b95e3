/*
 * Payload-free reply, told apart only by the numbers 26 and 26 passed to AbstractData.
 */
package com.privelix.empire.protocol.data.home;

import com.privelix.protocol.data.AbstractData;

/**
 * 响应购买
 * 
 */
public class PurchaseOk extends AbstractData {
	public PurchaseOk(int packetId, int dataSn) {
		super((byte) 26, (byte) 26, packetId, dataSn);
	}

	public PurchaseOk() {
		super((byte) 26, (byte) 26);
	}
}
