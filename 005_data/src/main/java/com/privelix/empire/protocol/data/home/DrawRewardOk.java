/*
 * Holds an item id array and a count array under the byte pair 26 and 68.
 */
package com.privelix.empire.protocol.data.home;

import com.privelix.protocol.data.AbstractData;

public class DrawRewardOk extends AbstractData {
	private int[] itemId;
	private int[] num;

	public DrawRewardOk(int sessionId, int serial) {
		super((byte) 26, (byte) 68, sessionId, serial);
	}

	public DrawRewardOk() {
		super((byte) 26, (byte) 68);
	}

	/**
	 * Stores both array references as given, without copies or a length check, on an instance made
	 * without session id or serial.
	 */
	public static DrawRewardOk valueOf(int[] itemId, int[] num) {
		DrawRewardOk vo = new DrawRewardOk();
		vo.itemId = itemId;
		vo.num = num;
		return vo;
	}

	public int[] getItemId() {
		return itemId;
	}

	public void setItemId(int[] itemId) {
		this.itemId = itemId;
	}

	public int[] getNum() {
		return num;
	}

	public void setNum(int[] num) {
		this.num = num;
	}
}
