/*
 * Message with no fields; the constructors differ only in passing a session and serial to
 * AbstractData.
 */
package com.privelix.empire.protocol.data.zone;

import com.privelix.protocol.data.AbstractData;

public class GetBoxInfo extends AbstractData {

	public GetBoxInfo(int session, int serial) {
		super((byte) 14, (byte) 5, session, serial);
	}

	public GetBoxInfo() {
		super((byte) 14, (byte) 5);
	}

}
