/*
 * Empty message with the bytes 0x20 and 0x1D, one above the 0x1C that GuildSetting uses.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

/**
 * 会长进行公会设置操作返回.
 */
public class GuildSettingOk extends AbstractData {

	public GuildSettingOk(int sessionId, int serial) {
		super((byte) 0x20, (byte) 0x1D, sessionId, serial);
	}

	public GuildSettingOk() {
		super((byte) 0x20, (byte) 0x1D);
	}
}
