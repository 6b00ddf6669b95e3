/*
 * Request with no fields, carrying only the byte pair 84 and 0x10; both constructors pass it, and
 * one adds a session id and serial.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

public class GetWedList extends AbstractData {
	
	/**
	 * 带参构造方法
	 * 
	 * @param sessionId
	 *            表示会话ID
	 * @param serial
	 *            表示流水号
	 */
	public GetWedList(int sessionId, int serial) {
		super((byte) 84, (byte) 0x10, sessionId, serial);
	}

	/**
	 * 不带参构造方法
	 */
	public GetWedList() {
		super((byte) 84, (byte) 0x10);
	}
	
	
}
