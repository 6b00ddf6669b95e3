/*
 * Carries a battleId, a playerId and a uniqueId, and passes the pair (70, 146) to AbstractData.
 */
package com.privelix.empire.protocol.data.battle;

import com.privelix.protocol.data.AbstractData;

public class GetGhostSkill extends AbstractData {
	private int battleId;
	private int playerId;
	/**
	 * uniqueId is echoed back unchanged by GetGhostSkillOk, which lets a reply be matched to its
	 * request.
	 */
	private int uniqueId;

	public GetGhostSkill(int sessionId, int serial) {
		super((byte) 70, (byte) 146, sessionId, serial);
	}

	public GetGhostSkill() {
		super((byte) 70, (byte) 146);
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
