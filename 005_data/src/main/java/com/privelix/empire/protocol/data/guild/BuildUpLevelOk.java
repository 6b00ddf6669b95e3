/*
 * Guild message with code pair 32/106 with no fields of its own.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

public class BuildUpLevelOk extends AbstractData {
	public BuildUpLevelOk(int sessionId, int serial) {
		super((byte) 32, (byte) 106, sessionId, serial);
	}

	public BuildUpLevelOk() {
		super((byte) 32, (byte) 106);
	}
}
