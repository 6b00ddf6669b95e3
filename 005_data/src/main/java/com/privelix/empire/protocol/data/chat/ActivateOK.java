/*
 * Chat message carrying one bubble id, built with the fixed values 16 and 15.
 */
package com.privelix.empire.protocol.data.chat;

import com.privelix.protocol.data.AbstractData;

/**
 * 激活聊天气泡成功TS_ACTIVATE_OK
 */
public class ActivateOK extends AbstractData {

	public ActivateOK(int sessionId, int serialNo) {
		super((byte) 16, (byte)15, sessionId, serialNo);
	}
	
	public ActivateOK() {
		super((byte) 16, (byte)15);
	}
	
	/** 聊天气泡Id */
	private int bubbleId = 0;

	public int getBubbleId() {
		return bubbleId;
	}

	public void setBubbleId(int bubbleId) {
		this.bubbleId = bubbleId;
	}
}
