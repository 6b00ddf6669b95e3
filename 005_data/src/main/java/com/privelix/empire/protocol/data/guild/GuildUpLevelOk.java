/*
 * Carries only the bytes 0x20 and 0x19, one above GuildUpLevel's 0x18, and optional session data.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

/**
 * 行会升级返回结果.
 */
public class GuildUpLevelOk extends AbstractData {

	public GuildUpLevelOk(int sessionId, int serial) {
		super((byte) 0x20, (byte) 0x19, sessionId, serial);
	}

	public GuildUpLevelOk() {
		super((byte) 0x20, (byte) 0x19);
	}
}
