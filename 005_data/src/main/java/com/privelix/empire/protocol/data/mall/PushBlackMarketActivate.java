/*
 * Has no payload fields; both constructors pass the fixed pair 0x3d, 0x16 to AbstractData and
 * nothing more.
 */
package com.privelix.empire.protocol.data.mall;

import com.privelix.protocol.data.AbstractData;

public class PushBlackMarketActivate extends AbstractData {

	public PushBlackMarketActivate(int sessionId, int serial) {
		super((byte) 0x3d, (byte) 0x16,sessionId,serial);
	}

	public PushBlackMarketActivate() {
		super((byte) 0x3d, (byte) 0x16);
	}

}
