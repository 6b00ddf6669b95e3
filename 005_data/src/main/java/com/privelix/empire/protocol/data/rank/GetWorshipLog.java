/*
 * Empty request under codes 111 and 7 for the worship log; GetWorshipLogOK answers under 111 and
 * 8.
 */
package com.privelix.empire.protocol.data.rank;

import com.privelix.protocol.data.AbstractData;

/**请求膜拜日志
 */
public class GetWorshipLog extends AbstractData {

	public GetWorshipLog(int sessionID, int packetID) {
		super((byte) 111, (byte) 7, sessionID, packetID);
	}
	
	public GetWorshipLog() {
		super((byte) 111, (byte) 7);
	}
	
}
