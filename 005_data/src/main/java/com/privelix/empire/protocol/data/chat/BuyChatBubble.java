/*
 * Chat message carrying one item id, built with the fixed values 16 and 16 and an optional session
 * id and serial number.
 */
package com.privelix.empire.protocol.data.chat;

import com.privelix.protocol.data.AbstractData;

/**
 * 购买聊天气泡TC_BUY
 */
public class BuyChatBubble extends AbstractData {

	public BuyChatBubble(int sessionId, int serialNo) {
		super((byte) 16, (byte)16, sessionId, serialNo);
	}
	
	public BuyChatBubble() {
		super((byte) 16, (byte)16);
	}

	/** 聊天气泡Id */
	private int itemId;

	public int getItemId() {
		return itemId;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}
}
