/*
 * Adds no fields to AbstractData; only its byte pair (74, 20) sets it apart.
 */
package com.privelix.empire.protocol.data.purchase;

import com.privelix.protocol.data.AbstractData;

public class GoogleSendProductCheckInfo extends AbstractData {
	public GoogleSendProductCheckInfo(int sessionId, int serial) {
		super((byte) 74, (byte) 20, sessionId, serial);
	}

	public GoogleSendProductCheckInfo() {
		super((byte) 74, (byte) 20);
	}
}
