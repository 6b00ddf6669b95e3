/*
 * Requests a pet upgrade as module 96 command 7, carrying the target pet id and two arrays,
 * playerPetIdArr and num.
 */
package com.privelix.empire.protocol.data.pet;

import com.privelix.protocol.data.AbstractData;

/**
 * 客戶端请求升级<br/>
 * 模塊：96 命令：7
 */
public class Upgrade extends AbstractData {

	/**
	 * 模块：96 命令：7
	 */

	public Upgrade(int sessionId, int serial) {
		super((byte) 0x60, (byte) 0x7, sessionId, serial);
	}

	public Upgrade() {
		super((byte) 0x60, (byte) 0x7);
	}

	private int playerPetId;

	/**
	 * playerPetIdArr and num are independent arrays with no length check between them; both stay
	 * null until set.
	 */
	private int[] playerPetIdArr;

	private int[] num;

	public int getPlayerPetId() {
		return this.playerPetId;
	}

	public void setPlayerPetId(int playerPetId) {
		this.playerPetId = playerPetId;
	}

	public int[] getPlayerPetIdArr() {
		return this.playerPetIdArr;
	}

	public void setPlayerPetIdArr(int[] playerPetIdArr) {
		this.playerPetIdArr = playerPetIdArr;
	}

	public int[] getNum() {
		return this.num;
	}

	public void setNum(int[] num) {
		this.num = num;
	}
}
