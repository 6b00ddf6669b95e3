/*
 * Carries a playerId, a uniqueId, a skillId and an int status, and passes the pair (70, 147) to
 * AbstractData.
 */
package com.privelix.empire.protocol.data.battle;

import com.privelix.protocol.data.AbstractData;

public class GetGhostSkillOk extends AbstractData {
	private int playerId;
	private int uniqueId;
	private int skillId;
	/**
	 * status is a bare int with no values defined here; an unset status reads as 0, as does an
	 * unset skillId.
	 */
	private int status;

	public GetGhostSkillOk(int sessionId, int serial) {
		super((byte) 70, (byte) 147, sessionId, serial);
	}

	public GetGhostSkillOk() {
		super((byte) 70, (byte) 147);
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

	public int getSkillId() {
		return skillId;
	}

	public void setSkillId(int skillId) {
		this.skillId = skillId;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
