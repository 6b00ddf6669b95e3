/*
 * Request message carrying one difficulty value under code pair (66, 27); its reply
 * RaidsEndlessDekaronOk uses (66, 28).
 */
package com.privelix.empire.protocol.data.tddekaron;

import com.privelix.protocol.data.AbstractData;

public class RaidsEndlessDekaron extends AbstractData {
	/**
	 * Stays 0 until setDifficulty is called.
	 */
	private int difficulty;
	
	public RaidsEndlessDekaron() {
		super((byte) 66, (byte) 27);
	}

	public RaidsEndlessDekaron(int ack, int ret) {
		super((byte) 66, (byte) 27, ack, ret);
	}

	public int getDifficulty() {
		return difficulty;
	}

	public void setDifficulty(int difficulty) {
		this.difficulty = difficulty;
	}
}
