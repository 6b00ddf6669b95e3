/*
 * Carries the end of a round as a battleId, a single playerId and four int arrays. The accessors
 * store and return the arrays as given, without copying them.
 */
package com.privelix.empire.protocol.data.battle;

import com.privelix.protocol.data.AbstractData;

public class EndCurRound extends AbstractData {
	private int battleId;
	private int playerId;
	/**
	 * playerIds sits alongside the single playerId; each field is set on its own, and neither is
	 * filled from the other.
	 */
	private int[] playerIds;
	/**
	 * No length link between playerIds, buffTypeYS, buffTypeZM and chuantou is enforced; a reader
	 * that indexes them together must check the lengths itself.
	 */
	private int[] buffTypeYS;
	private int[] buffTypeZM;
	private int[] chuantou;

	public EndCurRound(int sessionId, int serial) {
		super((byte) 70, (byte) 121, sessionId, serial);
	}

	public EndCurRound() {
		super((byte) 70, (byte) 121);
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

	public int[] getPlayerIds() {
		return playerIds;
	}

	public void setPlayerIds(int[] playerIds) {
		this.playerIds = playerIds;
	}

	public int[] getBuffTypeYS() {
		return buffTypeYS;
	}

	public void setBuffTypeYS(int[] buffTypeYS) {
		this.buffTypeYS = buffTypeYS;
	}

	public int[] getBuffTypeZM() {
		return buffTypeZM;
	}

	public void setBuffTypeZM(int[] buffTypeZM) {
		this.buffTypeZM = buffTypeZM;
	}

	public int[] getChuantou() {
		return chuantou;
	}

	public void setChuantou(int[] chuantou) {
		this.chuantou = chuantou;
	}
}
