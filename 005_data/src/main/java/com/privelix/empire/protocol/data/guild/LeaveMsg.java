package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

/**
 * 留言.
 */
public class LeaveMsg extends AbstractData {

	// [string] 留言内容
	private String msg;

	public LeaveMsg(int sessionId, int serial) {
		// Type 0x20 with subtype 0x3F; the reply is LeaveMsgOk (0x40).
		super((byte) 0x20, (byte) 0x3F, sessionId, serial);
	}

	public LeaveMsg() {
		super((byte) 0x20, (byte) 0x3F);
	}

	/**
	 * @return {@link #msg}
	 */
	public String getMsg() {
		return this.msg;
	}

	/**
	 * @param msg {@link #msg}
	 */
	public void setMsg(String msg) {
		// The text is stored as given; nothing here limits its length or rejects null.
		this.msg = msg;
	}
}
