/*
 * Reply message for the byte pair 21 and 4 holding one int status. It reads 0 until setStatus
 * runs, and no value is rejected.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * 21|4 保存Facebook成功(0x4, 4)
 */
public class SaveFacebookOk extends AbstractData {

	private int status;

	public SaveFacebookOk(int sessionID, int serial) {
		super((byte) 21, (byte) 4, sessionID, serial);
	}

	public SaveFacebookOk() {
		super((byte) 21, (byte) 4);
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}
