/*
 * Holds a byte status, an int time value and a message string. msg stays null until setMsg is
 * called, while status and lastTime start at zero.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

public class DatingServiceSignOk extends AbstractData {
	private byte status;
	private int lastTime;
	private String msg;

	public DatingServiceSignOk(int sessionId, int serial) {
		super((byte) 84, (byte) 113, sessionId, serial);
	}

	public DatingServiceSignOk() {
		super((byte) 84, (byte) 113);
	}

	public byte getStatus() {
		return status;
	}

	/**
	 * Takes a byte, so a caller holding an int status must cast it.
	 */
	public void setStatus(byte status) {
		this.status = status;
	}

	public int getLastTime() {
		return lastTime;
	}

	public void setLastTime(int lastTime) {
		this.lastTime = lastTime;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
