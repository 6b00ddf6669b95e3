/*
 * Holds the arrays itemId and num and three single ints, status, servrantId and time, under the
 * byte codes 26 and 78. Where ReceieveWorkRewardOk has stealTimes, this class has status and time.
 */
package com.privelix.empire.protocol.data.home;

import com.privelix.protocol.data.AbstractData;

public class StealWorkRewardOk extends AbstractData {
	/**
	 * The arrays are null until set, and the getters return these same references rather than
	 * copies.
	 */
	private int[] itemId;
	private int[] num;
	private int status;
	private int servrantId;
	private int time;

	public StealWorkRewardOk(int sessionId, int serial) {
		super((byte) 26, (byte) 78, sessionId, serial);
	}

	public StealWorkRewardOk() {
		super((byte) 26, (byte) 78);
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

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getServrantId() {
		return servrantId;
	}

	public void setServrantId(int servrantId) {
		this.servrantId = servrantId;
	}

	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}
}
