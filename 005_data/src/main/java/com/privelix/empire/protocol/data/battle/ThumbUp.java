/*
 * Holds one int target id for an AbstractData message coded 70 and 139, which wraps to the byte
 * -117. ThumbUpOk, coded 140, adds names and a second id.
 */
package com.privelix.empire.protocol.data.battle;

import com.privelix.protocol.data.AbstractData;

public class ThumbUp extends AbstractData {
	private int targetPlayerId;

	public ThumbUp(int sessionId, int serial) {
		super((byte) 70, (byte) 139, sessionId, serial);
	}

	public ThumbUp() {
		super((byte) 70, (byte) 139);
	}

	public int getTargetPlayerId() {
		return targetPlayerId;
	}

	public void setTargetPlayerId(int targetPlayerId) {
		this.targetPlayerId = targetPlayerId;
	}
}
