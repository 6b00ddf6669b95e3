/*
 * Holds an int array, a boolean and three ints for an AbstractData message coded 70 and 161, which
 * wraps to the byte -95.
 */
package com.privelix.empire.protocol.data.battle;

import com.privelix.protocol.data.AbstractData;

public class SomeOneDead extends AbstractData {
	private int battleId;
	/**
	 * Null until setDeadPlayer runs. The getter hands back that same array, not a copy.
	 */
	private int[] deadPlayer;
	/**
	 * False by default, so getFirstBlood returns true only after an explicit setFirstBlood(true).
	 */
	private boolean firstBlood;
	private int playerId;
	private int killNum;

	public SomeOneDead(int sessionId, int serial) {
		super((byte) 70, (byte) 161, sessionId, serial);
	}

	public SomeOneDead() {
		super((byte) 70, (byte) 161);
	}

	public int getBattleId() {
		return battleId;
	}

	public void setBattleId(int battleId) {
		this.battleId = battleId;
	}

	public int[] getDeadPlayer() {
		return deadPlayer;
	}

	public void setDeadPlayer(int[] deadPlayer) {
		this.deadPlayer = deadPlayer;
	}

	public boolean getFirstBlood() {
		return firstBlood;
	}

	public void setFirstBlood(boolean firstBlood) {
		this.firstBlood = firstBlood;
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public int getKillNum() {
		return killNum;
	}

	public void setKillNum(int killNum) {
		this.killNum = killNum;
	}
}
