/*
 * Carries a movement count and a byte array of steps, with no battle or player id, and passes the
 * pair (70, 127) to AbstractData.
 */
package com.privelix.empire.protocol.data.battle;

import com.privelix.protocol.data.AbstractData;

public class OtherPlayerMove extends AbstractData {
	/**
	 * movecount is set on its own rather than taken from movestep.length, so the two can disagree.
	 */
	private int movecount;
	private byte[] movestep;

	public OtherPlayerMove(int sessionId, int serial) {
		super((byte) 70, (byte) 127, sessionId, serial);
	}

	public OtherPlayerMove() {
		super((byte) 70, (byte) 127);
	}

	public int getMovecount() {
		return movecount;
	}

	public void setMovecount(int movecount) {
		this.movecount = movecount;
	}

	public byte[] getMovestep() {
		return movestep;
	}

	public void setMovestep(byte[] movestep) {
		this.movestep = movestep;
	}
}
