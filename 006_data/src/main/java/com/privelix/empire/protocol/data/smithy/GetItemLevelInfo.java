/*
 * Sends one playerItemId with the byte pair 85 and 7, and has no other fields.
 */
package com.privelix.empire.protocol.data.smithy;

import com.privelix.protocol.data.AbstractData;

/**
 * 强化信息
 * 
 * 
 */
public class GetItemLevelInfo extends AbstractData {

	public GetItemLevelInfo(int platformId, int serverId) {
		super((byte) 85, (byte) 7, platformId, serverId);
	}

	public GetItemLevelInfo() {
		super((byte) 85, (byte) 7);
	}

	/**
	 * Defaults to 0 until setPlayerItemId is called; the setter accepts any int.
	 */
	private int playerItemId;//服务器物品ID

	public int getPlayerItemId() {
		return playerItemId;
	}

	public void setPlayerItemId(int playerItemId) {
		this.playerItemId = playerItemId;
	}

}
