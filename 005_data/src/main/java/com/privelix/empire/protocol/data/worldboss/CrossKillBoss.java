/*
 * Carries a player id and a map id, both ints. It uses the same first byte constant as the other
 * classes in the worldboss package.
 */
package com.privelix.empire.protocol.data.worldboss;

import com.privelix.protocol.data.AbstractData;

public class CrossKillBoss extends AbstractData {
	private int playerId;
	private int mapId;

	/**
	 * Adds the session id and serial to the same two byte constants as the no-argument form.
	 */
	public CrossKillBoss(int sessionId, int serial) {
		super((byte) 97, (byte) 17, sessionId, serial);
	}

	public CrossKillBoss() {
		super((byte) 97, (byte) 17);
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public int getMapId() {
		return mapId;
	}

	public void setMapId(int mapId) {
		this.mapId = mapId;
	}
}
