/*
 * Chat message carrying a single int result, 0 until set, built with the fixed values 16 and 12.
 */
package com.privelix.empire.protocol.data.chat;

import com.privelix.protocol.data.AbstractData;

/**
 * 世界聊天回复TS_WORLD_IM
 */
public class WorldIMOK extends AbstractData {

	public WorldIMOK(int sessionId, int serialNo) {
		super((byte) 16, (byte)12, sessionId, serialNo);
	}
	
	public WorldIMOK() {
		super((byte) 16, (byte)12);
	}
	
	/** 结果 */
	private int result;

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}
}
