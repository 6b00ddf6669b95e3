/*
 * Message with no fields of its own, under the pair 109 and 6, built with or without session and
 * serial.
 */
package com.privelix.empire.protocol.data.forging;

import com.privelix.protocol.data.AbstractData;

/**
 * 镶嵌回复
 * 
 */
public class MosaicOK extends AbstractData {

	public MosaicOK(int sessionId, int serial) {
		super((byte) 109, (byte) 6, sessionId, serial);
	}

	public MosaicOK() {
		super((byte) 109, (byte) 6);
	}

}
