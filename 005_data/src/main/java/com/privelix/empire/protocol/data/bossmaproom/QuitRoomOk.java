/*
 * Carries two booleans, mark and dissolve, under the pair 18 and 16; both start false and are set
 * independently, so any combination of the two can be stored.
 */
package com.privelix.empire.protocol.data.bossmaproom;

import com.privelix.protocol.data.AbstractData;

public class QuitRoomOk extends AbstractData {
	private boolean mark;
	private boolean dissolve;

	public QuitRoomOk(int sessionId, int serial) {
		super((byte) 18, (byte) 16, sessionId, serial);
	}

	public QuitRoomOk() {
		super((byte) 18, (byte) 16);
	}

	public boolean getMark() {
		return mark;
	}

	public void setMark(boolean mark) {
		this.mark = mark;
	}

	public boolean getDissolve() {
		return dissolve;
	}

	public void setDissolve(boolean dissolve) {
		this.dissolve = dissolve;
	}
}
