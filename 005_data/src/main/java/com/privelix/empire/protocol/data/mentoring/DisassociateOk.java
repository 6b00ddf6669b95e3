/*
 * Reply with no fields; both constructors pass AbstractData the byte pair 24 and 19.
 */
package com.privelix.empire.protocol.data.mentoring;

import com.privelix.protocol.data.AbstractData;

public class DisassociateOk extends AbstractData {

	public DisassociateOk(int session, int serial) {
		super((byte) 24, (byte) 19, session, serial);
	}

	public DisassociateOk() {
		super((byte) 24, (byte) 19);
	}

}
