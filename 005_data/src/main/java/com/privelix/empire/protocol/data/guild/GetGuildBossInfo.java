/*
 * Guild message with code pair 32/145 that carries no fields, only the codes and optional
 * sessionId and serial.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

public class GetGuildBossInfo extends AbstractData {
	public GetGuildBossInfo(int sessionId, int serial) {
		super((byte) 32, (byte) 145, sessionId, serial);
	}

	public GetGuildBossInfo() {
		super((byte) 32, (byte) 145);
	}
}
