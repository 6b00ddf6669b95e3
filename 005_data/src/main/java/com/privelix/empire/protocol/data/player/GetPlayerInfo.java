/*
 * Requests the info of the player named by playerId as module 21 command 1.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * 客戶端請求查看人物信息<br/>
 * 模塊：21 命令：1
 */
public class GetPlayerInfo extends AbstractData {

	/**
	 * 模块：21 命令：1
	 */
	public GetPlayerInfo(int sessionId, int serial) {
		// 0x1 is command 1; playerId starts at 0 until set.
		super((byte) 0x15, (byte) 0x1, sessionId, serial);
	}

	public GetPlayerInfo() {
		super((byte) 0x15, (byte) 0x1);
	}

	// 角色id
	private int playerId;

	public int getPlayerId() {
		return this.playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}
}
