/*
 * Message under the pair 28 and 9 that holds the id of the worn footmark. It has the same shape as
 * ChangeState, whose pair is 28 and 8, and its field defaults to zero.
 */
package com.privelix.empire.protocol.data.footmark;

import com.privelix.protocol.data.AbstractData;

/**
 * @describe 转OK
 */

public class ChangeStateOk extends AbstractData{
	
	private int useFootmark;				// 穿戴印记id

	/**
	 * 构造函数 
	 */
	public ChangeStateOk() {
		super((byte) 28, (byte) 9);
	}

	public ChangeStateOk(int sessionId, int serial) {
		super((byte) 28, (byte) 9, sessionId, serial);
	}

	public int getUseFootmark() {
		return useFootmark;
	}

	public void setUseFootmark(int useFootmark) {
		this.useFootmark = useFootmark;
	}
	
}
