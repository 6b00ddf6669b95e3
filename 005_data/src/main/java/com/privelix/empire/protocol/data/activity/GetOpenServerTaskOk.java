/*
 * Holds two scalar ints, open and time, alongside five int arrays, and passes 107, 155 to
 * AbstractData, each field exposed through a getter and setter with no other logic.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

public class GetOpenServerTaskOk extends AbstractData {
	/**
	 * open and time both start at 0 and keep whatever int is set, with no range check.
	 */
	private int open;
	/**
	 * buyShop, complete, id, status and target are stored by reference, so a caller that reuses
	 * one array after setting it changes this object too.
	 */
	private int[] buyShop;
	private int[] complete;
	private int[] id;
	private int[] status;
	private int[] target;
	private int time;

	public GetOpenServerTaskOk(int sessionId, int serial) {
		super((byte) 107, (byte) 155, sessionId, serial);
	}

	public GetOpenServerTaskOk() {
		super((byte) 107, (byte) 155);
	}

	public int getOpen() {
		return open;
	}

	public void setOpen(int open) {
		this.open = open;
	}

	public int[] getBuyShop() {
		return buyShop;
	}

	public void setBuyShop(int[] buyShop) {
		this.buyShop = buyShop;
	}

	public int[] getComplete() {
		return complete;
	}

	public void setComplete(int[] complete) {
		this.complete = complete;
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

	public int[] getTarget() {
		return target;
	}

	public void setTarget(int[] target) {
		this.target = target;
	}

	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}
}
