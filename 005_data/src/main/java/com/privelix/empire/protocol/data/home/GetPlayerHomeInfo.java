/*
 * Request for one player's home info. targetPlayerId names the home to fetch, and both
 * constructors pass 26 and 1 to AbstractData.
 */
package com.privelix.empire.protocol.data.home;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取玩家家园信息
 * 
 *
 */
public class GetPlayerHomeInfo extends AbstractData {

	private int targetPlayerId;
	
	public GetPlayerHomeInfo(int sessionId, int serialId) {
		super((byte) 26, (byte) 1, sessionId, serialId);
	}
	public GetPlayerHomeInfo() {
		super((byte) 26, (byte) 1);
	}
	public int getTargetPlayerId() {
		return targetPlayerId;
	}
	public void setTargetPlayerId(int targetPlayerId) {
		this.targetPlayerId = targetPlayerId;
	}
	
}
