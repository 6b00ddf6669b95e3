/*
 * Requests a pet rebirth as module 96 command 9, carrying the player pet id, which stays 0 until
 * set.
 */
package com.privelix.empire.protocol.data.pet;

import com.privelix.protocol.data.AbstractData;

/**
 * 客户端请求重生<br/>
 * 模塊：96 命令：9
 */
public class Rebirth extends AbstractData {

	/**
	 * 模块：96 命令：9
	 */
	public Rebirth(int sessionId, int serial) {
		// 0x60 is module 96 and 0x9 is command 9, matching the Javadoc.
		super((byte) 0x60, (byte) 0x9, sessionId, serial);
	}

	public Rebirth() {
		super((byte) 0x60, (byte) 0x9);
	}

	private int playerPetId;

	public int getPlayerPetId() {
		return this.playerPetId;
	}

	public void setPlayerPetId(int playerPetId) {
		this.playerPetId = playerPetId;
	}

}
