/*
 * Carries a single int id on an AbstractData base given the fixed byte pair 107 and 10; id stays 0
 * until setId is called.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

/**
 * @Description: 抽取命令红包
 *
 */
public class DrawCommandRedPacket extends AbstractData{

	/** 本身的对应活动id */
	private int id;

	public DrawCommandRedPacket(int sessionId, int serial) {
		super((byte) 107, (byte) 10, sessionId, serial);
	}

	public DrawCommandRedPacket() {
		super((byte) 107, (byte) 10);
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
