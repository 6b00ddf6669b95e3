/*
 * Message with codes 125 and 30 carrying an int version, the same kind of field that
 * GuildFightInfoOk also holds.
 */
package com.privelix.empire.protocol.data.guildwar;

import com.privelix.protocol.data.AbstractData;

public class OldGuildWarMes extends AbstractData {

	/** 手动请求当前版本 */
	private int version;
	
	public OldGuildWarMes(byte reserved1, byte reserved2) {
		super((byte) 125,
				(byte) 30, reserved1, reserved2);
	}

	public OldGuildWarMes() {
		super((byte) 125,
				(byte) 30);
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}
}
