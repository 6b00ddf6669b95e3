/*
 * Empty message under codes 74 and 16 with no body fields; IOSSubscripOk carries the reply under
 * 74 and 17.
 */
package com.privelix.empire.protocol.data.purchase;

import com.privelix.protocol.data.AbstractData;

/**
 * 所需要包月IDS充值
 */
public class IOSSubscrip extends AbstractData {

	public IOSSubscrip(int sessionID, int packetID) {
		super((byte) 74, (byte) 16, sessionID, packetID);
	}

	public IOSSubscrip() {
		super((byte) 74, (byte) 16);
	}
}
