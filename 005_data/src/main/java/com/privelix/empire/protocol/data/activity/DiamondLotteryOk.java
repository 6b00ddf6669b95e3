/*
 * Protocol data object with an int id and two int arrays, itemId and itemNum, the same shape as
 * CardLotteryOk with id in place of gridId.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

public class DiamondLotteryOk extends AbstractData {
	private int id;
	private int[] itemId;
	private int[] itemNum;

	public DiamondLotteryOk(int sessionId, int serial) {
		// (byte) 142 wraps to -114 (142 - 256).
		super((byte) 107, (byte) 142, sessionId, serial);
	}

	public DiamondLotteryOk() {
		super((byte) 107, (byte) 142);
	}

	/**
	 * Skips sessionId and serial by using the no-argument constructor, and stores both arrays as
	 * given.
	 */
	public static DiamondLotteryOk valueOf(int id, int[] itemId, int[] itemNum) {
		DiamondLotteryOk vo = new DiamondLotteryOk();
		vo.id = id;
		vo.itemId = itemId;
		vo.itemNum = itemNum;
		return vo;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int[] getItemId() {
		return itemId;
	}

	public void setItemId(int[] itemId) {
		this.itemId = itemId;
	}

	public int[] getItemNum() {
		return itemNum;
	}

	public void setItemNum(int[] itemNum) {
		this.itemNum = itemNum;
	}
}
