/*
 * Message under the pair 28 and 8 that holds one footmark id, zero by default. ChangeStateOk uses
 * the next pair, 28 and 9.
 */
package com.privelix.empire.protocol.data.footmark;

import com.privelix.protocol.data.AbstractData;

/**
 * @describe 转
 */

public class ChangeState extends AbstractData{
	
	private int footmark;// 印记id

	/**
	 * 构造函数 
	 */
	public ChangeState() {
		super((byte) 28, (byte) 8);
	}

	public ChangeState(int sessionId, int serial) {
		super((byte) 28, (byte) 8, sessionId, serial);
	}

	public int getFootmark() {
		return footmark;
	}

	public void setFootmark(int footmark) {
		this.footmark = footmark;
	}
}
