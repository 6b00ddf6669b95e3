/*
 * Message with no fields, tagged 67 and 22. Its only payload is what AbstractData holds.
 */
package com.privelix.empire.protocol.data.activities;

import com.privelix.protocol.data.AbstractData;

/** 
 * 领取首冲奖励成功
 */
public class ReceiveFristRechargeOk extends AbstractData{

	public ReceiveFristRechargeOk(int sessionId, int serialNo) {
		super((byte) 67, (byte) 22, sessionId, serialNo);
	}

	public ReceiveFristRechargeOk() {
		super((byte) 67, (byte) 22);
	}

}
