/*
 * A request with no fields, carrying only the code pair 52 and 0x0F.
 */
package com.privelix.empire.protocol.data.vip;

import com.privelix.protocol.data.AbstractData;

/**
 * vip 充值
 * 
 *
 */
public class GetWebInfo extends AbstractData {

	public GetWebInfo(int sessionId, int serial) {
		super((byte) 52, (byte)0x0F, sessionId, serial);
	}

	public GetWebInfo() {
		super((byte) 52, (byte)0x0F);
	}
}
