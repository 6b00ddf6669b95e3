/*
 * Reports what recycling gave as module 96 command 27, with item ids and amounts in two arrays;
 * valueOf fills both on an instance made by the no-argument constructor.
 */
package com.privelix.empire.protocol.data.pet;

import com.privelix.protocol.data.AbstractData;

/**
 * 客戶端校驗回收完成<br/>
 * 模塊：96 命令：27
 */
public class RecyclePetOk extends AbstractData {

	/**
	 * 模块：96 命令：27
	 */
	public static RecyclePetOk valueOf(int[] gainItemId, int[] gainItemNum) {
		RecyclePetOk vo = new RecyclePetOk();
		// No check ties the lengths of the two arrays together.
		vo.gainItemId = gainItemId;
		vo.gainItemNum = gainItemNum;
		return vo;
	}

	public RecyclePetOk(int sessionId, int serial) {
		// 0x1b is command 27 in hex.
		super((byte) 0x60, (byte) 0x1b, sessionId, serial);
	}

	public RecyclePetOk() {
		super((byte) 0x60, (byte) 0x1b);
	}

	// 获得的道具ID
	private int[] gainItemId;

	// 获得的道具数量
	private int[] gainItemNum;

	public int[] getGainItemId() {
		return this.gainItemId;
	}

	public void setGainItemId(int[] gainItemId) {
		this.gainItemId = gainItemId;
	}

	public int[] getGainItemNum() {
		return this.gainItemNum;
	}

	public void setGainItemNum(int[] gainItemNum) {
		this.gainItemNum = gainItemNum;
	}
}
