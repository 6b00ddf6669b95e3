/*
 * Level update under module 21, command 132, carrying one int level with no bounds check, so 0, a
 * negative value or any other value is stored as given.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

public class UpdatePlayerLevel extends AbstractData {
	private int level;

	public UpdatePlayerLevel(int sessionId, int serial) {
		super((byte) 21, (byte) 132, sessionId, serial);
	}

	public UpdatePlayerLevel() {
		super((byte) 21, (byte) 132);
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}
}
