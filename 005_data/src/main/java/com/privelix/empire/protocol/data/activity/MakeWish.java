/*
 * Carries no fields, so the message holds only what AbstractData stores from the constructor
 * arguments.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

/**
 * 许愿
 *
 */
public class MakeWish extends AbstractData {

	public MakeWish(int sessionId, int serial) {
		super((byte) 107, (byte) 24, sessionId, serial);
	
		}

	public MakeWish() {
		super((byte) 107, (byte) 24);
	
		}
}
