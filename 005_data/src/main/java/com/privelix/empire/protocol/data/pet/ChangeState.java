/*
 * Carries one playerPetId under the byte pair (96, 5); the id stays 0 if setPlayerPetId is never
 * called.
 */
package com.privelix.empire.protocol.data.pet;

import com.privelix.protocol.data.AbstractData;

public class ChangeState extends AbstractData {
	private int playerPetId;

	public ChangeState(int sessionId, int errorCode) {
		super((byte) 96, (byte) 5, sessionId, errorCode);
	}

	public ChangeState() {
		super((byte) 96, (byte) 5);
	}

	public int getPlayerPetId() {
		return playerPetId;
	}

	public void setPlayerPetId(int playerPetId) {
		this.playerPetId = playerPetId;
	}

}
