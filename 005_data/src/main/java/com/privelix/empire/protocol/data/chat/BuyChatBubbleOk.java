/*
 * Chat message with the same single item id field as BuyChatBubble, but built with the fixed
 * values 16 and 17.
 */
package com.privelix.empire.protocol.data.chat;

import com.privelix.protocol.data.AbstractData;

/**
 * 购买聊天气泡成功TS_BUY_OK
 */
public class BuyChatBubbleOk extends AbstractData {

	public BuyChatBubbleOk(int sessionId, int serialNo) {
		super((byte) 16, (byte)17, sessionId, serialNo);
	}
	
	public BuyChatBubbleOk() {
		super((byte) 16, (byte)17);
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
