/*
 * Message with no fields; the constructors differ only in passing a session and serial to
 * AbstractData.
 */
package com.privelix.empire.protocol.data.zone;

import com.privelix.protocol.data.AbstractData;

public class GetDiceStatus extends AbstractData {

	public GetDiceStatus(int session, int serial) {
		super((byte) 14, (byte) 14, session, serial);
	}
	
	public GetDiceStatus() {
		super((byte) 14, (byte) 14);
	}

}
