/*
 * Sends one playerItemId with the byte pair 85 and 15; GetGildingInfoOk carries the pair 85 and
 * 16.
 */
package com.privelix.empire.protocol.data.smithy;

import com.privelix.protocol.data.AbstractData;

/**
 * 请求打造锻造信息
 * 
 * 
 */
public class GetGildingInfo extends AbstractData {

	public GetGildingInfo(int platformId, int serverId) {
		super((byte) 85, (byte) 15, platformId, serverId);
	}

	public GetGildingInfo() {
		super((byte) 85, (byte) 15);
	}

	/**
	 * Stays 0 until setPlayerItemId runs.
	 */
	private int playerItemId;

	public int getPlayerItemId() {
		return playerItemId;
	}

	public void setPlayerItemId(int playerItemId) {
		this.playerItemId = playerItemId;
	}

}
