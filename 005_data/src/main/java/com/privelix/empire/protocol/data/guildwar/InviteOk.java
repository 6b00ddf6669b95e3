/*
 * Message with codes 125 and 18 carrying one String name; its code follows Invite's 17.
 */
package com.privelix.empire.protocol.data.guildwar;

import com.privelix.protocol.data.AbstractData;

public class InviteOk extends AbstractData {

	/** 邀请成员成功 */

	private String pname;// 被邀请玩家名字

	public InviteOk(byte reserved1, byte reserved2) {
		super((byte) 125,
				(byte) 18, reserved1, reserved2);
	}

	public InviteOk() {
		super((byte) 125,
				(byte) 18);
	}

	public String getPname() {
		return pname;
	}

	/**
	 * Null is stored as given, with no check.
	 */
	public void setPname(String pname) {
		this.pname = pname;
	}
}
