/*
 * Under the byte pair (96, 8), it can carry a single playerPetId, an array of them, or both. The
 * two fields are set independently, and nothing here keeps them consistent.
 */
package com.privelix.empire.protocol.data.pet;

import com.privelix.protocol.data.AbstractData;

public class Advanced extends AbstractData {
	private int playerPetId;
	
	private int[] playerPetIdArr;

	public Advanced(int sessionId, int errorCode) {
		super((byte) 96, (byte) 8, sessionId, errorCode);
	}
	
	public Advanced() {
		super((byte) 96, (byte) 8);
	}

	public int getPlayerPetId() {
		return playerPetId;
	}

	public void setPlayerPetId(int playerPetId) {
		this.playerPetId = playerPetId;
	}

	public int[] getPlayerPetIdArr() {
		return playerPetIdArr;
	}

	public void setPlayerPetIdArr(int[] playerPetIdArr) {
		this.playerPetIdArr = playerPetIdArr;
	}
	
}
