/*
 * Has no payload fields; both constructors pass the fixed pair 0x3d, 0x35 to AbstractData and
 * nothing more.
 */
package com.privelix.empire.protocol.data.mall;

import com.privelix.protocol.data.AbstractData;

public class RefreshAdventureStore extends AbstractData{

	public RefreshAdventureStore(int sessionId, int serial) {
		super((byte) 0x3d, (byte) 0x35,sessionId,serial);
	}

	public RefreshAdventureStore() {
		super((byte) 0x3d, (byte) 0x35);
	}
	
}
