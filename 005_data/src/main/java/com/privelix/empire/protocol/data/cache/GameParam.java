/*
 * Carries name and value String arrays under the pair 102 and 20; they are set separately, so any
 * pairing by index is left to the code that uses them.
 */
package com.privelix.empire.protocol.data.cache;

import com.privelix.protocol.data.AbstractData;

public class GameParam extends AbstractData {
	private String[] name;
	private String[] value;

	public GameParam(int sessionId, int serial) {
		super((byte) 102, (byte) 20, sessionId, serial);
	}

	public GameParam() {
		super((byte) 102, (byte) 20);
	}

	public String[] getName() {
		return name;
	}

	public void setName(String[] name) {
		this.name = name;
	}

	public String[] getValue() {
		return value;
	}

	public void setValue(String[] value) {
		this.value = value;
	}
}
