/*
 * Asks for one player's space data, chosen by playerId, under message pair (15, 1); GetSpaceInfoOk
 * uses the next code, (15, 2).
 */
package com.privelix.empire.protocol.data.space;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取空间信息 --Manager(15, 1)
 * 
 */
public class GetSpaceInfo extends AbstractData {
	private int playerId;

	public GetSpaceInfo(int sessionId, int serial) {
		super((byte) 15, (byte) 1, sessionId, serial);
	}

	public GetSpaceInfo() {
		super((byte) 15, (byte) 1);
	}

	public int getPlayerId() {
		return this.playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

}
