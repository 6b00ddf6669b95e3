/*
 * Has no payload fields; both constructors pass the fixed pair 0x63, 0x0f to AbstractData.
 */
package com.privelix.empire.protocol.data.map;

import com.privelix.protocol.data.AbstractData;

public class GetTowerInfo extends AbstractData {

	public GetTowerInfo(int sessionId, int serial) {
		super((byte) 0x63, (byte) 0x0f,sessionId,serial);
	}

	public GetTowerInfo() {
		super((byte) 0x63, (byte) 0x0f);
	}

}
