/*
 * Payload-free message with codes 125 and 1; GuildFightInfoOk uses the next code, 2.
 */
package com.privelix.empire.protocol.data.guildwar;

import com.privelix.protocol.data.AbstractData;

public class GuildFightInfo extends AbstractData {

	/** 请求已报名的公会 */

	public GuildFightInfo(byte reserved1, byte reserved2) {
		super((byte) 125,
				(byte) 1, reserved1, reserved2);
	}

	public GuildFightInfo() {
		super((byte) 125,
				(byte) 1);
	}

}
