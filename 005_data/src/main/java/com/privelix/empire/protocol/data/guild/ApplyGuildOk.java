/*
 * Guild message with code pair 32/102 holding one int result. The class attaches no meaning to its
 * values and defaults it to 0.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

public class ApplyGuildOk extends AbstractData {
	private int result;

	public ApplyGuildOk(int sessionId, int serial) {
		super((byte) 32, (byte) 102, sessionId, serial);
	}

	public ApplyGuildOk() {
		super((byte) 32, (byte) 102);
	}

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}
}
