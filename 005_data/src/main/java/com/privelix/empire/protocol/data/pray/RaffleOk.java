/*
 * Reply with the byte pair 0x76, 0x1D, carrying one int array, raffleMark, which is null until
 * setRaffleMark is called.
 */
package com.privelix.empire.protocol.data.pray;

import com.privelix.protocol.data.AbstractData;

/**
 * 领取许愿答复命令数据对象
 */
public class RaffleOk extends AbstractData {
	private int[] raffleMark;
	
	public RaffleOk() {
		super((byte) 0x76, (byte) 0x1D);
	}

	public RaffleOk(byte sessionId, byte serial) {
		super((byte) 0x76, (byte) 0x1D, sessionId, serial);
	}

	public int[] getRaffleMark() {
		return raffleMark;
	}

	public void setRaffleMark(int[] raffleMark) {
		this.raffleMark = raffleMark;
	}
	
}
