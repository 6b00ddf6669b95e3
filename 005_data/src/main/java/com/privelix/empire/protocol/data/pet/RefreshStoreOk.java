/*
 * Confirms a store refresh as module 96 command 23; it declares no body fields, only the module
 * and command bytes.
 */
package com.privelix.empire.protocol.data.pet;

import com.privelix.protocol.data.AbstractData;

/**
 * 客戶端校驗刷新成功<br/>
 * 模塊：96 命令：23
 */
public class RefreshStoreOk extends AbstractData {

	/**
	 * 模块：96 命令：23
	 */
	public RefreshStoreOk(int sessionId, int serial) {
		super((byte) 0x60, (byte) 0x17, sessionId, serial);
	}

	public RefreshStoreOk() {
		super((byte) 0x60, (byte) 0x17);
	}
}
