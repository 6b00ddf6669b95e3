/*
 * Protocol data object pairing an int id with a reward string, under byte pair 107 and (byte) 143,
 * which wraps to -113; reward stays null until set.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

public class DrawCommandRedPacketOk extends AbstractData {
	private int id;
	private String reward;

	public DrawCommandRedPacketOk(int sessionId, int serial) {
		super((byte) 107, (byte) 143, sessionId, serial);
	}

	public DrawCommandRedPacketOk() {
		super((byte) 107, (byte) 143);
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
