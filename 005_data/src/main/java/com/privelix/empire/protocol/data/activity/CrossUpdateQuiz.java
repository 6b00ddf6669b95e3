/*
 * Has no fields of its own; both constructors only hand the fixed byte pair 107 and 103 to
 * AbstractData.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

/**
 * @Description: 更新竞猜
 */
public class CrossUpdateQuiz extends AbstractData{
	
	public CrossUpdateQuiz(int sessionId, int serial) {
		super((byte) 107, (byte) 103, sessionId, serial);
	}

	public CrossUpdateQuiz() {
		super((byte) 107, (byte) 103);
	}
}
