/*
 * Fundgrow message with code pair 114/3 carrying an int status and an int level. Both are 0 until
 * set, they are set independently, and nothing here ties one to the other.
 */
package com.privelix.empire.protocol.data.fundgrow;

import com.privelix.protocol.data.AbstractData;

public class GetFundAwardOk extends AbstractData {
	private int status;
	private int level;

	public GetFundAwardOk(int sessionId, int serial) {
		super((byte) 114, (byte) 3, sessionId, serial);
	}

	public GetFundAwardOk() {
		super((byte) 114, (byte) 3);
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}
}
