/*
 * Request with no fields of its own, only the byte pair 0x76, 0x1C and, if given, session and
 * serial bytes.
 */
package com.privelix.empire.protocol.data.pray;

import com.privelix.protocol.data.AbstractData;

/**
 * 领取许愿命令数据对象
 */
public class Raffle extends AbstractData {
	
	public Raffle() {
		super((byte) 0x76, (byte) 0x1C);
	}

	public Raffle(byte sessionId, byte serial) {
		super((byte) 0x76, (byte) 0x1C, sessionId, serial);
	}
}
