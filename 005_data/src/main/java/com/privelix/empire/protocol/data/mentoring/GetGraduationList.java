/*
 * Request with no fields; both constructors pass AbstractData the byte pair 24 and 30.
 */
package com.privelix.empire.protocol.data.mentoring;

import com.privelix.protocol.data.AbstractData;

public class GetGraduationList extends AbstractData {

	public GetGraduationList(int session, int serial) {
		super((byte) 24, (byte) 30, session, serial);
	}

	public GetGraduationList() {
		super((byte) 24, (byte) 30);
	}

}
