/*
 * Request with no fields that asks to open the house furniture store; only the code pair 0x54 and
 * 0x3D identifies it.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

/**
 * 打开小屋家具商店
 */
public class GetHouseBuildingStore extends AbstractData {

	public GetHouseBuildingStore(int sessionId, int serial) {
		super((byte) 0x54, (byte) 0x3D, sessionId, serial);
	}

	public GetHouseBuildingStore() {
		super((byte) 0x54, (byte) 0x3D);
	}

}
