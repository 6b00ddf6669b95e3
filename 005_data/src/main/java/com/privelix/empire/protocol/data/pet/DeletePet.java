/*
 * Holds an array of player pet ids under the byte pair (96, 12); it is null until set and is kept
 * by reference as passed.
 */
package com.privelix.empire.protocol.data.pet;

import com.privelix.protocol.data.AbstractData;

public class DeletePet extends AbstractData {
	private int[] playerPetId;

	public DeletePet(int sessionId, int errorCode) {
		super((byte)96,(byte)12, sessionId, errorCode);
	}

	public DeletePet() {
		super((byte)96,(byte)12);
	}

	public int[] getPlayerPetId() {
		return playerPetId;
	}

	public void setPlayerPetId(int[] playerPetId) {
		this.playerPetId = playerPetId;
	}

}
