/*
 * Has no payload fields; both constructors pass the fixed pair 0x63, 0x2b to AbstractData.
 */
package com.privelix.empire.protocol.data.map;

import com.privelix.protocol.data.AbstractData;

public class GetLandlordData extends AbstractData {

	public GetLandlordData(int sessionId, int serial) {
		super((byte) 0x63, (byte) 0x2b,sessionId,serial);
	}

	public GetLandlordData() {
		super((byte) 0x63, (byte) 0x2b);
	}

}
