/*
 * Carries one player item id in an AbstractData message that is built with the fixed byte pair
 * 126, 5.
 */
package com.privelix.empire.protocol.data.advanced;

import com.privelix.protocol.data.AbstractData;

public class AdjustGrade extends AbstractData {

	private int playerItemId;

	/**
	 * Takes byte session and serial values, so callers holding int numbers must cast them to byte
	 * first.
	 */
	public AdjustGrade(byte sessionId, byte serial) {
		super((byte) 126, (byte) 5, sessionId, serial);
	}

	public AdjustGrade() {
		super((byte) 126, (byte) 5);
	}

	public int getPlayerItemId() {
		return playerItemId;
	}

	public void setPlayerItemId(int playerItemId) {
		this.playerItemId = playerItemId;
	}

}
