/*
 * Has no fields; its constructors only pass the fixed byte pair 107 and 104 to AbstractData, with
 * or without session id and serial.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

/**
 * @Description: 更新竞猜Ok
 */
public class CrossUpdateQuizOk extends AbstractData{
	
	public CrossUpdateQuizOk(int sessionId, int serial) {
		super((byte) 107, (byte) 104, sessionId, serial);
	}

	public CrossUpdateQuizOk() {
		super((byte) 107, (byte) 104);
	}
}
