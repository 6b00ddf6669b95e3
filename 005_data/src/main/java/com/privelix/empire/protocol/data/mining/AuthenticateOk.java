/*
 * Carries four int arrays under byte pair 100 and 12. Two of them, itemId and num, have the same
 * shape as Authenticate's; giveItemId and giveNum are the other two. All four are stored and
 * returned by reference.
 */
package com.privelix.empire.protocol.data.mining;

import com.privelix.protocol.data.AbstractData;

public class AuthenticateOk extends AbstractData {
	private int[] itemId;
	private int[] num;
	/**
	 * A separate pair from itemId and num; the two pairs may differ in length, since nothing here
	 * links them.
	 */
	private int[] giveItemId;
	private int[] giveNum;

	public AuthenticateOk(int sessionId, int serial) {
		super((byte) 100, (byte) 12, sessionId, serial);
	}

	public AuthenticateOk() {
		super((byte) 100, (byte) 12);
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

	public int[] getGiveItemId() {
		return giveItemId;
	}

	public void setGiveItemId(int[] giveItemId) {
		this.giveItemId = giveItemId;
	}

	public int[] getGiveNum() {
		return giveNum;
	}

	public void setGiveNum(int[] giveNum) {
		this.giveNum = giveNum;
	}
}
