/*
 * Wraps an encoded message-list payload with the server id and player id that address it, through
 * plain accessors only. Both constructors hand AbstractData the same byte pair; the two-argument
 * form also passes session id and serial.
 */
package com.privelix.empire.protocol.data.space;

import com.privelix.protocol.data.AbstractData;

/**
 * The message list (a GetMessageListOk message as bytes), back to the asking server.
 */
public class CrossGetMessageListOk extends AbstractData {

	/** 请求玩家所在服务器Id */
	private int serverId;
	/** 请求玩家Id */
	private int targetId;
	/** GetMessageListOk的数据 */
	private byte[] infoData;

	public CrossGetMessageListOk(int sessionId, int serial) {
		super((byte) 15, (byte) 64, sessionId, serial);
	}

	public CrossGetMessageListOk() {
		super((byte) 15, (byte) 64);
	}

	public int getServerId() {
		return serverId;
	}

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}

	public int getTargetId() {
		return targetId;
	}

	public void setTargetId(int targetId) {
		this.targetId = targetId;
	}

	public byte[] getInfoData() {
		return infoData;
	}

	/**
	 * Stores the array itself, so the caller must not reuse it for other data before this message
	 * is handled.
	 */
	public void setInfoData(byte[] infoData) {
		this.infoData = infoData;
	}
}
