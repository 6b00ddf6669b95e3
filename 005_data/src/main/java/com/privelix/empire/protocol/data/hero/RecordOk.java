/*
 * Carries a single String field, rec, under the byte pair 120 and 109 given to the inherited base
 * class.
 */
package com.privelix.empire.protocol.data.hero;

import com.privelix.protocol.data.AbstractData;

public class RecordOk extends AbstractData {
	private String rec;

	public RecordOk(int sessionId, int serial) {
		super((byte) 120, (byte) 109, sessionId, serial);
	}

	public RecordOk() {
		super((byte) 120, (byte) 109);
	}

	public String getRec() {
		return rec;
	}

	public void setRec(String rec) {
		this.rec = rec;
	}
}
