/*
 * Holds two int arrays, itemId and num, and two single ints, stealTimes and servrantId, under the
 * byte codes 26 and 73.
 */
package com.privelix.empire.protocol.data.home;

import com.privelix.protocol.data.AbstractData;

public class ReceieveWorkRewardOk extends AbstractData {
	/**
	 * Both arrays are null until set, and nothing here ties num's length to itemId's.
	 */
	private int[] itemId;
	private int[] num;
	private int stealTimes;
	private int servrantId;

	public ReceieveWorkRewardOk(int sessionId, int serial) {
		super((byte) 26, (byte) 73, sessionId, serial);
	}

	public ReceieveWorkRewardOk() {
		super((byte) 26, (byte) 73);
	}

	/**
	 * Returns the stored array reference, so edits by the caller reach this object.
	 */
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

	public int getStealTimes() {
		return stealTimes;
	}

	public void setStealTimes(int stealTimes) {
		this.stealTimes = stealTimes;
	}

	public int getServrantId() {
		return servrantId;
	}

	public void setServrantId(int servrantId) {
		this.servrantId = servrantId;
	}
}
