/*
 * Fieldless message built on AbstractData with the fixed bytes 0x20 and 0x56, with or without
 * session data.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

/**
 * 请求获取公会仓库日志信息.
 */
public class GetGuildStoreLog extends AbstractData {

	public GetGuildStoreLog(int sessionId, int serial) {
		super((byte) 0x20, (byte) 0x56, sessionId, serial);
	}

	public GetGuildStoreLog() {
		super((byte) 0x20, (byte) 0x56);
	}
}
