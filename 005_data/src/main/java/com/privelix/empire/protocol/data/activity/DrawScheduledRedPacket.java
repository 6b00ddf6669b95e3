/*
 * Carries a single int id on an AbstractData base given the fixed byte pair 107 and 14; id stays 0
 * until setId is called.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

/**
 * @Description: 领取定时红包
 *
 */
public class DrawScheduledRedPacket extends AbstractData{

	/** 活动id */
	private int id;

	public DrawScheduledRedPacket(int sessionId, int serial) {
		super((byte) 107, (byte) 14, sessionId, serial);
	}

	public DrawScheduledRedPacket() {
		super((byte) 107, (byte) 14);
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
