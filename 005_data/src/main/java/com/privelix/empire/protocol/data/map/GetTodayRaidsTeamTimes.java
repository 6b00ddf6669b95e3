/*
 * Has no payload fields; both constructors pass the fixed pair 0x63, 0x26 to AbstractData.
 */
package com.privelix.empire.protocol.data.map;

import com.privelix.protocol.data.AbstractData;

public class GetTodayRaidsTeamTimes extends AbstractData {

	public GetTodayRaidsTeamTimes(int sessionId, int serial) {
		super((byte) 0x63, (byte) 0x26,sessionId,serial);
	}

	public GetTodayRaidsTeamTimes() {
		super((byte) 0x63, (byte) 0x26);
	}
	
}
