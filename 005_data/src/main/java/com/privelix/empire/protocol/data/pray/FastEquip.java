/*
 * Empty client request, coded 118/24, for one-click deployment; only the header codes and optional
 * session values travel.
 */
package com.privelix.empire.protocol.data.pray;

import com.privelix.protocol.data.AbstractData;

/**
 * 客户端一键出战发包:
 * 
 */
public class FastEquip extends AbstractData {

	public FastEquip() {
		super((byte) 118, (byte) 24);
	}

	public FastEquip(byte sessionId, byte serial) {
		super((byte) 118, (byte) 24, sessionId, serial);
	}

}
