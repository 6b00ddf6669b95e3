/*
 * Fundgrow message with code pair 114/5 that has no fields of its own, only the codes and optional
 * sessionId and serial.
 */
package com.privelix.empire.protocol.data.fundgrow;

import com.privelix.protocol.data.AbstractData;

public class BuyFundgrow extends AbstractData {
	public BuyFundgrow(int sessionId, int serial) {
		super((byte) 114, (byte) 5, sessionId, serial);
	}

	public BuyFundgrow() {
		super((byte) 114, (byte) 5);
	}
}
