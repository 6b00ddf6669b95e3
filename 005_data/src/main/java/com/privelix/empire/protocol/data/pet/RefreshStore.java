/*
 * Requests a store refresh as module 96 command 22; it declares no fields, so only the header
 * bytes identify it.
 */
package com.privelix.empire.protocol.data.pet;

import com.privelix.protocol.data.AbstractData;

/**
 * 客戶端请求刷新商店<br/>
 * 模塊：96 命令：22
 */
public class RefreshStore extends AbstractData {

	/**
	 * 模块：96 命令：22
	 */
	public RefreshStore(int sessionId, int serial) {
		super((byte) 0x60, (byte) 0x16, sessionId, serial);
	}

	public RefreshStore() {
		super((byte) 0x60, (byte) 0x16);
	}
}
