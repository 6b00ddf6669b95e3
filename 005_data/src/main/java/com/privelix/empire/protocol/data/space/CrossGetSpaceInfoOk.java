/*
 * Wraps an encoded space-info payload with the server id and player id that address it. As in the
 * photo reply, the player id is named playerId, not targetId. Both constructors pass the same byte
 * pair to AbstractData.
 */
package com.privelix.empire.protocol.data.space;

import com.privelix.protocol.data.AbstractData;

/**
 * The space info (a GetSpaceInfoOk message as bytes), back to the asking server.
 */
public class CrossGetSpaceInfoOk extends AbstractData {

	/** 请求玩家所在服务器Id */
	private int serverId;
	/** 请求玩家Id */
	private int playerId;
	/** GetSpaceInfoOk的数据 */
	private byte[] infoData;

	public CrossGetSpaceInfoOk(int sessionId, int serial) {
		super((byte) 15, (byte) 66, sessionId, serial);
	}

	public CrossGetSpaceInfoOk() {
		super((byte) 15, (byte) 66);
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
