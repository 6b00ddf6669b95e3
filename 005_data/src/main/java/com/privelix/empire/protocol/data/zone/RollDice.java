/*
 * Message carrying a chapter id; both constructors give AbstractData the same byte pair, and the
 * first adds session and serial.
 */
package com.privelix.empire.protocol.data.zone;

import com.privelix.protocol.data.AbstractData;

public class RollDice extends AbstractData {
	private int chapterId;

	public RollDice(int session, int serial) {
		super((byte) 14, (byte) 3, session, serial);
	}

	public RollDice() {
		super((byte) 14, (byte) 3);
	}

	public int getChapterId() {
		return chapterId;
	}

	public void setChapterId(int chapterId) {
		this.chapterId = chapterId;
	}

}
