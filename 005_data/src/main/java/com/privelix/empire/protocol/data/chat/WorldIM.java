/*
 * Chat message with no fields of its own, built from the fixed values 16 and 11.
 */
package com.privelix.empire.protocol.data.chat;

import com.privelix.protocol.data.AbstractData;

/**
 * 请求世界聊天TC_WORLD_IM
 */
public class WorldIM extends AbstractData {

	public WorldIM(int sessionId, int serialNo) {
		super((byte) 16, (byte)11, sessionId, serialNo);
	}
	
	public WorldIM() {
		super((byte) 16, (byte)11);
	}
}
