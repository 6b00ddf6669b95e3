/*
 * Message tagged with the bytes 1 and 96 that pairs an int operation type with a udid string.
 */
package com.privelix.empire.protocol.data.server;

import com.privelix.protocol.data.AbstractData;

/**
 * 锁定设备
 */
public class LockDevice extends AbstractData {

	/**
	 * opType is not checked here, so any int is stored as given, and udid stays null until set.
	 */
	private int    opType;
	private String udid;
	
	public LockDevice(int sessionId, int serial) {
		super((byte) 1, (byte) 96, sessionId, serial);
	}

	public LockDevice() {
		super((byte) 1, (byte) 96);
	}

	public int getOpType() {
		return opType;
	}

	public void setOpType(int opType) {
		this.opType = opType;
	}

	public String getUdid() {
		return udid;
	}

	public void setUdid(String udid) {
		this.udid = udid;
	}

}
