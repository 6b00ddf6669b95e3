/*
 * Field-less message using 125 and 36; GuildWarTimeOk uses the following code, 37.
 */
package com.privelix.empire.protocol.data.guildwar;

import com.privelix.protocol.data.AbstractData;

public class GuildWarTime extends AbstractData {

	/** 获取当前时间 */

	public GuildWarTime(byte reserved1, byte reserved2) {
		super((byte) 125,
				(byte) 36, reserved1, reserved2);
	}

	public GuildWarTime() {
		super((byte) 125,
				(byte) 36);
	}

}
