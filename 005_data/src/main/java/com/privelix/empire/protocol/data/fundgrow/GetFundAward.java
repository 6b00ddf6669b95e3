/*
 * Fundgrow message with code pair 114/2 carrying one int level. The level is 0 until set, and the
 * class places no bounds on it.
 */
package com.privelix.empire.protocol.data.fundgrow;

import com.privelix.protocol.data.AbstractData;

public class GetFundAward extends AbstractData {
	private int level;

	public GetFundAward(int sessionId, int serial) {
		super((byte) 114, (byte) 2, sessionId, serial);
	}

	public GetFundAward() {
		super((byte) 114, (byte) 2);
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}
}
