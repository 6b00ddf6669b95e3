/*
 * Message with no fields; both constructor forms pass the byte pair 120 and 87 to the base
 * constructor.
 */
package com.privelix.empire.protocol.data.hero;

import com.privelix.protocol.data.AbstractData;

public class GetEnterPlayerList extends AbstractData {

	public GetEnterPlayerList(int sessionId, int command) {
		super((byte) 120, (byte) 87, sessionId, command);
	}

	public GetEnterPlayerList() {
		super((byte) 120, (byte) 87);
	}

}
