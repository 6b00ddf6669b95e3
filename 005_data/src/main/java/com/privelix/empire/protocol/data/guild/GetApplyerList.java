/*
 * Guild message with code pair 32/121 that sends only the codes.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

public class GetApplyerList extends AbstractData {
	public GetApplyerList(int sessionId, int serial) {
		super((byte) 32, (byte) 121, sessionId, serial);
	}

	public GetApplyerList() {
		super((byte) 32, (byte) 121);
	}
}
