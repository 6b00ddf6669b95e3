/*
 * Empty message with the bytes 0x20 and 0x21, one above the 0x20, 0x20 pair that GuildDonate uses.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

/**
 * 公会捐献返回.
 */
public class GuildDonateOk extends AbstractData {

	public GuildDonateOk(int sessionId, int serial) {
		super((byte) 0x20, (byte) 0x21, sessionId, serial);
	}

	public GuildDonateOk() {
		super((byte) 0x20, (byte) 0x21);
	}
}
