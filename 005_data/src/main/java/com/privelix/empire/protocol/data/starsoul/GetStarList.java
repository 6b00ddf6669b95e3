/*
 * A message with no fields; only the byte pair given to AbstractData identifies it.
 */
package com.privelix.empire.protocol.data.starsoul;

import com.privelix.protocol.data.AbstractData;

public class GetStarList extends AbstractData {
	public GetStarList(int sessionId, int serial) {
		super((byte) 115, (byte) 4, sessionId, serial);
	}

	public GetStarList() {
		super((byte) 115, (byte) 4);
	}
}
