package com.privelix.empire.protocol.data.mall;

import com.privelix.protocol.data.AbstractData;

public class GetDiscountStoreOk extends AbstractData {
	public GetDiscountStoreOk(int sessionId, int serial) {
		super((byte) 61, (byte) 57, sessionId, serial);
	}

	public GetDiscountStoreOk() {
		super((byte) 61, (byte) 57);
	}
}
