/*
 * Holds playerId and uniqueId, the same pair as RemoveGhostSkill but without the battle id, for an
 * AbstractData message coded 70 and 158, which wraps to the byte -98.
 */
package com.privelix.empire.protocol.data.battle;

import com.privelix.protocol.data.AbstractData;

public class RemoveGhostSkillOk extends AbstractData {
	private int playerId;
	private int uniqueId;

	public RemoveGhostSkillOk(int sessionId, int serial) {
		super((byte) 70, (byte) 158, sessionId, serial);
	}

	public RemoveGhostSkillOk() {
		super((byte) 70, (byte) 158);
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public int getUniqueId() {
		return uniqueId;
	}

	public void setUniqueId(int uniqueId) {
		this.uniqueId = uniqueId;
	}
}
