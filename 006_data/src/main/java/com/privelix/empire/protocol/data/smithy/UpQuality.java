/*
 * Holds a single int, playerItemId, for a quality-upgrade request, and its constructors pass the
 * fixed byte pair 85 and 19 to AbstractData.
 */
package com.privelix.empire.protocol.data.smithy;

import com.privelix.protocol.data.AbstractData;

/** 
 * 升品
 * 
 */
public class UpQuality extends AbstractData {
	/** 唯一标识 */
	private int playerItemId;

	public UpQuality(int index, int startMethodIndex) {
		super((byte) 85,
				(byte) 19, index, startMethodIndex);
	}

	public UpQuality() {
		super((byte) 85,
				(byte) 19);
	}

	public int getPlayerItemId() {
		return playerItemId;
	}

	public void setPlayerItemId(int playerItemId) {
		this.playerItemId = playerItemId;
	}

}
