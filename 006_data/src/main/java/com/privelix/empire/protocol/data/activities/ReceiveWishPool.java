/*
 * Message with no fields, tagged 67 and 42. Its only payload is what AbstractData holds.
 */
package com.privelix.empire.protocol.data.activities;

import com.privelix.protocol.data.AbstractData;

/** 
 * 领取许愿池奖励
 */
public class ReceiveWishPool extends AbstractData{

	public ReceiveWishPool(int sessionId, int serialNo) {
		super((byte) 67, (byte) 42, sessionId, serialNo);
	}

	public ReceiveWishPool() {
		super((byte) 67, (byte) 42);
	}

}
