/*
 * A request with no fields, sent with byte pair 67 and 11; its reply class uses 67 and 12.
 */
package com.privelix.empire.protocol.data.activities;

import com.privelix.protocol.data.AbstractData;

/*
 * 
 * 功能：查询当日签到状态
 */
public class GetSignAwardStatus extends AbstractData {
	
	public GetSignAwardStatus(int reqId, int protocolVersion) {
		super((byte) 67, (byte) 11, reqId, protocolVersion);
	}

	public GetSignAwardStatus() {
		super((byte) 67, (byte) 11);
	}

}
