/*
 * Bundles two int ids with an opaque byte array. Nothing in this class reads or builds those
 * bytes, so callers must encode and decode them themselves.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

/**
 * The house info (a GetHouseInfoOk message as bytes), back to the asking server.
 */
public class GetCrossHouseInfoOk extends AbstractData {

	/** 请求玩家所在服务器Id */
	private int serverId;
	/** 请求玩家Id */
	private int targetId;
	/** GetHouseInfoOk的数据 */
	private byte[] infoData;

	/**
	 * Uses the same two byte constants as the no-argument constructor and also records the session
	 * id and serial.
	 */
	public GetCrossHouseInfoOk(int sessionId, int serial) {
		super((byte) 84, (byte) 108, sessionId, serial);
	}

	public GetCrossHouseInfoOk() {
		super((byte) 84, (byte) 108);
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
	 * Keeps the caller's array reference, so changing that array after the call changes what this
	 * message holds.
	 */
	public void setInfoData(byte[] infoData) {
		this.infoData = infoData;
	}
}
