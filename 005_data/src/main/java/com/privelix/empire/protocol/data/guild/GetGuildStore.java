/*
 * No fields; each instance carries the byte pair 0x20, 0x2C, plus session id and serial if given.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

/**
 * 请求获取公会仓库信息.
 */
public class GetGuildStore extends AbstractData {

	public GetGuildStore(int sessionId, int serial) {
		super((byte) 0x20, (byte) 0x2C, sessionId, serial);
	}

	public GetGuildStore() {
		super((byte) 0x20, (byte) 0x2C);
	}
}
