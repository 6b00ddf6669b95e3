/*
 * Empty client request, coded 118/17, to view the prayer-spirit shop; only the header codes and
 * optional session values travel.
 */
package com.privelix.empire.protocol.data.pray;

import com.privelix.protocol.data.AbstractData;

/**
 * 查看祈灵商城
 */
public class GetPrayShop extends AbstractData {
	

	public GetPrayShop() {
		super((byte) 118, (byte) 17);
	}

	public GetPrayShop(byte sessionId, byte serial) {
		super((byte) 118, (byte) 17, sessionId, serial);
	}

}
