/*
 * Requests recycling of player pets as module 96 command 26, listing pet ids and amounts in two
 * int arrays.
 */
package com.privelix.empire.protocol.data.pet;

import com.privelix.protocol.data.AbstractData;

/**
 * 客戶端請求回收寵物<br/>
 * 模塊：96 命令：26
 */
public class RecyclePet extends AbstractData {

	/**
	 * 模块：96 命令：26
	 */

	public RecyclePet(int sessionId, int serial) {
		super((byte) 0x60, (byte) 0x1a, sessionId, serial);
	}

	public RecyclePet() {
		super((byte) 0x60, (byte) 0x1a);
	}

	// 要回收宠物id
	private int[] playerPetId;

	// 要回收的数量
	private int[] recycleNum;

	public int[] getPlayerPetId() {
		return this.playerPetId;
	}

	/**
	 * The array is stored as given, not copied, so later changes by the caller show in the
	 * message.
	 */
	public void setPlayerPetId(int[] playerPetId) {
		this.playerPetId = playerPetId;
	}

	public int[] getRecycleNum() {
		return this.recycleNum;
	}

	public void setRecycleNum(int[] recycleNum) {
		this.recycleNum = recycleNum;
	}
}
