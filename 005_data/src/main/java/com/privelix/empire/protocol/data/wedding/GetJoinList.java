/*
 * Request for the players attending one wedding, named by an int hall id that defaults to 0.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

/**
 * 获得参加婚礼玩家列表
 */
public class GetJoinList extends AbstractData {
	// 婚礼ID
	private int weddingHallId;

	/**
	 * The matching GetJoinListOK reply uses 0x1B, one above this 0x1A.
	 */
	public GetJoinList(int sessionId, int serial) {
		super((byte) 0x54, (byte) 0x1A, sessionId, serial);
	}

	public GetJoinList() {
		super((byte) 0x54, (byte) 0x1A);
	}

	public int getWeddingHallId() {
		return weddingHallId;
	}

	public void setWeddingHallId(int weddingHallId) {
		this.weddingHallId = weddingHallId;
	}

}
