package com.privelix.empire.protocol.data.home;

import com.privelix.protocol.data.AbstractData;

public class AddBuildingOk extends AbstractData {
	public AddBuildingOk(int sessionId, int serial) {
		super((byte) 26, (byte) 63, sessionId, serial);
	}

	public AddBuildingOk() {
		super((byte) 26, (byte) 63);
	}
}
