/*
 * A message with no fields of its own: both constructors give AbstractData the bytes 0x20 and
 * 0x28.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

/**
 * 请求获得公会技能.
 */
public class GetGuildSkill extends AbstractData {

	public GetGuildSkill(int sessionId, int serial) {
		super((byte) 0x20, (byte) 0x28, sessionId, serial);
	}

	public GetGuildSkill() {
		super((byte) 0x20, (byte) 0x28);
	}
}
