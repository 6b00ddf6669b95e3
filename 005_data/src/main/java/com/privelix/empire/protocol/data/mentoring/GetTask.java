/*
 * Request with no fields; both constructors pass AbstractData the byte pair 24 and 23.
 */
package com.privelix.empire.protocol.data.mentoring;

import com.privelix.protocol.data.AbstractData;

public class GetTask extends AbstractData {

	public GetTask(int session, int serial) {
		super((byte) 24, (byte) 23, session, serial);
	}

	public GetTask() {
		super((byte) 24, (byte) 23);
	}

}
