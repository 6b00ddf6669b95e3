/*
 * Request carrying one int, index, which is 0 until setIndex is called.
 */
package com.privelix.empire.protocol.data.pray;

import com.privelix.protocol.data.AbstractData;

/**
 * 强制刷新命令数据对象
 */
public class ResetRaffle extends AbstractData {
	private int index;
	public ResetRaffle() {
		// In decimal, 118 and 30 equal 0x76 and 0x1E, so this uses the same first byte as the
		// other pray messages.
		super((byte) 118, (byte) 30);
	}

	public ResetRaffle(byte sessionId, byte serial) {
		super((byte) 118, (byte) 30, sessionId, serial);
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}
}
