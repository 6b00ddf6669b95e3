/*
 * Holds one int status and passes 112, 3 to AbstractData; status defaults to 0 until setStatus
 * runs.
 */
package com.privelix.empire.protocol.data.awake;

import com.privelix.protocol.data.AbstractData;

public class AwakeEvolveOk extends AbstractData {
	private int status;

	public AwakeEvolveOk(int sessionId, int serial) {
		super((byte) 112, (byte) 3, sessionId, serial);
	}

	public AwakeEvolveOk() {
		super((byte) 112, (byte) 3);
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
