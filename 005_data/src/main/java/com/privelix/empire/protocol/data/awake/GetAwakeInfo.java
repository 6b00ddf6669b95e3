/*
 * Message with no fields; all it carries is the byte pair 112, 15 passed to AbstractData.
 */
package com.privelix.empire.protocol.data.awake;

import com.privelix.protocol.data.AbstractData;

public class GetAwakeInfo extends AbstractData {
	public GetAwakeInfo(int sessionId, int serial) {
		super((byte) 112, (byte) 15, sessionId, serial);
	}

	public GetAwakeInfo() {
		super((byte) 112, (byte) 15);
	}
}
