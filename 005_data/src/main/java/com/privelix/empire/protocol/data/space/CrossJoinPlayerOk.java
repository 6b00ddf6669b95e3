/*
 * Wraps an encoded join result with the requesting player's id and server id. Here the server id
 * field is named playerServerId, not serverId as in the other cross replies. Both constructors
 * give AbstractData the same byte pair, one adding session id and serial.
 */
package com.privelix.empire.protocol.data.space;

import com.privelix.protocol.data.AbstractData;

/**
 * The join result (a JoinPlayerResult message as bytes), back to the asking server.
 */
public class CrossJoinPlayerOk extends AbstractData {

	/** 请求玩家Id */
	private int playerId;
	/** 请求玩家所在服务器Id */
	private int playerServerId;
	/** JoinPlayerResult的数据 */
	private byte[] infoData;

	public CrossJoinPlayerOk(int sessionId, int serial) {
		super((byte) 15, (byte) 67, sessionId, serial);
	}

	public CrossJoinPlayerOk() {
		super((byte) 15, (byte) 67);
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public int getPlayerServerId() {
		return playerServerId;
	}

	public void setPlayerServerId(int playerServerId) {
		this.playerServerId = playerServerId;
	}

	public byte[] getInfoData() {
		return infoData;
	}

	/**
	 * Stores the array itself, not a copy.
	 */
	public void setInfoData(byte[] infoData) {
		this.infoData = infoData;
	}
}
