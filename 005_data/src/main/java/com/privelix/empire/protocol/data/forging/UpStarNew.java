package com.privelix.empire.protocol.data.forging;

import com.privelix.protocol.data.AbstractData;

/**
 * Holds one player item id and an int array of stone ids, the same pair as Mosaic; the
 * constructors pass the bytes 109 and 19 to AbstractData.
 */
public class UpStarNew extends AbstractData {
	private int playerItemId;
	private int[] stoneId;

	public UpStarNew(int sessionId, int serial) {
		super((byte) 109, (byte) 19, sessionId, serial);
	}

	public UpStarNew() {
		super((byte) 109, (byte) 19);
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
