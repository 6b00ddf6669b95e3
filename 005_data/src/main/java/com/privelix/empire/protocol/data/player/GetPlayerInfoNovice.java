/*
 * Requests player info for the novice tutorial as module 21 command 65, with no fields; 0x41 is
 * 65.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * 客戶端請求查看人物信息（新手教程）<br/>
 * 模塊：21 命令：65
 */
public class GetPlayerInfoNovice extends AbstractData {

	/**
	 * 模块：21 命令：65
	 */
	public GetPlayerInfoNovice(int sessionId, int serial) {
		super((byte) 0x15, (byte) 0x41, sessionId, serial);
	}

	public GetPlayerInfoNovice() {
		super((byte) 0x15, (byte) 0x41);
	}
}
