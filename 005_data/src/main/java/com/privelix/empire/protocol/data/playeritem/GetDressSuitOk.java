/*
 * Suit list reply under module 94, command 22, held as three arrays: suitId, name and isUse. They
 * are set separately and nothing checks that their lengths match. An isUse entry left unwritten in
 * a new array reads false.
 */
package com.privelix.empire.protocol.data.playeritem;

import com.privelix.protocol.data.AbstractData;

public class GetDressSuitOk extends AbstractData {
	private int[] suitId;
	private String[] name;
	private boolean[] isUse;

	public GetDressSuitOk(int sessionId, int serial) {
		super((byte) 94, (byte) 22, sessionId, serial);
	}

	public GetDressSuitOk() {
		super((byte) 94, (byte) 22);
	}

	public int[] getSuitId() {
		return suitId;
	}

	public void setSuitId(int[] suitId) {
		this.suitId = suitId;
	}

	public String[] getName() {
		return name;
	}

	public void setName(String[] name) {
		this.name = name;
	}

	public boolean[] getIsUse() {
		return isUse;
	}

	public void setIsUse(boolean[] isUse) {
		this.isUse = isUse;
	}
}
