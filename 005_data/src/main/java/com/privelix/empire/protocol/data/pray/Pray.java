/*
 * Request with the byte pair 0x76, 0x03, carrying a single int, typeId, which stays 0 until
 * setTypeId is called.
 */
package com.privelix.empire.protocol.data.pray;

import com.privelix.protocol.data.AbstractData;

/**
 * 祈祷命令数据对象
 */
public class Pray extends AbstractData {
	private int typeId;
	public Pray() {
		super((byte) 0x76, (byte) 0x03);
	}

	public Pray(byte sessionId, byte serial) {
		super((byte) 0x76, (byte) 0x03, sessionId, serial);
	}

	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

}
