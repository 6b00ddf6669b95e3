package com.privelix.empire.protocol.data.awake;

import com.privelix.protocol.data.AbstractData;

public class AwakeSoulTrainOk extends AbstractData {
	public AwakeSoulTrainOk(int sessionId, int serial) {
		super((byte) 112, (byte) 5, sessionId, serial);
	}

	public AwakeSoulTrainOk() {
		super((byte) 112, (byte) 5);
	}
}
