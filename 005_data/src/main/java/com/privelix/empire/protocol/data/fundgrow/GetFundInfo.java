/*
 * Fundgrow message with code pair 114/6 with no fields of its own beyond the codes, sessionId and
 * serial.
 */
package com.privelix.empire.protocol.data.fundgrow;

import com.privelix.protocol.data.AbstractData;

public class GetFundInfo extends AbstractData {
	public GetFundInfo(int sessionId, int serial) {
		super((byte) 114, (byte) 6, sessionId, serial);
	}

	public GetFundInfo() {
		super((byte) 114, (byte) 6);
	}
}
