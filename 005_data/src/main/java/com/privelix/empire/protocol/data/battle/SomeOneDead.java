package com.privelix.empire.protocol.data.battle;

import com.privelix.protocol.data.AbstractData;

public class SomeOneDead extends AbstractData {
	private int battleId;
	private int[] deadPlayer;
	private boolean firstBlood;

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
}
