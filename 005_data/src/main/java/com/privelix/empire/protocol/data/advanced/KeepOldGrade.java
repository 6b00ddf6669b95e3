/*
 * Carries a player item id and a keep flag in an AbstractData message built with the byte pair
 * 126, 7; its constructor takes byte session and serial values.
 */
package com.privelix.empire.protocol.data.advanced;

import com.privelix.protocol.data.AbstractData;

/**
 * @ClassName: KeepOldGrade
 */
public class KeepOldGrade extends AbstractData {
	private int playerItemId;
	/**
	 * Stays false until setIsKeep(true) is called; its getter is named getIsKeep.
	 */
	private boolean isKeep;

	public KeepOldGrade(byte sessionId, byte serial) {
		super((byte) 126, (byte) 7, sessionId, serial);
	}

	public KeepOldGrade() {
		super((byte) 126, (byte) 7);
	}

	public int getPlayerItemId() {
		return playerItemId;
	}

	public void setPlayerItemId(int playerItemId) {
		this.playerItemId = playerItemId;
	}

	public boolean getIsKeep() {
		return isKeep;
	}

	public void setIsKeep(boolean isKeep) {
		this.isKeep = isKeep;
	}

}
