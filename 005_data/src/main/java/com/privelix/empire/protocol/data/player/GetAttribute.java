/*
 * Requests attributes as module 21 command 43; it declares no fields, and the bytes 0x15 and 0x2b
 * identify it.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * 客户端通知服务器获取属性<br/>
 * 模塊：21 命令：43
 */
public class GetAttribute extends AbstractData {

	/**
	 * 模块：21 命令：43
	 */
	public GetAttribute(int sessionId, int serial) {
		super((byte) 0x15, (byte) 0x2b, sessionId, serial);
	}

	public GetAttribute() {
		super((byte) 0x15, (byte) 0x2b);
	}
}
