/*
 * Request with no fields; both constructors pass AbstractData the byte pair 24 and 7.
 */
package com.privelix.empire.protocol.data.mentoring;

import com.privelix.protocol.data.AbstractData;

public class GetMyPupils extends AbstractData {

	public GetMyPupils(int session, int serial) {
		super((byte) 24, (byte) 7, session, serial);
	}

	public GetMyPupils() {
		super((byte) 24, (byte) 7);
	}

}
