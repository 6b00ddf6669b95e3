/*
 * Request with no payload fields; the code pair 0x54 and 0x57 set by both constructors is all it
 * carries here.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

/**
 * 获得小屋临时纯度
 */
public class GetHouseItemCache extends AbstractData {

	public GetHouseItemCache(int sessionId, int serial) {
		super((byte) 0x54, (byte) 0x57, sessionId, serial);
	}

	public GetHouseItemCache() {
		super((byte) 0x54, (byte) 0x57);
	}

}
