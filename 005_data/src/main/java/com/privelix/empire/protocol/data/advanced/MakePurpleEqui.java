/*
 * Carries an item id and a keep flag in an AbstractData message built with the byte pair 126, 1,
 * taking int session and serial values.
 */
package com.privelix.empire.protocol.data.advanced;

import com.privelix.protocol.data.AbstractData;

public class MakePurpleEqui extends AbstractData {
	private int playerItemId;// 用于手动合成紫装的橙装id
	/**
	 * Stays false until setIsKeep(true) is called; its getter is named getIsKeep.
	 */
	private boolean isKeep;

	public MakePurpleEqui(int sessionId, int serial) {
		super((byte) 126, (byte) 1, sessionId, serial);
	}

	public MakePurpleEqui() {
		super((byte) 126, (byte) 1);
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
