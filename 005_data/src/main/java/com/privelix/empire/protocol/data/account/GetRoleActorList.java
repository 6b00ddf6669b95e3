/*
 * Data bean with no fields of its own; both constructors pass (10, 5) to AbstractData, one also
 * with a session id and serial.
 */
package com.privelix.empire.protocol.data.account;

import com.privelix.protocol.data.AbstractData;

public class GetRoleActorList extends AbstractData {
	public GetRoleActorList(int sessionId, int serial) {
		super((byte) 10, (byte) 5, sessionId, serial);
	}

	public GetRoleActorList() {
		super((byte) 10, (byte) 5);
	}
}
