/*
 * Pushes which firework type was set off and by which player id, as a byte and an int set through
 * setters after construction.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

public class PushFirework extends AbstractData {

	public PushFirework(int sessionId, int serial) {
		super((byte) 107, (byte) 18, sessionId, serial);
	
		}
	public PushFirework() {
		super((byte) 107, (byte) 18);
	
		}
	/**
	 * 放烟花的类型
	 */
	private byte fireworkType;
	/**
	 * 放烟花玩家id
	 */
	private int playerId;
	/**
	 * The type is a byte, so its codes range from -128 to 127.
	 */
	public byte getFireworkType() {
		return fireworkType;
	}
	public void setFireworkType(byte fireworkType) {
		this.fireworkType = fireworkType;
	}
	public int getPlayerId() {
		return playerId;
	}
	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}
	
}
