/*
 * Holds five int arrays, id, status1, status2, target and complete, passing 107, 154 to
 * AbstractData, each read and written only through its own accessor pair.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

public class GetMarkTaskInfoOk extends AbstractData {
	/**
	 * All five arrays are null until set and are stored without copying; nothing here ties their
	 * lengths together.
	 */
	private int[] id;
	private int[] status1;
	private int[] status2;
	private int[] target;
	private int[] complete;

	public GetMarkTaskInfoOk(int sessionId, int serial) {
		super((byte) 107, (byte) 154, sessionId, serial);
	}

	public GetMarkTaskInfoOk() {
		super((byte) 107, (byte) 154);
	}

	public int[] getId() {
		return id;
	}

	public void setId(int[] id) {
		this.id = id;
	}

	public int[] getStatus1() {
		return status1;
	}

	public void setStatus1(int[] status1) {
		this.status1 = status1;
	}

	public int[] getStatus2() {
		return status2;
	}

	public void setStatus2(int[] status2) {
		this.status2 = status2;
	}

	public int[] getTarget() {
		return target;
	}

	public void setTarget(int[] target) {
		this.target = target;
	}

	public int[] getComplete() {
		return complete;
	}

	public void setComplete(int[] complete) {
		this.complete = complete;
	}
}
