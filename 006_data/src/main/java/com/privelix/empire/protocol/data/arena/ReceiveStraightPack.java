package com.privelix.empire.protocol.data.arena;

import com.privelix.protocol.data.AbstractData;

/**
 * Request naming which streak pack to claim by packId. Its reply, ReceiveStraightPackOk, uses 28.
 */
public class ReceiveStraightPack extends AbstractData {

	private int packId; // 连胜包ID

	/**
	 * @return the packId
	 */
	public int getPackId() {
		return packId;
	}

	/**
	 * @param packId the packId to set
	 */
	public void setPackId(int packId) {
		this.packId = packId;
	}

	/**
	 * Type pair (65, 27); the constructor without from and to uses the same pair.
	 */
	public ReceiveStraightPack(int from, int to) {
		super((byte) 65, (byte) 27, from, to);
	}

	public ReceiveStraightPack() {
		super((byte) 65, (byte) 27);
	}
}
