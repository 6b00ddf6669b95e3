/*
 * Field-free data bean whose constructors only pass (10, 19) to AbstractData, one of them with a
 * session id and serial.
 */
package com.privelix.empire.protocol.data.account;

import com.privelix.protocol.data.AbstractData;

public class GetRoleActorInfo extends AbstractData {
	public GetRoleActorInfo(int sessionId, int serial) {
		super((byte) 10, (byte) 19, sessionId, serial);
	}

	public GetRoleActorInfo() {
		super((byte) 10, (byte) 19);
	}
}
