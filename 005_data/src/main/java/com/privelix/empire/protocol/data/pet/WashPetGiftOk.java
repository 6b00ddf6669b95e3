/*
 * Reports a rewash as module 96 command 25, pairing a player pet id with its new gift value; both
 * ints start at 0 and are set through the setters.
 */
package com.privelix.empire.protocol.data.pet;

import com.privelix.protocol.data.AbstractData;

/**
 * 客戶端校驗轉生洗新獸成功<br/>
 * 模塊：96 命令：25
 */
public class WashPetGiftOk extends AbstractData {

	/**
	 * 模块：96 命令：25
	 */
	public WashPetGiftOk(int sessionId, int serial) {
		// 0x19 is command 25 in hex.
		super((byte) 0x60, (byte) 0x19, sessionId, serial);
	}

	public WashPetGiftOk() {
		super((byte) 0x60, (byte) 0x19);
	}

	private int playerPetId;

	// 洗资质后的资质
	private int gift;

	public int getPlayerPetId() {
		return this.playerPetId;
	}

	public void setPlayerPetId(int playerPetId) {
		this.playerPetId = playerPetId;
	}

	public int getGift() {
		return this.gift;
	}

	public void setGift(int gift) {
		this.gift = gift;
	}
}
