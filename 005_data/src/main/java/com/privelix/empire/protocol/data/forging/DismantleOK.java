/*
 * Message with no fields of its own, under the pair 109 and 8, the pair after Dismantle's 109 and
 * 7. It can be built with or without session and serial.
 */
package com.privelix.empire.protocol.data.forging;

import com.privelix.protocol.data.AbstractData;

/**
 * <b>宝石拆卸ok</b>
 *
 */
public class DismantleOK extends AbstractData {

	/**
	 * 构造函数
	 * 
	 * @param sessionId
	 * @param serial
	 */
	public DismantleOK(int sessionId, int serial) {
		super((byte) 109, (byte) 8, sessionId, serial);
	}

	/**
	 * 构造函数
	 * 
	 */
	public DismantleOK() {
		super((byte) 109, (byte) 8);
	}

}
