/*
 * Holds four int values, including an x and y pair, for an AbstractData message coded 70 and 137.
 */
package com.privelix.empire.protocol.data.battle;

import com.privelix.protocol.data.AbstractData;

public class SynPosition extends AbstractData {
	private int battleId;
	private int combatId;
	private int positionX;
	private int positionY;

	public SynPosition(int sessionId, int serial) {
		// OtherSynPosition declares the same four fields under code 155, so the second code is the
		// only thing that separates the two. Here, 137 wraps to the byte -119.
		super((byte) 70, (byte) 137, sessionId, serial);
	}

	public SynPosition() {
		super((byte) 70, (byte) 137);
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
