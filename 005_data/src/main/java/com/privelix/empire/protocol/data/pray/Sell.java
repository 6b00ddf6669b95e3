/*
 * Request with the byte pair 0x76, 0x09, carrying the caller's array of pray ids. The array is
 * kept by reference and is null until set.
 */
package com.privelix.empire.protocol.data.pray;

import com.privelix.protocol.data.AbstractData;

/**
 * 销毁祝福命令数据对象
 */
public class Sell extends AbstractData {
	private int[] prayIds;

	public Sell() {
		super((byte) 0x76, (byte) 0x09);
	}

	public Sell(byte sessionId, byte serial) {
		super((byte) 0x76, (byte) 0x09, sessionId, serial);
	}

	public int[] getPrayIds() {
		return prayIds;
	}

	public void setPrayIds(int[] prayIds) {
		this.prayIds = prayIds;
	}
}
