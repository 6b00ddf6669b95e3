/*
 * Holds four int arrays, id, status, count and currCount, under the byte codes 89 and 20. Each is
 * null until set.
 */
package com.privelix.empire.protocol.data.invite;

import com.privelix.protocol.data.AbstractData;

public class UpdatePlayerInviteInfoOk extends AbstractData {
	/**
	 * No check here makes the four arrays equal in length. A reader that indexes all of them with
	 * one index must guard against a shorter one.
	 */
	private int[] id;
	private int[] status;
	private int[] count;
	private int[] currCount;

	public UpdatePlayerInviteInfoOk(int sessionId, int serial) {
		super((byte) 89, (byte) 20, sessionId, serial);
	}

	public UpdatePlayerInviteInfoOk() {
		super((byte) 89, (byte) 20);
	}

	public int[] getId() {
		return id;
	}

	public void setId(int[] id) {
		this.id = id;
	}

	public int[] getStatus() {
		return status;
	}

	public void setStatus(int[] status) {
		this.status = status;
	}

	public int[] getCount() {
		return count;
	}

	public void setCount(int[] count) {
		this.count = count;
	}

	public int[] getCurrCount() {
		return currCount;
	}

	public void setCurrCount(int[] currCount) {
		this.currCount = currCount;
	}
}
