/*
 * Holds two int arrays, playerId and hurt, with plain accessors. Both arrays are stored by
 * reference, and nothing here checks that their lengths match.
 */
package com.privelix.empire.protocol.data.teamworldboss;

import com.privelix.protocol.data.AbstractData;

public class BattleHurtInfo extends AbstractData {
	private int[] playerId;
	private int[] hurt;

	public BattleHurtInfo(int sessionId, int serial) {
		super((byte) 98, (byte) 43, sessionId, serial);
	}

	public BattleHurtInfo() {
		super((byte) 98, (byte) 43);
	}

	public int[] getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int[] playerId) {
		this.playerId = playerId;
	}

	public int[] getHurt() {
		return hurt;
	}

	public void setHurt(int[] hurt) {
		this.hurt = hurt;
	}
}
