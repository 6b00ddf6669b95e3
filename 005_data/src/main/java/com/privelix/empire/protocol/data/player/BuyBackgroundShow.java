/*
 * Requests buying a background as module 21 command 111, carrying its item id; 0x6f in the
 * constructors is 111.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * 购买背景请求<br/>
 * 模塊：21 命令：111
 */
public class BuyBackgroundShow extends AbstractData {

	/**
	 * 模块：21 命令：111
	 */
	public BuyBackgroundShow(int sessionId, int serial) {
		// Passes sessionId and serial along with the header bytes.
		super((byte) 0x15, (byte) 0x6f, sessionId, serial);
	}

	public BuyBackgroundShow() {
		super((byte) 0x15, (byte) 0x6f);
	}

	// 商品id
	private int itemId;

	public int getItemId() {
		return this.itemId;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}
}
