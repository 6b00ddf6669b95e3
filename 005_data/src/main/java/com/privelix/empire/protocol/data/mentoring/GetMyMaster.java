/*
 * Request with no fields; both constructors pass AbstractData the byte pair 24 and 5.
 */
package com.privelix.empire.protocol.data.mentoring;

import com.privelix.protocol.data.AbstractData;

public class GetMyMaster extends AbstractData {

	public GetMyMaster(int session, int serial) {
		super((byte) 24, (byte) 5, session, serial);
	}

	public GetMyMaster() {
		super((byte) 24, (byte) 5);
	}

}
