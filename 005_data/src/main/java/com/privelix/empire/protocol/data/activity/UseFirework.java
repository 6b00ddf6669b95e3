/*
 * Requests setting off a firework of one type, held as a byte. PushFirework has a field of the
 * same name and type, plus a player id.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

public class UseFirework extends AbstractData {

	public UseFirework(int sessionId, int serial) {
		super((byte) 107, (byte) 16, sessionId, serial);
	
		}

	public UseFirework() {
		super((byte) 107, (byte) 16);
	
		}	

	/**
	 * 烟花类型
	 */
	private byte fireworkType;

	public byte getFireworkType() {
		return fireworkType;
	}

	public void setFireworkType(byte fireworkType) {
		this.fireworkType = fireworkType;
	}
}
