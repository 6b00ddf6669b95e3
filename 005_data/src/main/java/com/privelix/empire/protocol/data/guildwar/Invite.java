/*
 * Message with codes 125 and 17 that carries one int player id, which is 0 until setPid is called.
 */
package com.privelix.empire.protocol.data.guildwar;

import com.privelix.protocol.data.AbstractData;

public class Invite extends AbstractData {

	/** 邀请成员 */

	private int pid;// 被邀请人id

	public Invite(byte reserved1, byte reserved2) {
		super((byte) 125,
				(byte) 17, reserved1, reserved2);
	}

	public Invite() {
		super((byte) 125,
				(byte) 17);
	}

	public int getPid() {
		return pid;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}
}
