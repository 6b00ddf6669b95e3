/*
 * Request holding five ints: a target player and server, the asking player and that player's
 * server, and serverState. Each stays 0 until its setter runs, and each has a plain getter and
 * setter.
 */
package com.privelix.empire.protocol.data.space;

import com.privelix.protocol.data.AbstractData;

public class CrossGetSpaceInfo extends AbstractData {

	private int targetPlayerId;
	private int targetServerId;
	private int playerId;
	private int playerServerId;
	private int serverState;

	/**
	 * Both constructors pass AbstractData the byte pair 15 and 36; in hex 36 is 0x24, since 2
	 * times 16 plus 4 gives 36.
	 */
	public CrossGetSpaceInfo(int id, int timer) {
		super((byte) 15, (byte) 36, id, timer);
	}

	public CrossGetSpaceInfo() {
		super((byte) 15, (byte) 36);
	}

	public int getTargetPlayerId() {
		return targetPlayerId;
	}

	public void setTargetPlayerId(int targetPlayerId) {
		this.targetPlayerId = targetPlayerId;
	}

	public int getTargetServerId() {
		return targetServerId;
	}

	public void setTargetServerId(int targetServerId) {
		this.targetServerId = targetServerId;
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public int getServerState() {
		return serverState;
	}

	public void setServerState(int serverState) {
		this.serverState = serverState;
	}

	public int getPlayerServerId() {
		return playerServerId;
	}

	public void setPlayerServerId(int playerServerId) {
		this.playerServerId = playerServerId;
	}

}
