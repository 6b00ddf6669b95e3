/*
 * Holds one int awakeId, the same single field as Awake, but passes the different pair 112, 2 to
 * AbstractData.
 */
package com.privelix.empire.protocol.data.awake;

import com.privelix.protocol.data.AbstractData;

public class AwakeOk extends AbstractData {
	private int awakeId;

	public AwakeOk(int sessionId, int serial) {
		super((byte) 112, (byte) 2, sessionId, serial);
	}

	public AwakeOk() {
		super((byte) 112, (byte) 2);
	}

	public int getAwakeId() {
		return awakeId;
	}

	public void setAwakeId(int awakeId) {
		this.awakeId = awakeId;
	}
}
