/*
 * Protocol data object with the same id and reward fields as DrawCommandRedPacketOk but second
 * byte (byte) 144, which wraps to -112; the fields start as 0 and null.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

public class DrawScheduledRedPacketOk extends AbstractData {
	private int id;
	private String reward;

	public DrawScheduledRedPacketOk(int sessionId, int serial) {
		super((byte) 107, (byte) 144, sessionId, serial);
	}

	public DrawScheduledRedPacketOk() {
		super((byte) 107, (byte) 144);
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getReward() {
		return reward;
	}

	public void setReward(String reward) {
		this.reward = reward;
	}
}
