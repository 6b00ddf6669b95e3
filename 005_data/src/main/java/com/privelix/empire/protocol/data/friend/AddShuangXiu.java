/*
 * Carries only a target player's id under the id pair 27/50; 27 is the same value as the 0x1b
 * written in hex in the other friend messages here.
 */
package com.privelix.empire.protocol.data.friend;

import com.privelix.protocol.data.AbstractData;

/**
 * 好友关系 - 请求添加双修
 * 
 * @ClassName AddShuangXiu
 */
public class AddShuangXiu extends AbstractData {

	private int playerId;

	public AddShuangXiu(int sessionId, int serial){
		super((byte) 27, (byte) 50, sessionId, serial);
	}

	public AddShuangXiu() {
		super((byte) 27, (byte) 50);
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

}
