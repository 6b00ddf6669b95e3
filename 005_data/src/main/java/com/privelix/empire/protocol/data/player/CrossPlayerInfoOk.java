/*
 * Reply to CrossPlayerInfo under module 21, command 119. status tells how the lookup ended, and
 * infoData carries a GetPlayerInfoOk message as bytes.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * The player info (a GetPlayerInfoOk message as bytes), back to the asking server.
 */
public class CrossPlayerInfoOk extends AbstractData {

	/** 请求玩家所在服务器Id */
	private int serverId;
	/** 请求玩家Id */
	private int targetId;
	/** 0找到 1未加载 2不在本服 */
	private byte status;
	/** GetPlayerInfoOk的数据 */
	private byte[] infoData;

	public CrossPlayerInfoOk(int sessionId, int serial) {
		super((byte) 21, (byte) 119, sessionId, serial);
	}

	public CrossPlayerInfoOk() {
		super((byte) 21, (byte) 119);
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

	public byte getStatus() {
		return status;
	}

	public void setStatus(byte status) {
		this.status = status;
	}

	/**
	 * Returns the stored array itself, not a copy, so changes the caller makes show in this
	 * message. It is null until setInfoData is called.
	 */
	public byte[] getInfoData() {
		return infoData;
	}

	public void setInfoData(byte[] infoData) {
		this.infoData = infoData;
	}
}
