/*
 * Request that names whose house to load by a single player id; the id stays 0 until setPlayerId
 * is called.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取小屋信息
 */
public class GetHouseInfo extends AbstractData {

	// 小屋玩家Id
	private int playerId;

	/**
	 * Code 0x39; the GetHouseInfoOk reply uses 0x3A.
	 */
	public GetHouseInfo(int sessionId, int serial) {
		super((byte) 0x54, (byte) 0x39, sessionId, serial);
	}

	public GetHouseInfo() {
		super((byte) 0x54, (byte) 0x39);
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

}
