/*
 * Request under byte codes 21 and 0x30 carrying one int that selects a ranking type.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

public class GetTopList extends AbstractData {
	/**
	 * Defaults to 0 when setTopType is never called.
	 */
	private int topType; // 排行榜类型

	public GetTopList(int channel, int serial) {
		super((byte) 21, (byte) 0x30, channel, serial);
	}

	public GetTopList() {
		super((byte) 21, (byte) 0x30);
	}

	public int getTopType() {
		return topType;
	}

	public void setTopType(int topType) {
		this.topType = topType;
	}

}
