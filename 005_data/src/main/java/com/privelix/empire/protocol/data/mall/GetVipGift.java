/*
 * Has no payload fields; both constructors hand the fixed pair 0x3d, 0x2d to AbstractData.
 */
package com.privelix.empire.protocol.data.mall;

import com.privelix.protocol.data.AbstractData;

public class GetVipGift extends AbstractData {

	public GetVipGift(int sessionId,int serial) {
		super((byte) 0x3d, (byte) 0x2d,sessionId,serial);
	}
	public GetVipGift() {
		super((byte) 0x3d, (byte) 0x2d);
	}

	
}
