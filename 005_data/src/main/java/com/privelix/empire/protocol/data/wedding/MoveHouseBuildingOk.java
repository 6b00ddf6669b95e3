package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

public class MoveHouseBuildingOk extends AbstractData {
	private int flipStatus;

	public MoveHouseBuildingOk(int sessionId, int serial) {
		super((byte) 84, (byte) 123, sessionId, serial);
	}

	public MoveHouseBuildingOk() {
		super((byte) 84, (byte) 123);
	}

	public int getFlipStatus() {
		return flipStatus;
	}

	public void setFlipStatus(int flipStatus) {
		this.flipStatus = flipStatus;
	}
}
