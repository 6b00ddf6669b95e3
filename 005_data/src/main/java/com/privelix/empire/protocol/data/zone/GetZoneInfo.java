/*
 * Message carrying a chapter id; both constructors give AbstractData the same byte pair, and the
 * first adds session and serial.
 */
package com.privelix.empire.protocol.data.zone;

import com.privelix.protocol.data.AbstractData;

public class GetZoneInfo extends AbstractData {
	private int chapterId;

	public GetZoneInfo(int session, int serial) {
		super((byte) 14, (byte) 1, session, serial);
	}

	public GetZoneInfo() {
		super((byte) 14, (byte) 1);
	}

	public int getChapterId() {
		return chapterId;
	}

	public void setChapterId(int chapterId) {
		this.chapterId = chapterId;
	}

}
