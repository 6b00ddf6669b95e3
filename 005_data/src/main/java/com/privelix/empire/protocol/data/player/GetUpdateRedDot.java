/*
 * Requests fresh red-dot data as module 21 command 70; no fields, only the header bytes 0x15 and
 * 0x46.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * 请求刷新红点数据<br/>
 * 模塊：21 命令：70
 */
public class GetUpdateRedDot extends AbstractData {

	/**
	 * 模块：21 命令：70
	 */
	public GetUpdateRedDot(int sessionId, int serial) {
		super((byte) 0x15, (byte) 0x46, sessionId, serial);
	}

	public GetUpdateRedDot() {
		super((byte) 0x15, (byte) 0x46);
	}
}
