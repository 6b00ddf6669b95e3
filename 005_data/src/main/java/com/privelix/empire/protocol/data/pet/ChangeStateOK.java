/*
 * Under the byte pair (96, 6), it holds an int array of playerPetId and a boolean array isInUsed.
 * Both are stored by reference as given and are null until set, and nothing here checks that their
 * lengths match.
 */
package com.privelix.empire.protocol.data.pet;

import com.privelix.protocol.data.AbstractData;

public class ChangeStateOK extends AbstractData {
	private int[] playerPetId;
	private boolean[] isInUsed;

	public ChangeStateOK(int sessionId, int errorCode) {
		super((byte) 96, (byte) 6, sessionId, errorCode);
	}

	public ChangeStateOK() {
		super((byte) 96, (byte) 6);
	}

	public int[] getPlayerPetId() {
		return playerPetId;
	}

	public void setPlayerPetId(int[] playerPetId) {
		this.playerPetId = playerPetId;
	}

	public boolean[] getIsInUsed() {
		return isInUsed;
	}

	public void setIsInUsed(boolean[] isInUsed) {
		this.isInUsed = isInUsed;
	}

}
