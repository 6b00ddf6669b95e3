/*
 * Holds one player item id and an int array of stone ids. It has the same two fields as UpStarNew,
 * but passes subtype 17 instead of 19 with the byte 109 to AbstractData.
 */
package com.privelix.empire.protocol.data.forging;

import com.privelix.protocol.data.AbstractData;

public class Mosaic extends AbstractData {
	private int playerItemId;
	private int[] stoneId;

	public Mosaic(int sessionId, int serial) {
		super((byte) 109, (byte) 17, sessionId, serial);
	}

	public Mosaic() {
		super((byte) 109, (byte) 17);
	}

	public int getPlayerItemId() {
		return playerItemId;
	}

	public void setPlayerItemId(int playerItemId) {
		this.playerItemId = playerItemId;
	}

	public int[] getStoneId() {
		return stoneId;
	}

	public void setStoneId(int[] stoneId) {
		this.stoneId = stoneId;
	}
}
