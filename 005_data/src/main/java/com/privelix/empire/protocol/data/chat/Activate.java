/*
 * Chat message carrying one bubble id, built with the fixed values 16 and 14, with or without a
 * session id and serial number.
 */
package com.privelix.empire.protocol.data.chat;

import com.privelix.protocol.data.AbstractData;

/**
 * 激活聊天气泡TC_ACTIVATE
 */
public class Activate extends AbstractData {

	public Activate(byte sessionId, byte serialNo) {
		super((byte) 16, (byte)14, sessionId, serialNo);
	}
	
	public Activate() {
		super((byte) 16, (byte)14);
	}

	/** 聊天气泡Id */
	private int bubbleId;

	public int getBubbleId() {
		return bubbleId;
	}

	public void setBubbleId(int bubbleId) {
		this.bubbleId = bubbleId;
	}
}
