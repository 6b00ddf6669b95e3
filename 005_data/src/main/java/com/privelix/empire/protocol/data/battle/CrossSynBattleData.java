/*
 * Wraps an opaque block of protocol bytes together with the battleId that names the battle it
 * belongs to. The class stores both as given and does not read, check or copy the bytes.
 */
package com.privelix.empire.protocol.data.battle;

import com.privelix.protocol.data.AbstractData;

/**
 * 同步某场战斗中的数据: data为被包装的协议字节，按battleId发往该战斗所在的战斗服务器。
 */
public class CrossSynBattleData extends AbstractData {
	private int battleId;//战斗Id
	private byte[] data;//协议数据

	public CrossSynBattleData() {
		super((byte) 70, (byte) 96);
	}

	public CrossSynBattleData(int sessionId, int serial) {
		super((byte) 70, (byte) 96, sessionId, serial);
	}

	public int getBattleId() {
		return battleId;
	}

	public void setBattleId(int battleId) {
		this.battleId = battleId;
	}

	public byte[] getData() {
		return data;
	}

	/**
	 * The array is kept by reference, so later changes by the caller show up in this message.
	 */
	public void setData(byte[] data) {
		this.data = data;
	}
}
