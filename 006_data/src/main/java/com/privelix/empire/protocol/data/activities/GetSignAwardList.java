/*
 * A request with no fields, identified only by the byte pair 67 and 13 given to the superclass.
 */
package com.privelix.empire.protocol.data.activities;

import com.privelix.protocol.data.AbstractData;

/*
 * 
 * 功能：查询当日签到奖励
 */
public class GetSignAwardList extends AbstractData {
	
	public GetSignAwardList(int reqId, int protocolVersion) {
		super((byte) 67, (byte) 13, reqId, protocolVersion);
	}

	public GetSignAwardList() {
		super((byte) 67, (byte) 13);
	}

}
