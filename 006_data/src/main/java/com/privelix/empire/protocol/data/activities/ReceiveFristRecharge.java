/*
 * Message with no fields, tagged 67 and 21. Either constructor works, with or without a session id
 * and serial number.
 */
package com.privelix.empire.protocol.data.activities;

import com.privelix.protocol.data.AbstractData;

/** 
 * 领取首冲奖励
 */
public class ReceiveFristRecharge extends AbstractData{

	public ReceiveFristRecharge(int sessionId, int serialNo) {
		super((byte) 67, (byte) 21, sessionId, serialNo);
	}

	public ReceiveFristRecharge() {
		super((byte) 67, (byte) 21);
	}

}
