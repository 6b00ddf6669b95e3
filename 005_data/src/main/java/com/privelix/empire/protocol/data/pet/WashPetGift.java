/*
 * Requests a gift rewash as module 96 command 24, naming one player pet.
 */
package com.privelix.empire.protocol.data.pet;

import com.privelix.protocol.data.AbstractData;

/**
 * 客戶端請求轉身洗新獸<br/>
 * 模塊：96 命令：24
 */
public class WashPetGift extends AbstractData {

	/**
	 * 模块：96 命令：24
	 */
	public WashPetGift(int sessionId, int serial) {
		// 0x18 is command 24 in hex; the Javadoc gives the decimal numbers.
		super((byte) 0x60, (byte) 0x18, sessionId, serial);
	}

	public WashPetGift() {
		super((byte) 0x60, (byte) 0x18);
	}

	// 要洗资质的宠物id
	private int playerPetId;

	public int getPlayerPetId() {
		return this.playerPetId;
	}

	public void setPlayerPetId(int playerPetId) {
		this.playerPetId = playerPetId;
	}
}
