/*
 * Message under byte pair 70, 141 with an int battleId, an int idcount and an int array of
 * playerIds.
 */
package com.privelix.empire.protocol.data.battle;

import com.privelix.protocol.data.AbstractData;

public class AIControlCommon extends AbstractData {
	private int battleId;
	/**
	 * idcount is stored apart from playerIds, and nothing here derives one from the other or
	 * checks them against each other.
	 */
	private int idcount;
	private int[] playerIds;

	public AIControlCommon(int sessionId, int serial) {
		super((byte) 70, (byte) 141, sessionId, serial);
	}

	public AIControlCommon() {
		super((byte) 70, (byte) 141);
	}

	public int getBattleId() {
		return battleId;
	}

	public void setBattleId(int battleId) {
		this.battleId = battleId;
	}

	public int getIdcount() {
		return idcount;
	}

	public void setIdcount(int idcount) {
		this.idcount = idcount;
	}

	public int[] getPlayerIds() {
		return playerIds;
	}

	public void setPlayerIds(int[] playerIds) {
		this.playerIds = playerIds;
	}
}
