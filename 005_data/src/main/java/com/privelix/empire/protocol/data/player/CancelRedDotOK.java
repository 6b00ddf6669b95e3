/*
 * Answers the red-dot cancel request as module 21 command 64; no fields, only the header bytes
 * 0x15 and 0x40.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * 取消红点提示<br/>
 * 模塊：21 命令：64
 */
public class CancelRedDotOK extends AbstractData {

	/**
	 * 模块：21 命令：64
	 */
	public CancelRedDotOK(int sessionId, int serial) {
		super((byte) 0x15, (byte) 0x40, sessionId, serial);
	}

	public CancelRedDotOK() {
		super((byte) 0x15, (byte) 0x40);
	}
}
