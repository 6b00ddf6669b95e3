/*
 * Has no payload fields; both constructors pass the fixed pair 0x63, 0x0b to AbstractData.
 */
package com.privelix.empire.protocol.data.map;

import com.privelix.protocol.data.AbstractData;

/** 获得每日副本列表 */
public class GetDailyMap extends AbstractData {

	public GetDailyMap(int sessionId, int serial) {
		super((byte) 0x63, (byte) 0x0b,sessionId,serial);
	}

	public GetDailyMap() {
		super((byte) 0x63, (byte) 0x0b);
	}

	
}
