/*
 * Guild message with code pair 32/144 that carries only the codes; GetDonateLogOk sits under
 * 32/123.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

public class GetDonateLog extends AbstractData {
	public GetDonateLog(int sessionId, int serial) {
		super((byte) 32, (byte) 144, sessionId, serial);
	}

	public GetDonateLog() {
		super((byte) 32, (byte) 144);
	}
}
