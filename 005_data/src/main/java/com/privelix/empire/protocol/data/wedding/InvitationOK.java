/*
 * Reply with a single result byte under the byte pair 84 and 0x34. result is 0 until setResult
 * runs, and this class gives its values no meaning.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

public class InvitationOK extends AbstractData {
	/**
	 * 结果
	 */
	private byte result;
	
	/**
	 * 带参构造方法
	 * 
	 * @param sessionId
	 *            表示会话ID
	 * @param serial
	 *            表示流水号
	 */
	public InvitationOK(int sessionId, int serial) {
		super((byte) 84, (byte) 0x34, sessionId, serial);
	}

	/**
	 * 不带参构造方法
	 */
	public InvitationOK() {
		super((byte) 84, (byte) 0x34);
	}

	public byte getResult() {
		return result;
	}

	public void setResult(byte result) {
		this.result = result;
	}
	

}
