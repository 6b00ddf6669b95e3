/*
 * Pairs an opaque block of protocol bytes with a target player, given as a String server id and an
 * int player id. The accessors only store and return these values.
 */
package com.privelix.empire.protocol.data.battle;

import com.privelix.protocol.data.AbstractData;

/**
 * 发送消息到指定服务器的玩家: data为被包装的协议字节。
 */
public class CrossSynPlayerData extends AbstractData {
	/**
	 * serverId is a String here while playerId is an int, so callers holding a numeric server id
	 * must convert it first.
	 */
	private String serverId;//服务器Id
	private int playerId;//玩家Id
	private byte[] data;//协议数据

	public CrossSynPlayerData() {
		super((byte) 70, (byte) 97);
	}

	public CrossSynPlayerData(int sessionId, int serial) {
		super((byte) 70, (byte) 97, sessionId, serial);
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}
}
