/*
 * Holds one int awakeId and passes 112, 1 to AbstractData, with awakeId set and read through its
 * getter and setter.
 */
package com.privelix.empire.protocol.data.awake;

import com.privelix.protocol.data.AbstractData;

public class Awake extends AbstractData {
	private int awakeId;

	public Awake(int sessionId, int serial) {
		super((byte) 112, (byte) 1, sessionId, serial);
	}

	public Awake() {
		super((byte) 112, (byte) 1);
	}

	public int getAwakeId() {
		return awakeId;
	}

	public void setAwakeId(int awakeId) {
		this.awakeId = awakeId;
	}
}
