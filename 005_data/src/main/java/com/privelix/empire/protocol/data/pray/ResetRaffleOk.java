/*
 * Reply with the byte pair 0x76, 0x1F, carrying a single int, markId, which is 0 until setMarkId
 * is called.
 */
package com.privelix.empire.protocol.data.pray;

import com.privelix.protocol.data.AbstractData;

/**
 * 强制刷新答复命令数据对象
 */
public class ResetRaffleOk extends AbstractData {
	private int markId;
	public ResetRaffleOk() {
		super((byte) 0x76, (byte) 0x1F);
	}

	public ResetRaffleOk(byte sessionId, byte serial) {
		super((byte) 0x76, (byte) 0x1F, sessionId, serial);
	}

	public int getMarkId() {
		return markId;
	}

	public void setMarkId(int markId) {
		this.markId = markId;
	}
}
