/*
 * Carries colIndex and rewardIndex as ints under the pair 18 and 19; neither is range checked, so
 * any int, negatives included, is stored as given.
 */
package com.privelix.empire.protocol.data.bossmaproom;

import com.privelix.protocol.data.AbstractData;

public class Reward extends AbstractData {
	private int colIndex;
	private int rewardIndex;

	public Reward(int sessionId, int serial) {
		super((byte) 18, (byte) 19, sessionId, serial);
	}

	public Reward() {
		super((byte) 18, (byte) 19);
	}

	public int getColIndex() {
		return colIndex;
	}

	public void setColIndex(int colIndex) {
		this.colIndex = colIndex;
	}

	public int getRewardIndex() {
		return rewardIndex;
	}

	public void setRewardIndex(int rewardIndex) {
		this.rewardIndex = rewardIndex;
	}
}
