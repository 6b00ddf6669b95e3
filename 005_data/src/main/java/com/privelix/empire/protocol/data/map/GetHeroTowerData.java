/*
 * Has no payload fields; both constructors pass the fixed pair 0x63, 0x2f to AbstractData.
 */
package com.privelix.empire.protocol.data.map;

import com.privelix.protocol.data.AbstractData;

public class GetHeroTowerData extends AbstractData {

	public GetHeroTowerData(int sessionId, int serial) {
		super((byte) 0x63, (byte) 0x2f,sessionId,serial);
	}

	public GetHeroTowerData() {
		super((byte) 0x63, (byte) 0x2f);
	}
	
}
