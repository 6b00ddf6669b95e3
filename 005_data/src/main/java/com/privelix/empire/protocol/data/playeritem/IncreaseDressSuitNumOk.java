/*
 * Reply under module 94, command 23, naming one suit by suitId and name. suitId is 0 and name is
 * null until their setters run.
 */
package com.privelix.empire.protocol.data.playeritem;

import com.privelix.protocol.data.AbstractData;

public class IncreaseDressSuitNumOk extends AbstractData {
	private int suitId;
	private String name;

	public IncreaseDressSuitNumOk(int sessionId, int serial) {
		super((byte) 94, (byte) 23, sessionId, serial);
	}

	public IncreaseDressSuitNumOk() {
		super((byte) 94, (byte) 23);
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
