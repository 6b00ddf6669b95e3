/*
 * Has no fields; it passes only the pair 112, 13 to AbstractData, plus sessionId and serial in one
 * constructor.
 */
package com.privelix.empire.protocol.data.awake;

import com.privelix.protocol.data.AbstractData;

public class AwakeEvolve extends AbstractData {
	public AwakeEvolve(int sessionId, int serial) {
		super((byte) 112, (byte) 13, sessionId, serial);
	}

	public AwakeEvolve() {
		super((byte) 112, (byte) 13);
	}
}
