/*
 * A message with one int, targetPlayerId, which stays 0 until it is set. It uses the bytes 0x20
 * and 0x5c, and InviteOk uses the next value, 0x5d.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

/**
 * 邀请入会
 */
public class Invite extends AbstractData {

	private int targetPlayerId;//被邀请玩家ID

	public Invite(int sessionId, int serial) {
		super((byte) 0x20, (byte) 0x5c, sessionId, serial);
	}

	public Invite() {
		super((byte) 0x20, (byte) 0x5c);
	}

	public int getTargetPlayerId() {
		return targetPlayerId;
	}

	public void setTargetPlayerId(int targetPlayerId) {
		this.targetPlayerId = targetPlayerId;
	}

	
}
