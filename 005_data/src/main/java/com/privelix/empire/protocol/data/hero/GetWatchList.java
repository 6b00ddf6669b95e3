/*
 * Message with no fields; both constructor forms pass the byte pair 120 and 43 to the base
 * constructor.
 */
package com.privelix.empire.protocol.data.hero;

import com.privelix.protocol.data.AbstractData;

public class GetWatchList extends AbstractData {

	public GetWatchList(int sessionId, int command) {
		super((byte) 120, (byte) 43, sessionId, command);
	}

	public GetWatchList() {
		super((byte) 120, (byte) 43);
	}

}
