/*
 * Carries no fields of its own, only the byte pair 0x76, 0x20 and, through the second constructor,
 * session and serial bytes.
 */
package com.privelix.empire.protocol.data.pray;

import com.privelix.protocol.data.AbstractData;

/**
 * 一键确认命令数据对象
 */
public class GiveRaffleReward extends AbstractData {
	
	public GiveRaffleReward() {
		super((byte) 0x76, (byte) 0x20);
	}

	public GiveRaffleReward(byte sessionId, byte serial) {
		super((byte) 0x76, (byte) 0x20, sessionId, serial);
	}
}
