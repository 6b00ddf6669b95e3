/*
 * Request holder with no fields of its own; it only tags itself with the byte pair 18 and 8.
 */
package com.privelix.empire.protocol.data.bossmaproom;

import com.privelix.protocol.data.AbstractData;

public class GetBossMapList extends AbstractData {
	public GetBossMapList(int sessionId, int serial) {
		super((byte) 18, (byte) 8, sessionId, serial);
	}

	public GetBossMapList() {
		super((byte) 18, (byte) 8);
	}
}
