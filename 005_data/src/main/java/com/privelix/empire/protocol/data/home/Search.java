/*
 * Request carrying one int playerId, read and written through plain accessors and 0 until set.
 */
package com.privelix.empire.protocol.data.home;

import com.privelix.protocol.data.AbstractData;

/**
 * 请求查找
 * 
 */
public class Search extends AbstractData {
	private int playerId;// 请求查找玩家id
	public Search(int packetId, int dataSn) {
		super((byte) 26, (byte) 27, packetId, dataSn);
	}

	public Search() {
		super((byte) 26, (byte) 27);
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}
}
