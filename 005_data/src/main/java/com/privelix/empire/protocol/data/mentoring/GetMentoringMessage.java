/*
 * Request with no fields; both constructors pass AbstractData the byte pair 24 and 13.
 */
package com.privelix.empire.protocol.data.mentoring;

import com.privelix.protocol.data.AbstractData;

public class GetMentoringMessage extends AbstractData {

	public GetMentoringMessage(int session, int serial) {
		super((byte) 24, (byte) 13, session, serial);
	}

	public GetMentoringMessage() {
		super((byte) 24, (byte) 13);
	}

}
