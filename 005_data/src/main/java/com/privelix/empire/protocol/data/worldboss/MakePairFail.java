/*
 * Message with no fields; the constructors differ only in passing a session and serial to
 * AbstractData.
 */
package com.privelix.empire.protocol.data.worldboss;

import com.privelix.protocol.data.AbstractData;

public class MakePairFail extends AbstractData {

	public MakePairFail(int session, int serial) {
		super((byte) 97, (byte) 7, session, serial);
	}
	
	public MakePairFail() {
		super((byte) 97, (byte) 7);
	}

}
