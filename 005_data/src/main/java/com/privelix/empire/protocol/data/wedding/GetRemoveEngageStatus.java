/*
 * Request with no fields of its own; it only fixes the byte pair 84 and 0x5D, passed with or
 * without a session id and serial.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

public class GetRemoveEngageStatus extends AbstractData{

	/**
	 * 带参构造方法
	 * 
	 * @param sessionId
	 *            表示会话ID
	 * @param serial
	 *            表示流水号
	 */
	public GetRemoveEngageStatus(int sessionId, int serial) {
		super((byte) 84, (byte) 0x5D, sessionId, serial);
	}

	/**
	 * 不带参构造方法
	 */
	public GetRemoveEngageStatus() {
		super((byte) 84, (byte) 0x5D);
	}
	
}
