/*
 * Fieldless message; both constructors give AbstractData the bytes 0x20 and 0x18.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

/**
 * 行会升级.
 */
public class GuildUpLevel extends AbstractData {

	public GuildUpLevel(int sessionId, int serial) {
		super((byte) 0x20, (byte) 0x18, sessionId, serial);
	}

	public GuildUpLevel() {
		super((byte) 0x20, (byte) 0x18);
	}
}
