/*
 * Message with no fields of its own, under the pair 109 and 12, one above MergeNew's 109 and 11.
 */
package com.privelix.empire.protocol.data.forging;

import com.privelix.protocol.data.AbstractData;

/**
 * 合成新回复
 * 
 *
 */
public class MergeNewOK extends AbstractData {

	public MergeNewOK(int sessionId, int serial) {
		super((byte) 109, (byte) 12, sessionId, serial);
	}

	public MergeNewOK() {
		super((byte) 109, (byte) 12);
	}

}
