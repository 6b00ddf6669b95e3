/*
 * Request with no fields; both constructors pass AbstractData the byte pair 24 and 1.
 */
package com.privelix.empire.protocol.data.mentoring;

import com.privelix.protocol.data.AbstractData;

public class GetTemple extends AbstractData {

	public GetTemple(int session, int serial) {
		super((byte) 24, (byte) 1, session, serial);
	}

	public GetTemple() {
		super((byte) 24, (byte) 1);
	}

}
