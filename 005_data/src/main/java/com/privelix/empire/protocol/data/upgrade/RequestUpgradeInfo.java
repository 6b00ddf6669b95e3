/*
 * A request with no fields whose only content is the code pair 121 and 0x01. RequestUpgradeInfoOk,
 * with code 0x02, carries the answer.
 */
package com.privelix.empire.protocol.data.upgrade;

import com.privelix.protocol.data.AbstractData;

/**
 * 请求修习
 * 
 *
 */
public class RequestUpgradeInfo extends AbstractData {

	public RequestUpgradeInfo(int sessionId, int serial) {
		super((byte) 121, (byte)0x01, sessionId, serial);
	}

	public RequestUpgradeInfo() {
		super((byte) 121, (byte)0x01);
	}
}
