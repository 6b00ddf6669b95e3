/*
 * Request holding only a wedding hall id, built with the byte pair 84 and 0x2A. The id defaults to
 * 0 until setWeddingHallId is called and is stored with no range check.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

public class GetMarryLog extends AbstractData {
	/**
	 * 婚宴ID
	 */
	private int weddingHallId;
	
	/**
	 * 带参构造方法
	 * 
	 * @param sessionId
	 *            表示会话ID
	 * @param serial
	 *            表示流水号
	 */
	public GetMarryLog(int sessionId, int serial) {
		super((byte) 84, (byte) 0x2A, sessionId, serial);
	}

	/**
	 * 不带参构造方法
	 */
	public GetMarryLog() {
		super((byte) 84, (byte) 0x2A);
	}

	public int getWeddingHallId() {
		return weddingHallId;
	}

	public void setWeddingHallId(int weddingHallId) {
		this.weddingHallId = weddingHallId;
	}
	
	
}
