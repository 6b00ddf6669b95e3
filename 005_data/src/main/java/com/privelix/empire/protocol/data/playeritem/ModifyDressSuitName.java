/*
 * Rename request under module 94, command 24, with a suitId and the new name. No length or
 * emptiness check is made on name here.
 */
package com.privelix.empire.protocol.data.playeritem;

import com.privelix.protocol.data.AbstractData;

public class ModifyDressSuitName extends AbstractData {
	private int suitId;
	private String name;

	public ModifyDressSuitName(int sessionId, int serial) {
		super((byte) 94, (byte) 24, sessionId, serial);
	}

	public ModifyDressSuitName() {
		super((byte) 94, (byte) 24);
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
