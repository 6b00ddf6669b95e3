/*
 * Holds three int ids for an AbstractData message coded 70 and 157.
 */
package com.privelix.empire.protocol.data.battle;

import com.privelix.protocol.data.AbstractData;

public class RemoveGhostSkill extends AbstractData {
	private int battleId;
	private int playerId;
	private int uniqueId;

	public RemoveGhostSkill(int sessionId, int serial) {
		// RemoveGhostSkillOk uses the next code, 158, and two of these three fields. Here, 157
		// wraps to the byte -99.
		super((byte) 70, (byte) 157, sessionId, serial);
	}

	public RemoveGhostSkill() {
		super((byte) 70, (byte) 157);
	}

	public int getBattleId() {
		return battleId;
	}

	public void setBattleId(int battleId) {
		this.battleId = battleId;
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
