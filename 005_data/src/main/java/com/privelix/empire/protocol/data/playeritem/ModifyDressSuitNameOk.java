/*
 * Rename reply under module 94, command 25, with the same suitId and name fields as
 * ModifyDressSuitName plus a status byte. No status values are defined in this class, and status
 * is 0 until set.
 */
package com.privelix.empire.protocol.data.playeritem;

import com.privelix.protocol.data.AbstractData;

public class ModifyDressSuitNameOk extends AbstractData {
	private byte status;
	private int suitId;
	private String name;

	public ModifyDressSuitNameOk(int sessionId, int serial) {
		super((byte) 94, (byte) 25, sessionId, serial);
	}

	public ModifyDressSuitNameOk() {
		super((byte) 94, (byte) 25);
	}

	public byte getStatus() {
		return status;
	}

	public void setStatus(byte status) {
		this.status = status;
	}

	public int getSuitId() {
		return suitId;
	}

	public void setSuitId(int suitId) {
		this.suitId = suitId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
