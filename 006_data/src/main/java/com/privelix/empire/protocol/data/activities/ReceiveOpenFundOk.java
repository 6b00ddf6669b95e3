/*
 * Message with no fields, tagged 67 and 37. It carries nothing beyond what AbstractData holds.
 */
package com.privelix.empire.protocol.data.activities;

import com.privelix.protocol.data.AbstractData;

/** 
 * 领取开服基金成功
 */
public class ReceiveOpenFundOk extends AbstractData{

	public ReceiveOpenFundOk(int sessionId, int serialNo) {
		super((byte) 67, (byte) 37, sessionId, serialNo);
	}

	public ReceiveOpenFundOk() {
		super((byte) 67, (byte) 37);
	}
	
}
