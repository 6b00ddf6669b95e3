/*
 * Reply with the byte pair 0x76, 0x0A. Like Sell, it holds only an array of pray ids, kept by
 * reference and null until set.
 */
package com.privelix.empire.protocol.data.pray;

import com.privelix.protocol.data.AbstractData;

/**
 * 销毁祝福响应命令数据对象
 */
public class SellOk extends AbstractData {
	private int[] prayIds;

	public SellOk() {
		super((byte) 0x76, (byte) 0x0A);
	}

	public SellOk(byte sessionId, byte serial) {
		super((byte) 0x76, (byte) 0x0A, sessionId, serial);
	}

	public int[] getPrayIds() {
		return prayIds;
	}

	public void setPrayIds(int[] prayIds) {
		this.prayIds = prayIds;
	}
}
