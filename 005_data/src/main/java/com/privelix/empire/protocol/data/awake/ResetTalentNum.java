/*
 * Message with no fields; all it carries is the byte pair 112, 16 passed to AbstractData.
 */
package com.privelix.empire.protocol.data.awake;

import com.privelix.protocol.data.AbstractData;

public class ResetTalentNum extends AbstractData {
	public ResetTalentNum(int sessionId, int serial) {
		super((byte) 112, (byte) 16, sessionId, serial);
	}

	public ResetTalentNum() {
		super((byte) 112, (byte) 16);
	}
}
