/*
 * Guild message with code pair 32/112 with no fields beyond what AbstractData holds.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

public class ChangePostOk extends AbstractData {
	public ChangePostOk(int sessionId, int serial) {
		super((byte) 32, (byte) 112, sessionId, serial);
	}

	public ChangePostOk() {
		super((byte) 32, (byte) 112);
	}
}
