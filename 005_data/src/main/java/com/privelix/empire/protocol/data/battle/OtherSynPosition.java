/*
 * Holds four plain int values for an AbstractData message coded 70 and 155, two of them an x and y
 * pair. Each value reads 0 until its setter runs.
 */
package com.privelix.empire.protocol.data.battle;

import com.privelix.protocol.data.AbstractData;

public class OtherSynPosition extends AbstractData {
	private int battleId;
	private int combatId;
	private int positionX;
	private int positionY;

	public OtherSynPosition(int sessionId, int serial) {
		// (byte) 155 wraps to -101.
		super((byte) 70, (byte) 155, sessionId, serial);
	}

	public OtherSynPosition() {
		super((byte) 70, (byte) 155);
	}

	public int getBattleId() {
		return battleId;
	}

	public void setBattleId(int battleId) {
		this.battleId = battleId;
	}

	public int getCombatId() {
		return combatId;
	}

	public void setCombatId(int combatId) {
		this.combatId = combatId;
	}

	public int getPositionX() {
		return positionX;
	}

	public void setPositionX(int positionX) {
		this.positionX = positionX;
	}

	public int getPositionY() {
		return positionY;
	}

	public void setPositionY(int positionY) {
		this.positionY = positionY;
	}
}
