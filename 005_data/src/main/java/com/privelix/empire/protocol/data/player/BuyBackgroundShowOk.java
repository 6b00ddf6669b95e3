/*
 * Answers a background purchase as module 21 command 112; it declares no fields, so 0x70 alone
 * marks it.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * 购买背景返回<br/>
 * 模塊：21 命令：112
 */
public class BuyBackgroundShowOk extends AbstractData {

	/**
	 * 模块：21 命令：112
	 */
	public BuyBackgroundShowOk(int sessionId, int serial) {
		super((byte) 0x15, (byte) 0x70, sessionId, serial);
	}

	public BuyBackgroundShowOk() {
		super((byte) 0x15, (byte) 0x70);
	}
}
