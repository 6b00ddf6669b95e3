/*
 * Has no fields of its own; only the AbstractData code pair 70 and 131 sets it apart. The second
 * code wraps to the byte -125.
 */
package com.privelix.empire.protocol.data.battle;

import com.privelix.protocol.data.AbstractData;

public class PostionsForPlayers extends AbstractData {
	public PostionsForPlayers(int sessionId, int serial) {
		super((byte) 70, (byte) 131, sessionId, serial);
	}

	public PostionsForPlayers() {
		super((byte) 70, (byte) 131);
	}
}
