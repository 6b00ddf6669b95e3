/*
 * Wraps an encoded photo-list payload with the server id and player id that address it. Here the
 * player id is held in playerId, where the flower, join and message replies use targetId. Both
 * constructors give AbstractData the same byte pair.
 */
package com.privelix.empire.protocol.data.space;

import com.privelix.protocol.data.AbstractData;

/**
 * The photo list (a GetPhotoListOk message as bytes), back to the asking server.
 */
public class CrossGetPhotoListOk extends AbstractData {

	/** 请求玩家所在服务器Id */
	private int serverId;
	/** 请求玩家Id */
	private int playerId;
	/** GetPhotoListOk的数据 */
	private byte[] infoData;

	public CrossGetPhotoListOk(int sessionId, int serial) {
		super((byte) 15, (byte) 65, sessionId, serial);
	}

	public CrossGetPhotoListOk() {
		super((byte) 15, (byte) 65);
	}

	public int getServerId() {
		return serverId;
	}

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public byte[] getInfoData() {
		return infoData;
	}

	/**
	 * Keeps the array reference as given; no copy is made.
	 */
	public void setInfoData(byte[] infoData) {
		this.infoData = infoData;
	}
}
