/*
 * Wraps an encoded join-list payload with the server id and player id that address it, through
 * plain accessors only. Both constructors hand AbstractData the same byte pair, one adding session
 * id and serial.
 */
package com.privelix.empire.protocol.data.space;

import com.privelix.protocol.data.AbstractData;

/**
 * The join list (a GetJoinListOk message as bytes), back to the asking server.
 */
public class CrossGetJoinListOk extends AbstractData {

	/** 请求玩家所在服务器Id */
	private int serverId;
	/** 请求玩家Id */
	private int targetId;
	/** GetJoinListOk的数据 */
	private byte[] infoData;

	public CrossGetJoinListOk(int sessionId, int serial) {
		super((byte) 15, (byte) 63, sessionId, serial);
	}

	public CrossGetJoinListOk() {
		super((byte) 15, (byte) 63);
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
	 * Keeps the array reference as given, so edits made to it afterwards show through the getter.
	 */
	public void setInfoData(byte[] infoData) {
		this.infoData = infoData;
	}
}
