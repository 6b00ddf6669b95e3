/*
 * Requests the buff list of the player given by playerId as module 21 command 37; playerId is 0
 * until set.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * 客户端请求buff列表<br/>
 * 模塊：21 命令：37
 */
public class GetBuffList extends AbstractData {

	/**
	 * 模块：21 命令：37
	 */
	public GetBuffList(int sessionId, int serial) {
		// 0x25 is 37 in hex.
		super((byte) 0x15, (byte) 0x25, sessionId, serial);
	}

	public GetBuffList() {
		super((byte) 0x15, (byte) 0x25);
	}

	/** 角色id */
	private int playerId;

	public int getPlayerId() {
		return this.playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}
}
