/*
 * Guild message with code pair 32/98 holding two ints, serverId and targetId, and a byte array of
 * guild info; the array is kept by reference and not parsed here.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

/**
 * The guild info (a GetGuildOk message as bytes), back to the asking server.
 */
public class CrossGuildInfoOk extends AbstractData {

	/** 请求玩家所在服务器Id */
	private int serverId;
	/** 请求玩家Id */
	private int targetId;
	/** GetGuildOk的数据 */
	private byte[] infoData;

	public CrossGuildInfoOk(int sessionId, int serial) {
		super((byte) 32, (byte) 98, sessionId, serial);
	}

	public CrossGuildInfoOk() {
		super((byte) 32, (byte) 98);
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
	 * The bytes are stored as given and never decoded by this class, so whoever reads them must
	 * know their format to turn them back into a message.
	 */
	public void setInfoData(byte[] infoData) {
		this.infoData = infoData;
	}
}
