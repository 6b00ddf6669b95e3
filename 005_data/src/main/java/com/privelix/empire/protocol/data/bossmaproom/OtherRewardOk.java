/*
 * Carries two ints, playerId and rewardIndex, under the pair 18 and 13; both default to 0, so an
 * unset field looks the same as a real 0.
 */
package com.privelix.empire.protocol.data.bossmaproom;

import com.privelix.protocol.data.AbstractData;

public class OtherRewardOk extends AbstractData {
	private int playerId;
	private int rewardIndex;

	public OtherRewardOk(int sessionId, int serial) {
		super((byte) 18, (byte) 13, sessionId, serial);
	}

	public OtherRewardOk() {
		super((byte) 18, (byte) 13);
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public int getRewardIndex() {
		return rewardIndex;
	}

	public void setRewardIndex(int rewardIndex) {
		this.rewardIndex = rewardIndex;
	}
}
