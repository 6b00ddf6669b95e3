/*
 * Holds nothing beyond the bytes 0x20 and 0x4A that both constructors pass to AbstractData.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

/**
 * 推荐
 *
 */
public class Recommend extends AbstractData {
	public Recommend(int sessionId, int serial) {
	        super((byte) 0x20, (byte) 0x4A, sessionId, serial);
	}
	
	public Recommend() {
		super((byte) 0x20, (byte) 0x4A);
	}
}
