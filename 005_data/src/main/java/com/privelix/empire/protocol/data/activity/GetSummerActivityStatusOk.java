package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

public class GetSummerActivityStatusOk extends AbstractData {
	public GetSummerActivityStatusOk(int sessionId, int serial) {
		super((byte) 107, (byte) 156, sessionId, serial);
	}

	public GetSummerActivityStatusOk() {
		super((byte) 107, (byte) 156);
	}
}
