/*
 * Protocol data object with a gridId and two int arrays, itemId and itemNum, built either by a
 * constructor plus setters or in one step by valueOf.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

public class CardLotteryOk extends AbstractData {
	private int gridId;
	private int[] itemId;
	private int[] itemNum;

	public CardLotteryOk(int sessionId, int serial) {
		super((byte) 107, (byte) 139, sessionId, serial);
	}

	public CardLotteryOk() {
		super((byte) 107, (byte) 139);
	}

	/**
	 * Uses the no-argument constructor, so no sessionId or serial is passed; fields are assigned
	 * directly and both arrays are kept by reference, not copied.
	 */
	public static CardLotteryOk valueOf(int gridId, int[] itemId, int[] itemNum) {
		CardLotteryOk vo = new CardLotteryOk();
		vo.gridId = gridId;
		vo.itemId = itemId;
		vo.itemNum = itemNum;
		return vo;
	}

	public int getGridId() {
		return gridId;
	}

	public void setGridId(int gridId) {
		this.gridId = gridId;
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
