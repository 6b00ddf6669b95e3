/*
 * Message with no fields; both constructor forms pass the byte pair 120 and 3 to the base
 * constructor.
 */
package com.privelix.empire.protocol.data.hero;

import com.privelix.protocol.data.AbstractData;

public class GetHeroTeamList extends AbstractData {

	public GetHeroTeamList(int sessionId, int command) {
		super((byte) 120, (byte) 3, sessionId, command);
	}

	public GetHeroTeamList() {
		super((byte) 120, (byte) 3);
	}

}
