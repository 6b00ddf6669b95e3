/*
 * Chat message carrying one channel id, built with the fixed values 16 and 3 and an optional
 * session id and serial number. The id stays 0 until it is set.
 */
package com.privelix.empire.protocol.data.chat;

import com.privelix.protocol.data.AbstractData;

/**
 * 切换聊天频道TC_CHANGE_CHANNEL
 */
public class ChangeChannel extends AbstractData {

	public ChangeChannel(int sessionId, int serialNo) {
		super((byte) 16, (byte)3, sessionId, serialNo);
	}

	public ChangeChannel() {
		super((byte) 16, (byte)3);
	}

	/** 频道ID */
	private int channelId;

	public int getChannelId() {
		return channelId;
	}

	public void setChannelId(int channelId) {
		this.channelId = channelId;
	}
	
	
	
}
