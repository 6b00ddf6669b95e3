/*
 * Pairs an opaque block of protocol bytes with an array of String server ids to deliver it to. The
 * class only stores both values.
 */
package com.privelix.empire.protocol.data.battle;

import com.privelix.protocol.data.AbstractData;

/**
 * 发送消息到各自的服务器中: serverId含"-1"时发给所有服务器；data为被包装的协议字节。
 */
public class CrossSynServerData extends AbstractData {
	/**
	 * Nothing here checks the array, so null, an empty array and duplicate ids all pass through
	 * unchanged.
	 */
	private String[] serverId;//服务器Id集合
	private byte[] data;//协议数据

	public CrossSynServerData() {
		super((byte) 70, (byte) 98);
	}

	public CrossSynServerData(int sessionId, int serial) {
		super((byte) 70, (byte) 98, sessionId, serial);
	}

	public String[] getServerId() {
		return serverId;
	}

	public void setServerId(String[] serverId) {
		this.serverId = serverId;
	}

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}
}
