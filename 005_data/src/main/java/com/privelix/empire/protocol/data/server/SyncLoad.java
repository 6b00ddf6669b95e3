/*
 * Message tagged with the bytes 1 and 82 that carries three ints, currOnline, maxOnline and
 * crossStatus, each with a plain getter and setter.
 */
package com.privelix.empire.protocol.data.server;

import com.privelix.protocol.data.AbstractData;

/**
 * 通知负载
 */
public class SyncLoad extends AbstractData {

	/**
	 * Each field defaults to 0 and no bound is enforced between them, so currOnline may exceed
	 * maxOnline.
	 */
	private int currOnline;
	private int maxOnline;
	private int crossStatus;
	
	public SyncLoad(int sessionId, int serial) {
		super((byte) 1, (byte) 82, sessionId, serial);
	}

	public SyncLoad() {
		super((byte) 1, (byte) 82);
	}

	public int getCurrOnline() {
		return currOnline;
	}

	public void setCurrOnline(int currOnline) {
		this.currOnline = currOnline;
	}

	public int getMaxOnline() {
		return maxOnline;
	}

	public void setMaxOnline(int maxOnline) {
		this.maxOnline = maxOnline;
	}

	public int getCrossStatus() {
		return crossStatus;
	}

	public void setCrossStatus(int crossStatus) {
		this.crossStatus = crossStatus;
	}
	
}
